package com.zenretia.ismyserveronline.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.serverstatus.DomainValidityChecker
import app.serverstatus.SslCheckJob
import kotlinx.coroutines.coroutineScope
import logging.logTag
import provide.ProviderSource

class SslValidityWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), ProviderSource, DomainValidityChecker {

    /**
     * Lazy lookups on first read; SYNCHRONIZED gives concurrent first reads one instance.
     */
    private val storageFacade by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(StorageFacadeQualifier)) }
    override val domainNameDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(DomainNameDataSourceQualifier)) }
    override val domainNameChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(DomainNameCheckerQualifier)) }
    override val domainValidityToDatabaseOperation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(named(DomainToDatabaseOperationQualifier)) }

    override suspend fun doWork(): Result = coroutineScope {
        // Same flow as the domain-name worker, but runs SslCheckJob. The worker itself is the
        // DomainValidityChecker that supplies the three overrides above.
        storageFacade.registerForDataChanges { scope, storageMode ->
            SslCheckJob(this@SslValidityWorker).runDomainValidityCheck(
                scope,
                storageMode
            )
        }
    }

    companion object {
        private val TAG = SslValidityWorker::class.java.logTag()
    }
}
