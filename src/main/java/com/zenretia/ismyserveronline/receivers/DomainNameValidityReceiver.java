package com.zenretia.ismyserveronline.receivers;

import app.init.WorkRequestBuilder;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;

import app.request.WorkRequest;
import app.request.WorkRequestBuilderImpl;

import app.work.WorkContinuationImpl;
import app.work.WorkManagerImpl;

import kotlin.jvm.internal.Intrinsics;

import widget.ReceiverInitializer;

import app.service.KoinStarter;

import app.qualifier.Qualifiers;

import app.inject.ServiceInitializer;

import app.alerts.DomainExpiryScheduler;

import app.alarm.AlarmScheduler;

import app.schedule.AlarmHelper;

import app.report.ErrorReporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.koin.KoinScopes;

import com.zenretia.ismyserveronline.workers.DomainNameValidityWorker;

import app.feature.DomainNotificationType;
import app.feature.Feature2;

import app.billing.BillingChecker;
import app.billing.BillingLocalStore;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Handles the domain validity alarm. It enqueues the worker only when allowed, but reschedules the
 * alarm on every matching broadcast.
 */
public class DomainNameValidityReceiver extends BroadcastReceiver implements KoinComponent {
    public static final String TAG = ErrorReporter.tagFor(DomainNameValidityReceiver.class);
    public final Lazy scheduler;
    public final Lazy notifications;

    public DomainNameValidityReceiver() {
        Qualifier qualifier = Qualifiers.named(DomainExpiryScheduler.TAG);
        scheduler = KoinStarter.lazy(1, new ServiceInitializer(this, qualifier, 2));
        notifications = KoinStarter.lazy(1, new ReceiverInitializer(this, 19));
    }

    @Override
    public final Koin getKoin() {
        return KoinScopes.scopeOf(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Logged before any checks, so every delivered intent appears in the log, including ones
        // ignored below.
        String message = "On Receive " + intent;
        String tag = DomainNameValidityReceiver.TAG;
        Log.v(tag, message);
        if (context != null && Intrinsics.areEqual(intent != null ? intent.getAction() : null,
                "com.zenretia.ismyserveronline.refresh.domain.name.validity")) {
            Log.v(tag, "Start the DomainNameValidityWorker");
            Lazy scheduler = this.scheduler;
            boolean enabled;
            // Work runs only if the scheduler and the domain expiration notification are both
            // enabled. isEnabled is checked first, so the billing store is never resolved while
            // the scheduler is disabled.
            if (((AlarmScheduler) scheduler.getValue()).isEnabled(null)) {
                BillingLocalStore value = (BillingLocalStore) notifications.getValue();
                DomainNotificationType type = Feature2.DOMAIN_EXPIRATION_NOTIFICATION;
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
                String workName = DomainNameValidityWorker.TAG;
                WorkRequestBuilder builder = new WorkRequestBuilderImpl(0, DomainNameValidityWorker.class);
                ((LinkedHashSet) builder.tags).add("DOMAIN_NAME_VALIDITY_WORKER");
                List list = Collections.singletonList((WorkRequest) builder.build());
                // Enqueued under the same name that is added as its tag.
                new WorkContinuationImpl(workManager, "DOMAIN_NAME_VALIDITY_WORKER", 1, list).enqueue();
            }
            Log.v(tag, "Re-schedule next update");
            // Runs whether or not work was enqueued, and passes the same enabled decision on to
            // the reschedule.
            AlarmHelper.reschedule((AlarmScheduler) scheduler.getValue(), enabled, 2);
        }
    }
}
