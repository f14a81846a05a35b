/*
 * Schedules the app's periodic work again when the device finishes booting or the exact-alarm
 * permission state changes. Its dependencies come from Koin as Lazy values, so each is resolved
 * from the global Koin container on its first getValue inside onReceive, and Koin must be started
 * by then. On a matching broadcast it schedules the status refresh, then the SSL and domain expiry
 * alarms, then saves the review state, in that order.
 */
package com.zenretia.ismyserveronline.receivers;

import org.koin.java.KoinJavaComponent;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;



import org.koin.core.qualifier.QualifierKt;


import app.alerts.DomainExpiryScheduler;
import app.alerts.SanityChecker;
import app.alerts.ServerStatusChecker;
import app.alerts.SslExpiryScheduler;

import app.service.AlarmScheduler;
import app.service.SanityCheckService;
import app.service.ServerStatusRefreshService;

import app.service.AlarmHelper;

import util.StringUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class BootBroadcastReceiver extends BroadcastReceiver implements KoinComponent {
    public static final String TAG = StringUtils.tagFor(BootBroadcastReceiver.class);
    public final Lazy sanityService = KoinJavaComponent.inject(SanityCheckService.class);
    public final Lazy statusService = KoinJavaComponent.inject(ServerStatusRefreshService.class);
    /**
     * Two AlarmScheduler bindings exist; the named qualifiers, built from each scheduler's TAG,
     * pick which one each field receives.
     */
    public final Lazy sslScheduler;
    public final Lazy domainScheduler;

    public BootBroadcastReceiver() {
        Qualifier sslQualifier = QualifierKt.named(SslExpiryScheduler.TAG);
        sslScheduler = KoinJavaComponent.inject(AlarmScheduler.class, sslQualifier);
        Qualifier domainQualifier = QualifierKt.named(DomainExpiryScheduler.TAG);
        domainScheduler = KoinJavaComponent.inject(AlarmScheduler.class, domainQualifier);
    }

    @Override
    public final Koin getKoin() {
        return KoinJavaComponent.getKoin();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Nothing happens for a null context or intent, or for any other action; the quick-boot
        // action is accepted alongside the standard boot one.
        if (context != null && intent != null && (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")
                || Intrinsics.areEqual(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")
                || Intrinsics.areEqual(intent.getAction(), "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"))) {
            String message = StringUtils.concat("Received a new broadcast: ", intent.getAction());
            Log.v(TAG, message);
            ServerStatusChecker statusChecker = (ServerStatusChecker) statusService.getValue();
            statusChecker.getClass();
            // The status refresh is scheduled from the checker's own refresh settings; if any call
            // in this sequence throws, the calls after it do not run.
            AlarmHelper.schedule(statusChecker, statusChecker.getRefreshSettings(), 2);
            ((AlarmScheduler) sslScheduler.getValue()).scheduleAlarm();
            ((AlarmScheduler) this.domainScheduler.getValue()).scheduleAlarm();
            ((SanityChecker) sanityService.getValue()).saveReviewState();
        }
    }
}
