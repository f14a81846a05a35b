/*
 * Handles the SSL-validity refresh broadcast: it checks whether SSL expiry checking is on, starts
 * a one-off SslValidityWorker if so, and always schedules the next alarm. The SSL-named scheduler
 * and the billing store are injected by Koin as Lazy values and resolved on first use. One
 * computed flag decides the enqueue and is passed on to the re-scheduling call.
 */
package com.zenretia.ismyserveronline.receivers;

import androidx.work.OneTimeWorkRequest;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;

import org.koin.core.qualifier.QualifierKt;

import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;


import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;



import app.alerts.SslExpiryScheduler;

import app.service.AlarmScheduler;

import app.service.AlarmHelper;

import util.StringUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;


import com.zenretia.ismyserveronline.workers.SslValidityWorker;

import app.billing.Feature2;

import app.billing.BillingChecker;
import app.billing.BillingLocalStore;

import java.util.Collections;
import java.util.List;

public class SslValidityReceiver extends BroadcastReceiver implements KoinComponent {
    public static final String TAG = StringUtils.tagFor(SslValidityReceiver.class);
    public final Lazy scheduler;
    /**
     * Resolves to the billing store, which is consulted only after the scheduler reports itself
     * enabled.
     */
    public final Lazy notifications;

    public SslValidityReceiver() {
        Qualifier qualifier = QualifierKt.named(SslExpiryScheduler.TAG);
        scheduler = KoinJavaComponent.inject(AlarmScheduler.class, qualifier);
        notifications = KoinJavaComponent.inject(BillingLocalStore.class);
    }

    @Override
    public final Koin getKoin() {
        return KoinJavaComponent.getKoin();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The incoming intent is logged before its action is checked, so unrelated or null intents
        // are recorded too.
        String message = "On Receive " + intent;
        String tag = SslValidityReceiver.TAG;
        Log.v(tag, message);
        if (context != null
                && Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.zenretia.ismyserveronline.refresh.ssl.validity")) {
            Log.v(tag, "Start the SslValidityWorker");
            Lazy scheduler = this.scheduler;
            boolean enabled;
            // enabled requires both the scheduler being enabled and the SSL expiration
            // notification being enabled in billing; the billing lookup is skipped when the
            // scheduler is off.
            if (((AlarmScheduler) scheduler.getValue()).isEnabled(null)) {
                BillingLocalStore value = (BillingLocalStore) notifications.getValue();
                Feature2 type = Feature2.SSL_EXPIRATION_NOTIFICATION;
                if (((BillingChecker) value).isNotificationEnabled(type)) {
                    enabled = true;
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            if (enabled) {
                WorkManager workManager = WorkManager.getInstance(context);
                String workName = SslValidityWorker.TAG;
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SslValidityWorker.class);
                builder.addTag("SSL_SERVER_VALIDITY_WORKER");
                List list = Collections.singletonList((OneTimeWorkRequest) builder.build());
                // REPLACE with this unique name cancels any pending or running SSL worker from an
                // earlier alarm before this one is queued, so at most one runs.
                workManager.enqueueUniqueWork("SSL_SERVER_VALIDITY_WORKER", ExistingWorkPolicy.REPLACE, list);
            }
            Log.v(tag, "Re-schedule next update");
            // Runs even when no work was enqueued, receiving the same flag that gated the enqueue.
            AlarmHelper.schedule((AlarmScheduler) scheduler.getValue(), enabled, 2);
        }
    }
}
