/*
 * At process start, boots the Koin container from appModule plus platformModule and resolves the
 * settings, notification, status-refresh and two expiry-scheduler services from it. Those services
 * then register the alert notification channels, arm the status, SSL-expiry and domain-expiry
 * alarms, enqueue a periodic billing-refresh worker and apply the stored theme as the default
 * night mode. Every lookup goes through the KoinApplication returned by startKoin, so the
 * container must be started first, and each requested type must be declared in one of those
 * modules or startup fails.
 */
package com.zenretia.ismyserveronline

import app.service.PlatformCompat
import app.alerts.DomainExpiryScheduler
import app.alerts.NotificationFactory
import app.alerts.SslExpiryScheduler
import app.service.AlarmScheduler
import app.alerts.NotificationService
import app.service.ServerStatusRefreshService
import app.data.repository.SettingRepository
import app.data.model.ThemeMode
import com.zenretia.ismyserveronline.workers.RefreshBillingWorker

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.qualifier.named

import java.util.concurrent.TimeUnit

open class App : Application() {

override fun onCreate() {
    super.onCreate()

    // Only errors are logged, and the app context is registered so that module definitions can ask
    // for it.
    val koinApplication = startKoin {
        androidLogger(Level.ERROR)
        androidContext(this@App)

        modules(appModule + platformModule)
    }

    val settingRepository : SettingRepository = koinApplication.koin.get()
    val notificationService : NotificationService = koinApplication.koin.get()
    val serverStatusRefresher :  ServerStatusRefreshService = koinApplication.koin.get()
    // The two AlarmScheduler bindings share one type and are told apart only by qualifiers built
    // from each scheduler's TAG; the star projection is enough because only scheduleAlarm is
    // called on them.
    val sslScheduler : AlarmScheduler<*> = koinApplication.koin.get(named(SslExpiryScheduler.TAG))
    val domainScheduler : AlarmScheduler<*> = koinApplication.koin.get(named(DomainExpiryScheduler.TAG))

    // createChannels casts the service to NotificationFactory; a binding of another type
    // throws ClassCastException at startup.
    createChannels(notificationService)
    serverStatusRefresher.scheduleAlarm()
    sslScheduler.scheduleAlarm()
    domainScheduler.scheduleAlarm()
    val workManager = WorkManager.getInstance(this)
    // Runs every 12 hours with a 15-minute flex window, so each run falls in the last 15 minutes
    // of its period, and the first run waits at least one hour after enqueueing.
    val refreshBillingRequest =
        PeriodicWorkRequestBuilder<RefreshBillingWorker>(12, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
            .setInitialDelay(1, TimeUnit.HOURS)
            .addTag("REFRESH_BILLING_WORKER")
            .build()
    // This is enqueued on every launch under one unique name; UPDATE changes an existing job with
    // that name in place instead of adding a second one.
    workManager.enqueueUniquePeriodicWork(
        "REFRESH_BILLING_WORKER",
        ExistingPeriodicWorkPolicy.UPDATE,
        refreshBillingRequest
    )
    val theme = settingRepository.getTheme()
    // An explicit LIGHT or DARK choice wins; any other theme falls back by API level, so API 28
    // gets battery-saver-driven dark mode and API 29 or later follows the system setting.
    val mode = when {
        theme == ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        theme == ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    AppCompatDelegate.setDefaultNightMode(mode)
}

/**
 * Registers the SSL-expiry, domain-expiry and server-status channels, each with its name,
 * description and the shared vibration pattern, and passes each channel's own audioAttributes to
 * PlatformCompat.setChannelSound.
 */
private fun createChannels(notificationService : NotificationService) {
    // the channels are built with the notification factory's own context
    val notificationFactory = notificationService as NotificationFactory
    // Channels exist only from API 26, so below that nothing is created here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val context = notificationFactory.context
        val serverUpdatedName = context.getString(R.string.server_statuses_notify_channel_name)
        val serverUpdatedDescriptionText = context.getString(R.string.server_statuses_notify_channel_description)
        val serverUpdatedChannel = PlatformCompat.createServerUpdatedChannel(serverUpdatedName)
            .apply {
                description = serverUpdatedDescriptionText
                PlatformCompat.setChannelSound(this, audioAttributes)
                vibrationPattern = NotificationFactory.VIBRATION_PATTERN
            }

        val sslExpiredName = context.getString(R.string.server_ssl_expire_channel_name)
        val sslExpiredDescriptionText = context.getString(R.string.server_ssl_expire_channel_description)
        val sslExpiredChannel = PlatformCompat.createSslExpiredChannel(sslExpiredName)
            .apply {
                PlatformCompat.setChannelSound(this, audioAttributes)
                vibrationPattern = NotificationFactory.VIBRATION_PATTERN
                description = sslExpiredDescriptionText
            }
        val domainExpiredName = context.getString(R.string.server_domain_expire_channel_name)
        val domainExpiredDescriptionText = context.getString(R.string.server_domain_expire_channel_description)
        val domainExpiredChannel = PlatformCompat.createDomainExpiredChannel(domainExpiredName)
            .apply {
                PlatformCompat.setChannelSound(this, audioAttributes)
                vibrationPattern = NotificationFactory.VIBRATION_PATTERN
                description = domainExpiredDescriptionText
            }

        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Re-creating a channel with an existing ID on each launch is allowed, but Android then
        // updates only its name and description, so later changes to sound or vibration affect
        // only channels not yet registered.
        notificationManager.createNotificationChannel(serverUpdatedChannel)
        notificationManager.createNotificationChannel(sslExpiredChannel)
        notificationManager.createNotificationChannel(domainExpiredChannel)
    }
}

}
