/*
 * On the server-status refresh broadcast, starts a one-off ServerStatusWorker and schedules the
 * next refresh alarm. Unlike the validity receivers, it checks no setting before enqueuing. The
 * refresh service comes from Koin lazily and is resolved only when a matching broadcast arrives.
 */
package com.zenretia.ismyserveronline.receivers;

import androidx.work.OneTimeWorkRequest;

import org.koin.java.KoinJavaComponent;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import kotlin.Lazy;

import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;


import kotlin.jvm.internal.Intrinsics;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;


import com.zenretia.ismyserveronline.workers.ServerStatusWorker;

import app.service.AlarmHelper;

import util.StringUtils;

import app.service.ServerStatusRefreshService;

import java.util.Collections;
import java.util.List;

public class ServerStatusUpdateReceiver extends BroadcastReceiver implements KoinComponent {
    public static final String TAG = StringUtils.tagFor(ServerStatusUpdateReceiver.class);
    public final Lazy scheduler = KoinJavaComponent.inject(ServerStatusRefreshService.class);

    @Override
    public final Koin getKoin() {
        return KoinJavaComponent.getKoin();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String message = "On Receive " + intent;
        String tag = ServerStatusUpdateReceiver.TAG;
        // Logged before any check, so null intents and foreign actions appear in the log too.
        Log.v(tag, message);
        if (context != null
                && Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.zenretia.ismyserveronline.refresh.server.status")) {
            Log.v(tag, "Start the ServerStatusWorker");
            WorkManager workManager = WorkManager.getInstance(context);
            String workName = ServerStatusWorker.TAG;
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ServerStatusWorker.class);
            builder.addTag("SERVER_STATUS_WORKER");
            List list = Collections.singletonList((OneTimeWorkRequest) builder.build());
            // REPLACE under the fixed unique name cancels a still pending or running status
            // worker, keeping at most one.
            workManager.enqueueUniqueWork("SERVER_STATUS_WORKER", ExistingWorkPolicy.REPLACE, list);
            Log.v(tag, "Re-schedule next update");
            // Re-scheduling follows the enqueue on every matching broadcast, so each alarm sets up
            // the next one.
            AlarmHelper.schedule((ServerStatusRefreshService) scheduler.getValue(), null, 3);
        }
    }
}
