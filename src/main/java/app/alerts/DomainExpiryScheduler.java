/*
 * Supplies the domain-expiry details that AlarmHelper needs to drive a daily alarm: the broadcast
 * PendingIntent aimed at DomainNameValidityReceiver, whether the alarm should run, the delay to
 * the next run and the log line. AlarmHelper holds the shared schedule, reschedule and cancel
 * logic; it is handed this object and calls back into it. The enabled state combines a stored
 * setting, or a Boolean override passed as the param, with a billing feature check, and the alarm
 * runs only when both are true.
 */
package app.alerts;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.billing.BillingChecker;
import app.billing.BillingLocalStore;
import app.data.server.SettingsRepository;
import app.data.repository.SettingRepository;
import app.billing.Feature2;
import app.service.AlarmHelper;
import app.service.AlarmScheduler;

import com.zenretia.ismyserveronline.receivers.DomainNameValidityReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DomainExpiryScheduler implements AlarmScheduler {
    public static final String TAG = DomainExpiryScheduler.class.getSimpleName();
    public final BillingLocalStore billingLocalStore;
    public final Context context;
    public final SettingRepository settingRepository;

    public DomainExpiryScheduler(Context context, SettingRepository settingRepository, BillingLocalStore billingLocalStore) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingRepository, "settingRepository");
        Intrinsics.checkNotNullParameter(billingLocalStore, "billingLocalStore");
        this.context = context;
        this.settingRepository = settingRepository;
        this.billingLocalStore = billingLocalStore;
    }

    /**
     * The result depends only on the current time: the millis from now to the next day boundary on
     * a default-locale calendar, as AlarmHelper.millisUntilNextDay computes it.
     */
    @Override // app.service.AlarmScheduler
    public final long nextRunDelay(Object param) {
        Calendar calendar;
        Boolean bool = (Boolean) param;
        calendar = Calendar.getInstance(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
        return AlarmHelper.millisUntilNextDay(calendar);
    }

    @Override // app.service.AlarmScheduler
    public final long computeRunTime(int flags, Object param) {
        return AlarmHelper.computeRunTime(this, (Boolean) param, flags);
    }

    /**
     * A non-null param replaces the stored setting: TRUE or FALSE ignores
     * DOMAIN_NOTIFICATION_ENABLED, while null reads it with false as the default. For example, a
     * null param with the preference never written gives false whatever billing says.
     */
    @Override // app.service.AlarmScheduler
    public final boolean isEnabled(Object obj) {
        Boolean bool = (Boolean) obj;
        boolean booleanValue;
        Feature2 domainNotificationType;
        SettingRepository settingRepository = this.settingRepository;
        if (bool != null) {
            booleanValue = bool.booleanValue();
        } else {
            // This cast assumes the injected SettingRepository is the concrete SettingsRepository;
            // any other implementation throws ClassCastException here.
            booleanValue = ((SettingsRepository) settingRepository).prefs.sharedPreferences.getBoolean("DOMAIN_NOTIFICATION_ENABLED", false);
        }
        BillingLocalStore billingLocalStore = this.billingLocalStore;
        domainNotificationType = Feature2.DOMAIN_EXPIRATION_NOTIFICATION;
        // the billing check runs whether or not the setting is on
        boolean hasFeature = ((BillingChecker) billingLocalStore).hasFeature(domainNotificationType);
        return booleanValue && hasFeature;
    }

    @Override // app.service.AlarmScheduler
    public final void cancelAlarm(int flags) {
        AlarmHelper.cancelAlarm(this, flags);
    }

    @Override // app.service.AlarmScheduler
    public final PendingIntent buildPendingIntent(int flags) {
        PendingIntent broadcast;
        Context context = this.context;
        Intent intent = new Intent(context, (Class<?>) DomainNameValidityReceiver.class);
        intent.setAction("com.zenretia.ismyserveronline.refresh.domain.name.validity");
        int immutableFlag = 0;
        // FLAG_IMMUTABLE exists only from API 23 (M), so older devices get no immutability bit,
        // and the caller's flags are OR-ed in either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immutableFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 and a fixed action mean every call resolves to the same PendingIntent, so
        // separate calls all refer to one shared alarm.
        broadcast = PendingIntent.getBroadcast(context, 0, intent, immutableFlag | flags);
        return broadcast;
    }

    /**
     * Passing null makes isEnabled read the stored preference, so the boxed result reflects only
     * saved state and billing.
     */
    public final Object isEnabledNow() {
        return isEnabled(null);
    }

    @Override // app.service.AlarmScheduler
    public final void scheduleAlarm() {
        // The enabled state is recomputed on each call, so scheduling always follows the current
        // preference and billing state.
        AlarmHelper.schedule(this, isEnabledNow(), 2);
    }

    /**
     * A null time means the alarm was removed rather than set; otherwise the epoch-millis value is
     * logged as a Date.
     */
    @Override // app.service.AlarmScheduler
    public final void logScheduled(Long time) {
        String message;
        if (time != null) {
            message = "Domain name refresh scheduled at " + new Date(time.longValue());
        } else {
            message = "Domain name refresh un-scheduled";
        }
        Log.v(TAG, message);
    }

    @Override // app.service.AlarmScheduler
    public final void rescheduleAlarm(int flags, Object param) {
        AlarmHelper.rescheduleAlarm(this, (Boolean) param, flags);
    }

    @Override // app.service.AlarmScheduler
    public final Context getContext() {
        return this.context;
    }
}
