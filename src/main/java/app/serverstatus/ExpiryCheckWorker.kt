/*
 * Gives expiry jobs lazy access to settings, billing, server data and notifications, so each
 * service is created only when a job first reads it.
 */
package app.serverstatus

import app.alerts.NotificationService
import app.billing.BillingLocalStore
import app.data.server.ServerRepository
import app.data.server.SettingsRepository

/** What an expiry job reads from its worker. */
interface ExpiryCheckWorker {
    val settingsRepository: Lazy<SettingsRepository>
    val billingChecker: Lazy<BillingLocalStore>
    val serverRepository: Lazy<ServerRepository>
    val notificationHelper: Lazy<NotificationService>
}
