/*
 * Runs the real status checker from Koin against loopback HTTP, TCP and UDP sockets, an
 * unresolvable host and the system ping. Each check adds the server, runs the manual retry check
 * off the main thread, and reads the stored row back, so the assertions cover both the result and
 * its persistence. Network state is faked through the shadow ConnectivityManager and WifiManager,
 * starting on Wi-Fi with internet before every test.
 */
package app.alerts

import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.wifi.WifiManager
import app.billing.BillingChecker
import app.billing.BillingLocalStore
import app.data.server.ServerRepository
import app.server.SignalQuality
import billing.ProductType
import billing.SkuStateRecord
import com.zenretia.ismyserveronline.models.billing.SkuState
import app.server.Server
import app.server.ServerStatus
import app.service.ServerStatusRefreshService
import com.sun.net.httpserver.HttpServer
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.server.HttpMethod
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.models.server.TransportProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ServerStatusCheckerTest {
    /**
     * The getter fetches from Koin on each use and casts the refresh service to the concrete
     * checker, whose test-only members the tests read.
     */
    private val checker get() = koinGet<ServerStatusRefreshService>() as ServerStatusChecker

    @Before
    fun online() = connectWifi()

    /** The manual refresh of one server: checked, stored, then read back. */
    private fun check(server: Server, timeout: Int = 2): Server {
        // addServer assigns the id that stored() later reads back by.
        addServer(server)
        inBackground { checker.retryCheckCoroutine(server, timeout) }
        return stored(server)
    }

    private fun web(url: String) = Server(ServerType.WEB_SERVER, "web", url).apply {
        method = HttpMethod.GET
        validHttpCodes.add(200)
    }

    /** Runs [block] with the base URL of a loopback HTTP server answering [code] and [body], recording the methods it gets. */
    private fun <T> withHttp(code: Int = 200, body: String = "", methods: MutableList<String> = ArrayList(), block: (String) -> T): T {
        // Port 0 picks a free ephemeral port, and binding to loopback keeps the server local.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") {
            methods.add(it.requestMethod)
            // A length of -1 tells HttpExchange to send no body.
            it.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.length.toLong())
            it.responseBody.write(body.toByteArray())
            it.close()
        }
        http.start()
        // The server stops in finally so its port and threads are released even when an assertion
        // inside the block fails.
        try { return block("http://127.0.0.1:${http.address.port}/") } finally { http.stop(0) }
    }

    @Test
    fun webCheckStoresStatusCodeAndHistory() {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The path decides the answer: /down returns 503, anything else 200.
        http.createContext("/") { it.sendResponseHeaders(if (it.requestURI.path == "/down") 503 else 200, -1); it.close() }
        http.start()
        val base = "http://127.0.0.1:${http.address.port}"
        val online = check(web("$base/"))
        val error = check(web("$base/down"))
        http.stop(0)
        assertEquals(ServerStatus.ONLINE, online.status)
        assertEquals(200, online.httpCode)
        assertTrue(online.latency!! >= 0)
        // Exactly one history row since the epoch shows that the check was stored once.
        assertEquals(1, inBackground { koinGet<ServerRepository>().countHistoriesSince(online.id, Date(0)) })
        assertEquals(ServerStatus.ERROR, error.status)
        assertEquals(503, error.httpCode)
        // statusMap holds the latest status per server id.
        assertEquals(ServerStatus.ONLINE, checker.statusMap.value!![online.id]!!.status)
        // The socket never accepts, so the connection waits in its backlog and gets no answer.
        // With a timeout of 1 the check must end as TIMEOUT.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            assertEquals(ServerStatus.TIMEOUT, check(web("http://127.0.0.1:${silent.localPort}/"), 1).status)
        }
        // The port is freed as soon as it is read, so nothing listens there. The refused
        // connection counts as ERROR, unlike the silent socket above.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(ServerStatus.ERROR, check(web("http://127.0.0.1:$closedPort/")).status)
    }

    @Test
    fun appCheckConnectsOverTcpOrSendsAUdpDatagram() {
        // A bound socket with a backlog completes the TCP handshake without accept(), which is
        // enough for ONLINE.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { listening ->
            val app = Server(ServerType.APP_SERVER, "app", "127.0.0.1").apply {
                port = listening.localPort
                transportProtocol = TransportProtocol.TCP
            }
            assertEquals(ServerStatus.ONLINE, check(app).status)
        }
        // The 2000 ms socket timeout makes receive fail instead of hanging if the checker sent
        // nothing.
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { udp ->
            udp.soTimeout = 2000
            val app = Server(ServerType.APP_SERVER, "udp", "127.0.0.1").apply {
                port = udp.localPort
                transportProtocol = TransportProtocol.UDP
            }
            assertEquals(ServerStatus.ONLINE, check(app).status)
            // The datagram is read after the check, so the checker must have sent a payload of
            // exactly the text "IMSO".
            val packet = DatagramPacket(ByteArray(16), 16).also { udp.receive(it) }
            assertEquals("IMSO", String(packet.data, 0, packet.length))
        }
    }

    @Test
    fun webCheckSendsItsMethodAndAcceptsOnlyItsValidCodes() {
        val methods = ArrayList<String>()
        // The server answers 404 to every method. The PUT server replaces its only valid code,
        // 200, with 404 and is ONLINE, while the default GET server still expects 200 and gets
        // ERROR.
        withHttp(404, methods = methods) { url ->
            val put = check(web(url).apply { method = HttpMethod.PUT; validHttpCodes[0] = 404 })
            assertEquals(ServerStatus.ONLINE to 404, put.status to put.httpCode)
            assertEquals(ServerStatus.ERROR, check(web(url)).status)
        }
        // The methods are recorded in request order, so the list also shows that each check sent
        // exactly one request.
        assertEquals(listOf("PUT", "GET"), methods)
        // The reserved .invalid name never resolves. An unresolvable host is reported as OFFLINE,
        // not ERROR.
        assertEquals(ServerStatus.OFFLINE, check(web("http://nohost.invalid/")).status)
    }

    @Test
    fun responseContentIsMatchedOnlyWithItsFeature() = withHttp(body = "server says hello") { url ->
        val expecting = { text: String -> web(url).apply { checkContent = text } }
        // Before any purchase the content check is not applied, so a body without "goodbye" still
        // counts as ONLINE.
        assertEquals(ServerStatus.ONLINE, check(expecting("goodbye")).status)
        (koinGet<BillingLocalStore>() as BillingChecker)
            .saveSkuStates(listOf(SkuStateRecord(ProductType.COFFEE.sku, SkuState.PURCHASED)))
        // After the coffee purchase is stored, the same mismatch becomes ERROR, and a body
        // containing "hello" passes.
        assertEquals(ServerStatus.ERROR, check(expecting("goodbye")).status)
        assertEquals(ServerStatus.ONLINE, check(expecting("hello")).status)
    }

    @Test
    fun networkConditionsPickTheNetworkOrLeaveTheStatusUnknown() = withHttp { url ->
        val wifiManager = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)
        // The current Wi-Fi is named "home". The cellular network gets no internet, so Wi-Fi is
        // the only usable network.
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("home") })
        setNetwork(TRANSPORT_CELLULAR, internet = false)
        val onWifi = { ssid: String -> web(url).apply { wifiOnly = true; wifiSsid = ssid } }
        val good = { web(url).apply { minBandwidth = SignalQuality.GOOD } }
        assertEquals(ServerStatus.ONLINE, check(onWifi("home")).status)
        assertEquals(ServerStatus.UNKNOWN, check(onWifi("office")).status)
        assertEquals(ServerStatus.UNKNOWN, check(web(url).apply { mobileOnly = true }).status)
        // A GOOD minimum bandwidth cannot be confirmed at the Wi-Fi default of 0 kbps, so the
        // check is skipped and left UNKNOWN.
        assertEquals(ServerStatus.UNKNOWN, check(good()).status) // 0 kbps
        // With 2000 kbps, the bandwidth alone no longer blocks GOOD, so the outcome depends on the
        // signal strength: -90 is not enough and -80 is.
        setNetwork(TRANSPORT_WIFI, rssi = -90, kbps = 2000)
        assertEquals(ServerStatus.UNKNOWN, check(good()).status) // moderate signal
        setNetwork(TRANSPORT_WIFI, rssi = -80, kbps = 2000)
        assertEquals(ServerStatus.ONLINE, check(good()).status)
        // Wi-Fi loses internet and cellular gains it. A Wi-Fi-only check with any SSID is then
        // UNKNOWN, while an unrestricted one runs over cellular.
        setNetwork(TRANSPORT_WIFI, internet = false)
        setNetwork(TRANSPORT_CELLULAR)
        assertEquals(ServerStatus.UNKNOWN, check(onWifi("")).status)
        assertEquals(ServerStatus.ONLINE, check(web(url)).status)
    }

    @Test
    fun pingRunsTheSystemPingAndReadsItsPacketLine() {
        // pingDir is static and shared with every later test. It is restored before the assertions
        // so that a failing assertion cannot leave it changed.
        ServerStatusChecker.pingDir = "/usr/bin/" // Debian's iputils ping (.ci/run installs it)
        val ping = Server(ServerType.PING_SERVER, "ping", "127.0.0.1").apply { ttl = 64; packetSize = 56; isIpV6 = false }
        val result = check(ping)
        ServerStatusChecker.pingDir = "/system/bin/"
        assertEquals(ServerStatus.ONLINE, result.status)
        // The check stores ping's packet summary line, so the assertion reads four packets sent
        // and all received.
        assertTrue(result.pingResult!!.startsWith("4 packets transmitted, 4 received, 0% packet loss"))
    }
}
