package app.alerts

import app.data.server.ServerRepository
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
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ServerStatusCheckerTest {
    private val checker get() = koinGet<ServerStatusRefreshService>() as ServerStatusChecker

    @Before
    fun online() = connectWifi()

    /** The manual refresh of one server: checked, stored, then read back. */
    private fun check(server: Server, timeout: Int = 2): Server {
        addServer(server)
        inBackground { checker.retryCheckCoroutine(server, timeout) }
        return stored(server)
    }

    private fun web(url: String) = Server(ServerType.WEB_SERVER, "web", url).apply {
        method = HttpMethod.GET
        validHttpCodes.add(200)
    }

    @Test
    fun webCheckStoresStatusCodeAndHistory() {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { it.sendResponseHeaders(if (it.requestURI.path == "/down") 503 else 200, -1); it.close() }
        http.start()
        val base = "http://127.0.0.1:${http.address.port}"
        val online = check(web("$base/"))
        val error = check(web("$base/down"))
        http.stop(0)
        assertEquals(ServerStatus.ONLINE, online.status)
        assertEquals(200, online.httpCode)
        assertTrue(online.latency!! >= 0)
        assertEquals(1, inBackground { koinGet<ServerRepository>().countHistoriesSince(online.id, Date(0)) })
        assertEquals(ServerStatus.ERROR, error.status)
        assertEquals(503, error.httpCode)
        assertEquals(ServerStatus.ONLINE, checker.statusMap.value!![online.id]!!.status)
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            assertEquals(ServerStatus.TIMEOUT, check(web("http://127.0.0.1:${silent.localPort}/"), 1).status)
        }
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(ServerStatus.ERROR, check(web("http://127.0.0.1:$closedPort/")).status)
    }

    @Test
    fun appCheckConnectsToTheTcpPort() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { listening ->
            val app = Server(ServerType.APP_SERVER, "app", "127.0.0.1").apply {
                port = listening.localPort
                transportProtocol = TransportProtocol.TCP
            }
            assertEquals(ServerStatus.ONLINE, check(app).status)
        }
    }

    @Test
    fun pingRunsTheSystemPingAndReadsItsPacketLine() {
        ServerStatusChecker.pingDir = "/usr/bin/" // Debian's iputils ping (.ci/run installs it)
        val ping = Server(ServerType.PING_SERVER, "ping", "127.0.0.1").apply { ttl = 64; packetSize = 56; isIpV6 = false }
        val result = check(ping)
        ServerStatusChecker.pingDir = "/system/bin/"
        assertEquals(ServerStatus.ONLINE, result.status)
        assertTrue(result.pingResult!!.startsWith("4 packets transmitted, 4 received, 0% packet loss"))
    }
}
