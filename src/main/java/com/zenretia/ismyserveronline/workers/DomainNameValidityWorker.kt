/*
 * Runs as a WorkManager coroutine worker that hands its run to runCheckWork and returns that
 * call's Result. As an ExpiryCheckWorker it exposes four Lazy handles that resolve from Koin on
 * first .value, and SYNCHRONIZED mode makes concurrent first reads resolve each dependency only
 * once.
 */
package com.zenretia.ismyserveronline.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.serverstatus.runCheckWork
import app.serverstatus.ExpiryCheckWorker
import kotlinx.coroutines.coroutineScope
import app.alerts.NotificationService
import org.koin.core.component.KoinComponent
import app.billing.BillingLocalStore
import app.data.repository.SettingRepository
import app.data.server.ServerRepository
import app.data.server.SettingsRepository
import org.koin.core.component.get

class DomainNameValidityWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent, ExpiryCheckWorker {

    /**
     * The property holds the Lazy itself rather than the repository, so readers call .value, and
     * only that first read can throw ClassCastException if the bound SettingRepository is not a
     * SettingsRepository.
     */
    override val settingsRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingRepository>() as SettingsRepository }
    /**
     * These satisfy ExpiryCheckWorker, which the expiry jobs read.
     */
    override val billingChecker = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BillingLocalStore>() }
    override val serverRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ServerRepository>() }
    override val notificationHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NotificationService>() }

    /**
     * coroutineScope waits for any child coroutines started inside it before doWork returns.
     */
    override suspend fun doWork(): Result = coroutineScope {
        runCheckWork()
    }

    companion object {
        @JvmField val TAG = DomainNameValidityWorker::class.java.simpleName
    }
}
