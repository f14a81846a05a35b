/*
 * Runs as a WorkManager coroutine worker that runs SslCheckJob and returns that job's Result. Its
 * four dependency properties are Lazy handles that resolve from Koin on first .value under
 * SYNCHRONIZED locking, so the worker can be built without touching the container.
 */
package com.zenretia.ismyserveronline.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.serverstatus.ExpiryCheckWorker
import app.serverstatus.SslCheckJob
import kotlinx.coroutines.coroutineScope
import app.alerts.NotificationService
import org.koin.core.component.KoinComponent
import app.billing.BillingLocalStore
import app.data.repository.SettingRepository
import app.data.server.ServerRepository
import app.data.server.SettingsRepository
import org.koin.core.component.get

class SslValidityWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent, ExpiryCheckWorker {

    /**
     * Holding the Lazy means the SettingsRepository cast only runs on the first .value, and it can
     * throw ClassCastException there if the bound SettingRepository has another type.
     */
    override val settingsRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingRepository>() as SettingsRepository }
    override val billingChecker = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BillingLocalStore>() }
    override val serverRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ServerRepository>() }
    override val notificationHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NotificationService>() }

    override suspend fun doWork(): Result = coroutineScope {
        // Same flow as the domain-name worker, but runs SslCheckJob. The worker itself is the
        // ExpiryCheckWorker that supplies the lookups above.
        SslCheckJob(this@SslValidityWorker).invoke()
    }

    companion object {
        @JvmField val TAG = SslValidityWorker::class.java.simpleName
    }
}
