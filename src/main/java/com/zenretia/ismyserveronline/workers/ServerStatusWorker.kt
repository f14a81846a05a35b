package com.zenretia.ismyserveronline.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.serverstatus.ServerStatusCheck
import kotlinx.coroutines.coroutineScope
import logging.logTag
import provide.ProviderSource

class ServerStatusWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), ProviderSource {

    /**
     * Each dependency is looked up on first read; SYNCHRONIZED keeps concurrent first reads to a
     * single lookup.
     */
    private val storageFacade by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(StorageFacadeQualifier)) }
    private val preferencesFacade by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(PreferencesFacadeQualifier)) }
    private val hostnameDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(HostnameDataSourceQualifier)) }
    private val universalServerPingClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(UniversalServerPingClient)) }
    private val serverStatusToDatabaseOperation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(ServerStatusToDatabaseOperationQualifier)) }
    private val serviceToIconsFrameworkMeetup by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(ServiceToIconsFrameworkMeetupQualifier)) }

    override suspend fun doWork(): Result = coroutineScope {
        // The storage mode is read once, when the run starts. The check gets only that value and
        // no later change within the run.
        ServerStatusCheck(this@ServerStatusWorker).checkServersUpdate(storageFacade.getStorageMode())
    }

    companion object {
        private val TAG = ServerStatusWorker::class.java.logTag()
    }
}
