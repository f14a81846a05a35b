package com.zenretia.ismyserveronline.receivers;

import app.init.WorkRequestBuilder;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;

import app.qualifier.Qualifiers;

import app.request.WorkRequest;
import app.request.WorkRequestBuilderImpl;

import app.work.WorkContinuationImpl;
import app.work.WorkManagerImpl;

import kotlin.jvm.internal.Intrinsics;

import widget.ReceiverInitializer;

import app.service.KoinStarter;

import app.inject.ServiceInitializer;

import app.alerts.SslExpiryScheduler;

import app.alarm.AlarmScheduler;

import app.schedule.AlarmHelper;

import app.report.ErrorReporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.koin.KoinScopes;

import com.zenretia.ismyserveronline.workers.SslValidityWorker;

import app.feature.Feature2;
import app.feature.NotificationType;

import app.billing.BillingChecker;
import app.billing.BillingLocalStore;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Enqueues the SSL validity worker when allowed and reschedules its alarm on every matching
 * broadcast.
 */
public class SslValidityReceiver extends BroadcastReceiver implements KoinComponent {
    public static final String TAG = ErrorReporter.tagFor(SslValidityReceiver.class);
    public final Lazy scheduler;
    public final Lazy notifications;

    public SslValidityReceiver() {
        Qualifier qualifier = Qualifiers.named(SslExpiryScheduler.TAG);
        scheduler = KoinStarter.lazy(1, new ServiceInitializer(this, qualifier, 3));
        notifications = KoinStarter.lazy(1, new ReceiverInitializer(this, 21));
    }

    @Override
    public final Koin getKoin() {
        return KoinScopes.scopeOf(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Logged before any checks, so ignored intents are recorded too.
        String message = "On Receive " + intent;
        String tag = SslValidityReceiver.TAG;
        Log.v(tag, message);
        // Matches the server status refresh action string, the same one ServerStatusUpdateReceiver
        // checks.
        if (context != null
                && Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.zenretia.ismyserveronline.refresh.server.status")) {
            Log.v(tag, "Start the SslValidityWorker");
            Lazy scheduler = this.scheduler;
            boolean enabled;
            // Work runs only if the scheduler and the SSL expiration notification are both
            // enabled. The billing store is not resolved while the scheduler is disabled.
            if (((AlarmScheduler) scheduler.getValue()).isEnabled(null)) {
                BillingLocalStore value = (BillingLocalStore) notifications.getValue();
                NotificationType type = Feature2.SSL_EXPIRATION_NOTIFICATION;
                if (((BillingChecker) value).isNotificationEnabled(type)) {
                    enabled = true;
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            if (enabled) {
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                String workName = SslValidityWorker.TAG;
                WorkRequestBuilder builder = new WorkRequestBuilderImpl(0, SslValidityWorker.class);
                ((LinkedHashSet) builder.tags).add("SSL_SERVER_VALIDITY_WORKER");
                List list = Collections.singletonList((WorkRequest) builder.build());
                // Enqueued under the same name that is added as its tag.
                new WorkContinuationImpl(workManager, "SSL_SERVER_VALIDITY_WORKER", 1, list).enqueue();
            }
            Log.v(tag, "Re-schedule next update");
            // Runs whether or not work was enqueued, and passes the same enabled decision on to
            // the reschedule.
            AlarmHelper.reschedule((AlarmScheduler) scheduler.getValue(), enabled, 2);
        }
    }
}
