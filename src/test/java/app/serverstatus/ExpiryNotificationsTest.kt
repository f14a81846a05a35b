/*
 * Checks domain and certificate expiry alerts. An expiry date ten days ahead is stored on a
 * server, then the matching scheduler's alarm is fired with a notice period to see whether the
 * worker posts that server's notification. The domain test first gets its date through a real
 * whois lookup against a local stub. Each test shows that nothing is posted before the purchase,
 * or when the notice period is shorter than the ten days left.
 */
package app.serverstatus

import android.app.NotificationManager
import app.alerts.DomainExpiryScheduler
import app.alerts.ServerStatusChecker
import app.alerts.SslExpiryScheduler
import app.alerts.addServer
import app.alerts.awaitWork
import app.alerts.inBackground
import app.alerts.koinGet
import app.billing.BillingChecker
import app.billing.BillingLocalStore
import app.data.prefs.Preferences
import app.data.server.ServerRepository
import app.server.Server
import app.server.ServerStatus
import app.server.ServerUpdate
import app.service.AlarmScheduler
import app.service.ServerStatusRefreshService
import billing.ProductType
import billing.SkuStateRecord
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.billing.SkuState
import com.zenretia.ismyserveronline.models.server.ServerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.WhoisStubServer
import whois.WhoisServers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ExpiryNotificationsTest {
    /**
     * Fixed once per test instance, so the whois data, the stored dates and the ten days left all
     * agree.
     */
    private val inTenDays = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10))
    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    private fun server(type: String) = addServer(Server(ServerType.WEB_SERVER, type, "https://example.com/").apply {
        checkDomainValidity = true
        checkSslValidity = true
    })

    /** Fires the alarm of the scheduler [tag] with [days] set: whether [server]'s notification (id + [offset]) is posted. */
    private fun fireAlarm(tag: String, prefix: String, days: Int, server: Server, offset: Int): Boolean {
        // Keys are built from the prefix, so "SSL" and "DOMAIN" share this helper.
        koinGet<Preferences>().sharedPreferences.edit().putBoolean("${prefix}_NOTIFICATION_ENABLED", true)
            .putInt("${prefix}_NOTIFICATION_BEFORE", days).commit()
        // Schedulers are registered under named qualifiers, so the tag picks which alarm fires.
        GlobalContext.get().get<AlarmScheduler<*>>(named(tag)).buildPendingIntent(0).send()
        awaitWork(if (prefix == "SSL") "SSL_SERVER_VALIDITY_WORKER" else "DOMAIN_NAME_VALIDITY_WORKER")
        return notifications.getNotification(server.id + offset) != null
    }

    private fun buyCoffee() = (koinGet<BillingLocalStore>() as BillingChecker)
        .saveSkuStates(listOf(SkuStateRecord(ProductType.COFFEE.sku, SkuState.PURCHASED)))

    @Test
    fun domainExpiryFromTheWhoisStubIsNotifiedWithinTheDaysSet() {
        val data = File.createTempFile("whois", ".txt").apply {
            val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // A single line holding the host and its expiry as an ISO UTC timestamp, which the
            // stub serves.
            writeText("example.com ${iso.format(inTenDays)}\n")
        }
        val whois = WhoisStubServer.start(0, data.toPath())
        // Points whois lookups at the stub; it is reset right after the lookup so later code uses
        // the normal servers.
        WhoisServers.override = "127.0.0.1:${whois.port}"
        val server = server("domain")
        val checker = koinGet<ServerStatusRefreshService>() as ServerStatusChecker
        val reply = inBackground { checker.fetchWhoisInfo(server) }!!
        whois.stop()
        WhoisServers.override = null
        // Compared in whole seconds because the written timestamp has no milliseconds.
        assertEquals(inTenDays.time / 1000, reply.expirationDate!!.time / 1000)
        inBackground {
            koinGet<ServerRepository>().applyServerUpdate(ServerUpdate(server.id, ServerStatus.ONLINE, null, null, null, null,
                reply.expirationDate, Date(), reply.rawText, null, 0))
        }

        // Not bought yet: 30 days covers the 10 left, yet nothing is posted.
        assertFalse(fireAlarm(DomainExpiryScheduler.TAG, "DOMAIN", 30, server, 3000))
        buyCoffee()
        // Bought, but a 5-day notice is shorter than the 10 days left, so still nothing.
        assertFalse(fireAlarm(DomainExpiryScheduler.TAG, "DOMAIN", 5, server, 3000))
        // A 30-day notice now covers the expiry, and the notification with id server id plus 3000
        // is posted.
        assertTrue(fireAlarm(DomainExpiryScheduler.TAG, "DOMAIN", 30, server, 3000))
    }

    @Test
    fun certificateExpiringSoonIsNotified() {
        val server = server("ssl")
        inBackground {
            // Here the date goes one argument earlier than in the domain test, into the slot the
            // SSL alarm reads.
            koinGet<ServerRepository>().applyServerUpdate(ServerUpdate(server.id, ServerStatus.ONLINE, null, null, null, inTenDays,
                null, null, null, null, 0))
        }
        // The same three steps as the domain test, with the notification id at server id plus
        // 2000.
        assertFalse(fireAlarm(SslExpiryScheduler.TAG, "SSL", 30, server, 2000))
        buyCoffee()
        assertFalse(fireAlarm(SslExpiryScheduler.TAG, "SSL", 5, server, 2000))
        assertTrue(fireAlarm(SslExpiryScheduler.TAG, "SSL", 30, server, 2000))
    }
}
