package com.zenretia.ismyserveronline.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.serverstatus.DomainValidityCheckJob
import app.serverstatus.DomainValidityChecker
import kotlinx.coroutines.coroutineScope
import logging.logTag
import provide.ProviderSource

class DomainNameValidityWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), ProviderSource, DomainValidityChecker {

    /**
     * Resolved on first read, not at construction; SYNCHRONIZED makes concurrent first reads share
     * one lookup.
     */
    private val storageFacade by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(StorageFacadeQualifier)) }
    /**
     * These three satisfy DomainValidityChecker, which this worker passes to
     * DomainValidityCheckJob.
     */
    override val domainNameDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(DomainNameDataSourceQualifier)) }
    override val domainNameChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(DomainNameCheckerQualifier)) }
    override val domainValidityToDatabaseOperation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(DomainToDatabaseOperationQualifier)) }

    override suspend fun doWork(): Result = coroutineScope {
        // doWork returns whatever registerForDataChanges returns. Each callback runs the check
        // with the scope and storage mode it receives.
        storageFacade.registerForDataChanges { scope, storageMode ->
            DomainValidityCheckJob(this@DomainNameValidityWorker).runDomainValidityCheck(
                scope,
                storageMode
            )
        }
    }

    companion object {
        private val TAG = DomainNameValidityWorker::class.java.logTag()
    }
}
