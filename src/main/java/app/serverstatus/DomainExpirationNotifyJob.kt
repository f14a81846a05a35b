/*
 * Posts a notification for each domain-validity server whose expiry falls within the configured
 * number of days. The worker returns success early when the user setting or the billed feature is
 * off, or when no server is due. For each due server, it first stamps the notification date in the
 * repository. It then builds a notification that shows either an expired message or a day count,
 * under an ID offset from the server ID. Each return statement yields success.
 */
package app.serverstatus

import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import app.service.AlarmHelper
import app.alerts.NotificationFactory
import app.billing.Feature2
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.workers.DomainNameValidityWorker
import java.util.Date
import java.util.concurrent.TimeUnit

suspend fun DomainNameValidityWorker.doDomainExpirationNotifications(): ListenableWorker.Result {
    // The user toggle, which defaults to off, and the billing feature must both be true.
    fun isFeatureEnabled(): Boolean {
        return settingsRepository.value.prefs.sharedPreferences.getBoolean(
            "DOMAIN_NOTIFICATION_ENABLED", false
        ) && billingChecker.value.hasFeature(Feature2.DOMAIN_EXPIRATION_NOTIFICATION)
    }

    val settingsRepo = settingsRepository.value
    if (!isFeatureEnabled()) return ListenableWorker.Result.success()

    // The window defaults to 30 days and is widened to Long to match daysThreshold.
    val daysBeforeExpire = settingsRepo.prefs.sharedPreferences.getInt(
        "DOMAIN_NOTIFICATION_BEFORE", 30
    ).toLong()

    val repository = serverRepository.value
    val servers = repository.getDomainValidityServers()
    val toNotify = servers.filter { server ->
        AlarmHelper.isDueForNotification(
            server = server,
            lastCheck = server.lastDomainValidityNotification,
            nextCheck = server.getDomainValidityLocal(),
            daysThreshold = daysBeforeExpire
        )
    }

    if (toNotify.isEmpty()) {
        return ListenableWorker.Result.success()
    }

    for (server in toNotify) {
        // The date is stamped before the expiration null check, so a server without an expiry date
        // is still marked as notified but gets no notification.
        repository.updateDomainValidityNotification(server.id, Date())
        val notificationFactory = notificationHelper.value as NotificationFactory
        val expiration = server.getDomainValidityLocal()
        if (expiration != null) {
            val remaining = expiration.time - Date().time
            val context = notificationFactory.context
            val title = context.getString(R.string.domain_expiration_title, server.name)
            // toDays truncates, so 36 hours remaining gives 1 day, while anything under 24 hours
            // or already past gives 0 or less and selects the expired text.
            val days = TimeUnit.MILLISECONDS.toDays(remaining)
            val text = if (days <= 0L) {
                context.getString(R.string.domain_expiration_expired)
            } else {
                context.resources.getQuantityString(R.plurals.domain_expiration_days, days.toInt(), days)
            }
            val builder = NotificationFactory.buildNotification(
                context,
                "DOMAIN_EXPIRED_CHANNEL_ID",
                title,
                NotificationFactory.createDeepLinkIntent(context, server.id)
            )
            builder.setContentText(text)
            // Offset keeps domain notifications apart from other per-server notifications
            NotificationManagerCompat.from(context).notify(server.id + 3000, builder.build())
        }
    }

    return ListenableWorker.Result.success()
}
