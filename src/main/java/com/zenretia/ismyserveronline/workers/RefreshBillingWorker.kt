/*
 * WorkManager job that runs one billing refresh action and reports the work as successful once
 * that action returns.
 */
package com.zenretia.ismyserveronline.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.repository.BillingRepository
import app.data.server.ActionLambda
import app.data.server.BillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Refreshes the stored purchases: connects the billing client if needed, then queries them. */
class RefreshBillingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * withContext(Dispatchers.Main) moves the whole action onto the main thread; the worker
     * suspends until it completes.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.Main) {
        // The cast needs the BillingRepository bound in Koin to be a BillingManager; otherwise it
        // throws and the work fails.
        ActionLambda(get<BillingRepository>() as BillingManager, 2).invoke()
        Result.success()
    }
}
