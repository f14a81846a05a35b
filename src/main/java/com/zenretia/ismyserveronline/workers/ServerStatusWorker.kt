/*
 * Runs as a WorkManager coroutine worker that passes itself to ServerStatusCheck and returns that
 * check's Result. It exposes the context and its dependencies as public properties. The by-lazy
 * properties resolve from Koin on first read, not at construction, so creating the worker does not
 * touch the container.
 */
package com.zenretia.ismyserveronline.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.alerts.MailAlertHolder
import app.alerts.NotificationFactory
import app.alerts.NotificationService
import app.billing.BillingLocalStore
import app.data.repository.SettingRepository
import app.data.server.ServerRepository
import app.data.server.SettingsRepository
import app.service.ServerStatusRefreshService
import app.serverstatus.ServerStatusCheck
import org.koin.core.component.get
import org.koin.core.component.inject
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent

class ServerStatusWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Because this uses by, reads yield the repository directly. The first read throws
     * ClassCastException if the bound type is not a SettingsRepository, and the
     * NotificationFactory cast two lines down behaves the same way.
     */
    val settingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingRepository>() as SettingsRepository }
    val serverRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ServerRepository>() }
    val notificationService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NotificationService>() as NotificationFactory }
    val mailAlertService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MailAlertHolder>() }
    val featureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BillingLocalStore>() }
    /**
     * Unlike the delegated properties above, this holds the Lazy that Koin's inject returns, so
     * callers go through .value.
     */
    val refreshService: Lazy<ServerStatusRefreshService> = inject()

    override suspend fun doWork(): Result = coroutineScope {
        ServerStatusCheck(this@ServerStatusWorker).invoke()
    }

    companion object {
        @JvmField val TAG = ServerStatusWorker::class.java.simpleName
    }
}
