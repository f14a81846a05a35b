package com.zenretia.ismyserveronline.receivers;

import widget.ReceiverInitializer;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import app.service.KoinStarter;

import app.koin.KoinScopes;

import app.qualifier.Qualifiers;

import app.inject.ServiceInitializer;

import app.alerts.DomainExpiryScheduler;
import app.alerts.SanityChecker;
import app.alerts.ServerStatusChecker;
import app.alerts.SslExpiryScheduler;

import app.alarm.AlarmScheduler;
import app.alarm.SanityCheckService;
import app.alarm.ServerStatusRefreshService;

import app.schedule.AlarmHelper;

import app.report.ErrorReporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Restores scheduled work after the device boots or the exact-alarm permission state changes.
 */
public final class BootBroadcastReceiver extends BroadcastReceiver implements KoinComponent {
    public static final String TAG = ErrorReporter.tagFor(BootBroadcastReceiver.class);
    /**
     * Koin resolves each dependency on its first getValue(), not when the receiver is constructed.
     */
    public final Lazy sanityService = KoinStarter.lazy(1, new ReceiverInitializer(this, 17));
    public final Lazy statusService = KoinStarter.lazy(1, new ReceiverInitializer(this, 18));
    public final Lazy sslScheduler;
    public final Lazy domainScheduler;

    public BootBroadcastReceiver() {
        // The named qualifiers select which scheduler binding each lazy resolves.
        Qualifier sslQualifier = Qualifiers.named(SslExpiryScheduler.TAG);
        sslScheduler = KoinStarter.lazy(1, new ServiceInitializer(this, sslQualifier, 0));
        Qualifier domainQualifier = Qualifiers.named(DomainExpiryScheduler.TAG);
        domainScheduler = KoinStarter.lazy(1, new ServiceInitializer(this, domainQualifier, 1));
    }

    @Override
    public final Koin getKoin() {
        return KoinScopes.scopeOf(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action, or a null context or intent, is ignored. QUICKBOOT_POWERON covers
        // devices that send it instead of BOOT_COMPLETED.
        if (context != null && intent != null && (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")
                || Intrinsics.areEqual(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")
                || Intrinsics.areEqual(intent.getAction(), "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"))) {
            String message = ErrorReporter.format("Received a new broadcast: ", intent.getAction());
            Log.v(TAG, message);
            ServerStatusChecker value = (ServerStatusChecker) (ServerStatusRefreshService) statusService.getValue();
            value.getClass();
            // The steps run in order: the status alarm from the current refresh settings, then the
            // SSL and domain alarms, then the sanity review state. An exception in one step skips
            // all the later ones.
            AlarmHelper.reschedule(value, value.getRefreshSettings(), 2);
            ((AlarmScheduler) sslScheduler.getValue()).scheduleAlarm();
            ((AlarmScheduler) this.domainScheduler.getValue()).scheduleAlarm();
            ((SanityChecker) (SanityCheckService) sanityService.getValue()).saveReviewState();
        }
    }
}
