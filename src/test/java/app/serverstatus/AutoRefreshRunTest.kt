/*
 * Runs one auto-refresh end to end. Firing the refresh service's pending intent, as the alarm
 * would, starts the status worker. The worker checks a web server hosted on a local HTTP server,
 * stores its status and a history row, posts a notification, and sends a mail through a local mail
 * stub.
 */
package app.serverstatus

import android.app.Notification
import android.app.NotificationManager
import app.alerts.addServer
import app.alerts.awaitWork
import app.alerts.connectWifi
import app.alerts.inBackground
import app.alerts.koinGet
import app.alerts.stored
import app.billing.BillingChecker
import app.billing.BillingLocalStore
import app.data.prefs.Preferences
import app.data.server.ServerRepository
import app.server.Server
import app.server.ServerStatus
import app.service.ServerStatusRefreshService
import billing.ProductType
import billing.SkuStateRecord
import com.sun.net.httpserver.HttpServer
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.billing.SkuState
import com.zenretia.ismyserveronline.models.server.HttpMethod
import com.zenretia.ismyserveronline.models.server.ServerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.MailAlertStubServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AutoRefreshRunTest {
    @Test
    fun alarmRunsTheWorkerThatStoresNotifiesAndMails() {
        connectWifi()
        // Zero retries and zero delay make the worker do a single attempt without waiting. Online
        // alerts are switched on for both notifications and mail, and a mail address is given.
        koinGet<Preferences>().sharedPreferences.edit().putInt("AUTO_REFRESH_RETRY_COUNT", 0).putLong("AUTO_REFRESH_RETRY_DELAY", 0)
            .putBoolean("NOTIFICATION_ONLINE", true).putBoolean("MAIL_NOTIFICATION_ONLINE", true)
            .putString("NOTIFICATION_EMAIL", "admin@example.com").commit()
        (koinGet<BillingLocalStore>() as BillingChecker).saveSkuStates(listOf(SkuStateRecord(ProductType.COFFEE.sku, SkuState.PURCHASED)))
        val mail = MailAlertStubServer.start(0)
        // Mail requests go to the stub on its chosen port instead of the usual endpoint.
        ServerStatusNotifier.mailEndpoint = "http://127.0.0.1:${mail.port}/sendEmail"
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        http.start()
        val server = addServer(Server(ServerType.WEB_SERVER, "api", "http://127.0.0.1:${http.address.port}/").apply {
            method = HttpMethod.GET
            validHttpCodes.add(200)
        })

        // Sending the pending intent the alarm would hold runs the refresh without waiting for the
        // alarm manager.
        koinGet<ServerStatusRefreshService>().buildPendingIntent(0).send()
        awaitWork("SERVER_STATUS_WORKER")
        // Both servers are stopped only after the worker has finished with them.
        http.stop(0)
        mail.stop()

        assertEquals(ServerStatus.ONLINE, stored(server).status)
        // One check counted since the epoch means exactly one history row was written.
        assertEquals(1, inBackground { koinGet<ServerRepository>().countHistoriesSince(server.id, Date(0)) })
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The status notification uses the server id plus 1000 as its id.
        assertTrue(notifications.getNotification(server.id + 1000).extras.getString(Notification.EXTRA_TITLE)!!.contains("api"))
        assertTrue(mail.received().single().contains("\"to\":\"admin@example.com\""))
    }
}
