/*
 * Holds the settings screen's state as LiveData, loads it once from preferences and billing checks
 * in the constructor, and persists changes made through its setters. Two values are derived rather
 * than set. One combines the push and mail status maps, and the other combines the email address
 * with the mail statuses. Mail, SSL and domain notification flags load as enabled only when the
 * stored flag is on and the matching billing feature is present.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.alerts.CrashReporter;
import app.billing.Feature2;
import app.billing.BillingChecker;
import app.data.prefs.Preferences;
import app.data.repository.BillingRepository;
import app.data.server.ServerRepository;
import app.data.repository.SettingRepository;
import app.data.server.BillingManager;
import app.data.server.SettingsRepository;
import util.StringUtils;
import app.data.model.AutoRefreshSettings;
import app.data.model.NotificationSettings;
import app.server.ServerStatus;
import app.service.AlarmScheduler;
import app.service.ServerStatusRefreshService;
import app.data.model.ThemeMode;

import kotlin.Pair;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import java.util.Map;

import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;

public final class SettingsViewModel extends ViewModel {
    public static final String logTag = StringUtils.tagFor(SettingsViewModel.class);
    /**
     * Declared as the interface, but the constructor and setters cast it to SettingsRepository to
     * reach prefs, so any other implementation fails there with ClassCastException.
     */
    public final SettingRepository settingsRepository;
    public final ServerRepository serverRepository;
    public final ServerStatusRefreshService serverStatusRefreshService;
    public final AlarmScheduler sslRefreshService;
    public final AlarmScheduler domainNameRefreshService;
    public final CrashReporter analyticsService;
    /**
     * Loaded from the TIMEOUT preference with a default of 30. This class never writes it back.
     */
    public final MutableLiveData timeoutLiveData;
    public final MutableLiveData autoRefreshEnabledLiveData;
    public final MutableLiveData displayNextAutoRefreshTimeLiveData;
    public final MutableLiveData autoRefreshSettingsLiveData;
    public final MutableLiveData notificationsEnabledLiveData;
    public final MutableLiveData notificationStatusChangeLiveData;
    /**
     * Maps each ServerStatus to whether push notifications for that status are on.
     * NotificationToggleAction variant 0 replaces this map and persists the differences.
     */
    public final MutableLiveData pushStatusesLiveData;
    public final MutableLiveData mailStatusesLiveData;
    /**
     * Derived from the push and mail status flows together. Like any asLiveData result, it only
     * collects while it has active observers.
     */
    public final androidx.lifecycle.LiveData noStatusSelectedLiveData;
    public final MutableLiveData notificationEmailLiveData;
    public final LiveData missingMailAddressLiveData;
    public final MutableLiveData sslEnabledLiveData;
    public final MutableLiveData sslNotificationBeforeLiveData;
    public final MutableLiveData domainEnabledLiveData;
    public final MutableLiveData domainNotificationBeforeLiveData;
    public final MutableLiveData themeLiveData;

    public SettingsViewModel(SettingRepository settingsRepository, ServerRepository serverRepository, ServerStatusRefreshService serverStatusRefreshService, AlarmScheduler sslRefreshService, AlarmScheduler domainNameRefreshService, CrashReporter analyticsService, BillingRepository billingRepository) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(serverRepository, "serverRepository");
        Intrinsics.checkNotNullParameter(serverStatusRefreshService, "serverStatusRefreshService");
        Intrinsics.checkNotNullParameter(sslRefreshService, "sslRefreshService");
        Intrinsics.checkNotNullParameter(domainNameRefreshService, "domainNameRefreshService");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        Intrinsics.checkNotNullParameter(billingRepository, "billingRepository");
        this.settingsRepository = settingsRepository;
        this.serverRepository = serverRepository;
        this.serverStatusRefreshService = serverStatusRefreshService;
        this.sslRefreshService = sslRefreshService;
        this.domainNameRefreshService = domainNameRefreshService;
        this.analyticsService = analyticsService;
        this.timeoutLiveData = new MutableLiveData();
        this.autoRefreshEnabledLiveData = new MutableLiveData();
        this.displayNextAutoRefreshTimeLiveData = new MutableLiveData();
        this.autoRefreshSettingsLiveData = new MutableLiveData();
        this.notificationsEnabledLiveData = new MutableLiveData();
        this.notificationStatusChangeLiveData = new MutableLiveData();
        Map emptyMap = MapsKt.emptyMap();
        // Seeded with an empty map so the LiveData holds a non-null map from the start. The stored
        // settings replace it further down.
        this.pushStatusesLiveData = new MutableLiveData(emptyMap);
        this.mailStatusesLiveData = new MutableLiveData(emptyMap);
        // These flows are built before the stored values are set. That works because asFlow
        // observes the LiveData only once it is collected, not at construction.
        Flow[] statusFlows = {FlowLiveDataConversions.asFlow(this.pushStatusesLiveData), FlowLiveDataConversions.asFlow(this.mailStatusesLiveData)};
        this.noStatusSelectedLiveData = FlowLiveDataConversions.asLiveData(new CombinedStatusesFlow(statusFlows));
        this.notificationEmailLiveData = new MutableLiveData();
        Flow addressFlow = FlowLiveDataConversions.asFlow(this.notificationEmailLiveData);
        Flow mailStatusesFlow = FlowLiveDataConversions.asFlow(this.mailStatusesLiveData);
        // The string held in notificationEmailLiveData is the address argument. The result is true
        // only when that string is empty while some mail status is enabled.
        MissingMailAddressFunction missingMailAddressFunction = new MissingMailAddressFunction(3, null);
        // combine calls the function only after both flows have emitted once, and calls it again
        // whenever either one emits.
        this.missingMailAddressLiveData = FlowLiveDataConversions.asLiveData(FlowKt.combine(addressFlow, mailStatusesFlow, missingMailAddressFunction));
        this.sslEnabledLiveData = new MutableLiveData();
        this.sslNotificationBeforeLiveData = new MutableLiveData();
        this.domainEnabledLiveData = new MutableLiveData();
        this.domainNotificationBeforeLiveData = new MutableLiveData();
        this.themeLiveData = new MutableLiveData();
        // This cast is where a SettingRepository that is not a SettingsRepository first fails.
        SettingsRepository settingsRepository2 = (SettingsRepository) settingsRepository;
        Preferences prefs = settingsRepository2.prefs;
        SharedPreferences sharedPreferences = prefs.sharedPreferences;
        // Falls back to 30 when TIMEOUT was never stored.
        timeoutLiveData.setValue(sharedPreferences.getInt("TIMEOUT", 30));
        // The settings object is kept whole, and its enabled and displayNextTime fields are also
        // exposed as separate LiveData.
        AutoRefreshSettings autoRefreshSettings = settingsRepository2.getAutoRefreshSettings();
        this.autoRefreshSettingsLiveData.setValue(autoRefreshSettings);
        this.autoRefreshEnabledLiveData.setValue(autoRefreshSettings.enabled);
        this.displayNextAutoRefreshTimeLiveData.setValue(autoRefreshSettings.displayNextTime);
        NotificationSettings notificationSettings = settingsRepository2.getNotificationSettings();
        this.notificationsEnabledLiveData.setValue(notificationSettings.notificationsEnabled);
        this.notificationStatusChangeLiveData.setValue(notificationSettings.individualNotifications);
        // The push map has one entry per status. Kotlin's mapOf keeps insertion order, so
        // iteration runs ONLINE, TIMEOUT, OFFLINE, ERROR, UNKNOWN.
        Pair[] pairArr = new Pair[5];
        pairArr[0] = new Pair(ServerStatus.ONLINE, notificationSettings.notifyOnline);
        pairArr[1] = new Pair(ServerStatus.TIMEOUT, notificationSettings.notifyTimeout);
        pairArr[2] = new Pair(ServerStatus.OFFLINE, notificationSettings.notifyOffline);
        pairArr[3] = new Pair(ServerStatus.ERROR, notificationSettings.notifyError);
        pairArr[4] = new Pair(ServerStatus.UNKNOWN, notificationSettings.notifyUnknown);
        this.pushStatusesLiveData.setValue(MapsKt.mapOf(pairArr));
        Pair[] pairArr2 = new Pair[5];
        // Each mail flag is true only when the stored flag is true and MAIL_NOTIFICATION is
        // present. For example, mailOnline=true without the feature loads false. Because &&
        // short-circuits, hasFeature is only asked for flags that are stored as true.
        pairArr2[0] = new Pair(ServerStatus.ONLINE, Boolean.valueOf(notificationSettings.mailOnline && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        pairArr2[1] = new Pair(ServerStatus.TIMEOUT, Boolean.valueOf(notificationSettings.mailTimeout && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        pairArr2[2] = new Pair(ServerStatus.OFFLINE, Boolean.valueOf(notificationSettings.mailOffline && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        pairArr2[3] = new Pair(ServerStatus.ERROR, Boolean.valueOf(notificationSettings.mailError && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        pairArr2[4] = new Pair(ServerStatus.UNKNOWN, Boolean.valueOf(notificationSettings.mailUnknown && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        this.mailStatusesLiveData.setValue(MapsKt.mapOf(pairArr2));
        notificationEmailLiveData.setValue(notificationSettings.email);
        // The SSL expiry toggle follows the same rule with its own feature, and its stored default
        // is false.
        sslEnabledLiveData.setValue(Boolean.valueOf(prefs.sharedPreferences.getBoolean("SSL_NOTIFICATION_ENABLED", false) && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.SSL_EXPIRATION_NOTIFICATION)));
        // Both the SSL and domain lead times default to 30 when unset.
        sslNotificationBeforeLiveData.setValue(Integer.valueOf(prefs.sharedPreferences.getInt("SSL_NOTIFICATION_BEFORE", 30)));
        // The domain expiry toggle needs DOMAIN_EXPIRATION_NOTIFICATION and also defaults to
        // false.
        domainEnabledLiveData.setValue(Boolean.valueOf(prefs.sharedPreferences.getBoolean("DOMAIN_NOTIFICATION_ENABLED", false) && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.DOMAIN_EXPIRATION_NOTIFICATION)));
        this.domainNotificationBeforeLiveData.setValue(Integer.valueOf(prefs.sharedPreferences.getInt("DOMAIN_NOTIFICATION_BEFORE", 30)));
        this.themeLiveData.setValue(settingsRepository2.getTheme());
    }

    public final void setNotificationsEnabled(boolean enabled) {
        MutableLiveData enabledLiveData = this.notificationsEnabledLiveData;
        // Returns early when the value is unchanged, so repeated calls neither rewrite
        // NOTIFICATION_ENABLED nor log.
        if (Intrinsics.areEqual(enabledLiveData.getValue(), Boolean.valueOf(enabled))) {
            return;
        }
        // The LiveData updates before the preference write, and apply() saves to disk
        // asynchronously.
        enabledLiveData.setValue(Boolean.valueOf(enabled));
        ((SettingsRepository) settingsRepository).prefs.sharedPreferences.edit().putBoolean("NOTIFICATION_ENABLED", enabled).apply();
        Log.v(SettingsRepository.TAG, "Notifications are ".concat(enabled ? "enabled" : "disabled"));
    }

    public final void setTheme(ThemeMode themeMode) {
        MutableLiveData theme = this.themeLiveData;
        // Enum identity comparison. A null themeMode over a non-null value clears the LiveData but
        // skips persistence and the night-mode change.
        if (themeMode != theme.getValue()) {
            theme.setValue(themeMode);
            if (themeMode != null) {
                SettingsRepository settingsRepository = (SettingsRepository) this.settingsRepository;
                settingsRepository.getClass();
                Preferences prefs = settingsRepository.prefs;
                prefs.getClass();
                // Stored by enum name, so renaming a ThemeMode constant changes the string that
                // gets saved.
                prefs.sharedPreferences.edit().putString("THEME", themeMode.name()).apply();
                Log.v(SettingsRepository.TAG, "Set theme to " + themeMode);
                // valueOf(name()) maps back to the same constant.
                ThemeMode mode = ThemeMode.valueOf(themeMode.name());
                mode.getClass();
                // LIGHT passes MODE_NIGHT_NO and DARK MODE_NIGHT_YES. Any other mode passes AUTO_BATTERY below API 29 and
                // FOLLOW_SYSTEM from API 29 on.
                AppCompatDelegate.setDefaultNightMode(mode == ThemeMode.LIGHT ? MODE_NIGHT_NO : mode == ThemeMode.DARK ? MODE_NIGHT_YES : Build.VERSION.SDK_INT < 29 ? MODE_NIGHT_AUTO_BATTERY : MODE_NIGHT_FOLLOW_SYSTEM);
            }
        }
    }
}
