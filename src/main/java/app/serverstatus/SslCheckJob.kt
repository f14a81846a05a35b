/*
 * Runs on the IO dispatcher and returns success on every path, including when it sends nothing. It
 * checks the preference switch and the billing feature first. It then walks the servers with SSL
 * validity data, asks AlarmHelper.isDueForNotification about each one, records the notification
 * time and posts one notification per due server.
 */
package app.serverstatus

import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import app.alerts.NotificationFactory
import app.billing.Feature2
import app.service.AlarmHelper
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.workers.SslValidityWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

/** The domain job's twin for certificates: one notification per server whose certificate expires within the days set. */
class SslCheckJob(private val worker: ExpiryCheckWorker) {
    suspend operator fun invoke(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        Log.v(SslValidityWorker.TAG, "Working")
        val prefs = worker.settingsRepository.value.prefs.sharedPreferences
        // The switch defaults to off, so nothing is sent until SSL_NOTIFICATION_ENABLED is true
        // and the feature is owned.
        if (!prefs.getBoolean("SSL_NOTIFICATION_ENABLED", false) ||
            !worker.billingChecker.value.hasFeature(Feature2.SSL_EXPIRATION_NOTIFICATION)
        ) return@withContext ListenableWorker.Result.success()
        val daysBeforeExpire = prefs.getInt("SSL_NOTIFICATION_BEFORE", 30).toLong()
        val repository = worker.serverRepository.value
        val context = (worker.notificationHelper.value as NotificationFactory).context
        for (server in repository.getSslValidityServers()) {
            val expiration = server.getSslValidityLocal()
            if (!AlarmHelper.isDueForNotification(server, server.lastSslValidityNotification, expiration, daysBeforeExpire)) continue
            // The time is stored before posting, so the next run finds lastSslValidityNotification
            // after the warning start and skips this server.
            repository.updateSslValidityNotification(server.id, Date())
            // expiration is non-null here because isDueForNotification returns false for null.
            // toDays truncates: 1.9 days left gives 1, and 0.5 days or a past date gives 0 or
            // less, which selects the expired text.
            val days = TimeUnit.MILLISECONDS.toDays(expiration!!.time - Date().time)
            val text = if (days <= 0L) context.getString(R.string.ssl_expiration_expired)
            else context.resources.getQuantityString(R.plurals.ssl_expiration_days, days.toInt(), days)
            val title = context.getString(R.string.ssl_expiration_title, server.name)
            val builder = NotificationFactory.buildNotification(
                context, "SSL_EXPIRED_CHANNEL_ID", title, NotificationFactory.createDeepLinkIntent(context, server.id)
            )
            builder.setContentText(text)
            // The id depends only on the server, so a later notice for the same server replaces
            // the earlier one.
            NotificationManagerCompat.from(context).notify(server.id + 2000, builder.build())
        }
        ListenableWorker.Result.success()
    }
}
