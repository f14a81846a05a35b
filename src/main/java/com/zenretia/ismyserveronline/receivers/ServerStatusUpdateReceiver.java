package com.zenretia.ismyserveronline.receivers;

import app.init.WorkRequestBuilder;

import widget.ReceiverInitializer;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import kotlin.Lazy;

import app.request.WorkRequest;
import app.request.WorkRequestBuilderImpl;

import app.work.WorkContinuationImpl;
import app.work.WorkManagerImpl;

import kotlin.jvm.internal.Intrinsics;

import app.service.KoinStarter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.koin.KoinScopes;

import com.zenretia.ismyserveronline.workers.ServerStatusWorker;

import app.schedule.AlarmHelper;

import app.report.ErrorReporter;

import app.alarm.ServerStatusRefreshService;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Handles the server status refresh alarm. It always enqueues ServerStatusWorker, with no enabled
 * or notification check, and then reschedules.
 */
public class ServerStatusUpdateReceiver extends BroadcastReceiver implements KoinComponent {
    public static final String TAG = ErrorReporter.tagFor(ServerStatusUpdateReceiver.class);
    public final Lazy scheduler = KoinStarter.lazy(1, new ReceiverInitializer(this, 20));

    @Override
    public final Koin getKoin() {
        return KoinScopes.scopeOf(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Logged before any checks, so ignored intents are recorded too.
        String message = "On Receive " + intent;
        String tag = ServerStatusUpdateReceiver.TAG;
        Log.v(tag, message);
        if (context != null
                && Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.zenretia.ismyserveronline.refresh.server.status")) {
            Log.v(tag, "Start the ServerStatusWorker");
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
            String workName = ServerStatusWorker.TAG;
            WorkRequestBuilder builder = new WorkRequestBuilderImpl(0, ServerStatusWorker.class);
            ((LinkedHashSet) builder.tags).add("SERVER_STATUS_WORKER");
            List list = Collections.singletonList((WorkRequest) builder.build());
            // Enqueued under the same name that is added as its tag.
            new WorkContinuationImpl(workManager, "SERVER_STATUS_WORKER", 1, list).enqueue();
            Log.v(tag, "Re-schedule next update");
            // The scheduler is first resolved from Koin here, after the work has been enqueued.
            AlarmHelper.reschedule((ServerStatusRefreshService) scheduler.getValue(), null, 3);
        }
    }
}
