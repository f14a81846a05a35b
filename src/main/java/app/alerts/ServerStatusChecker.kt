package app.alerts

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.BillingLocalStore
import app.billing.Feature2
import app.data.server.ServerRepository
import app.data.repository.SettingRepository
import app.exceptions.ContentNotFoundException
import app.exceptions.InvalidCertificateException
import app.exceptions.NoCellularNetworkException
import app.exceptions.NoNetworkException
import app.exceptions.PingException
import app.exceptions.PoorSignalException
import app.exceptions.ServerCheckException
import app.exceptions.WifiNetworkException
import app.server.NetworkType
import app.server.Server
import app.server.ServerStatus
import app.server.ServerUpdate
import app.server.SignalQuality
import app.service.ConnectivityService
import app.service.AlarmHelper
import app.service.ServerStatusRefreshService
import app.service.WhoisService
import app.data.model.AutoRefreshSettings
import app.util.addTime
import com.zenretia.ismyserveronline.R
import whois.WhoisExpiration
import com.zenretia.ismyserveronline.models.server.HttpMethod
import com.zenretia.ismyserveronline.models.server.Protocol
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.models.server.TransportProtocol
import com.zenretia.ismyserveronline.receivers.ServerStatusUpdateReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.URL
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

/**
 * Runs one status check per server and keeps the results, picking a check by server type: an
 * HTTP(S) request, a system ping process or a raw TCP/UDP socket probe. Each check first picks and
 * binds a suitable network, then times the attempt and may add a WHOIS lookup. Any exception is
 * turned into a ServerUpdate by buildErrorStatus, and the process binding is always undone in a
 * finally block. The class also works out the delay to the next aligned auto-refresh and builds
 * the broadcast PendingIntent used for it.
 */
class ServerStatusChecker(
    override val context: Application,
    val whoisService: WhoisService,
    val serverRepository: ServerRepository,
    val settingRepository: SettingRepository,
    val connectivityService: ConnectivityService,
    val billingLocalStore: BillingLocalStore
) : ServerStatusRefreshService {

    /**
     * Latest result per server id, starting as an empty map. notifyStatusChanged replaces the
     * whole map with a new one on every change rather than editing it in place, so observers
     * always get a new instance.
     */
    @JvmField
    val statusMap: MutableLiveData<HashMap<Int, ServerUpdate?>> = MutableLiveData<HashMap<Int, ServerUpdate?>>(HashMap<Int, ServerUpdate?>())

    /**
     * Gives the milliseconds until the next wall-clock boundary that is a multiple of the
     * interval. Example with 15 minutes at 10:37:20: minute 37 becomes 37 - 7 + 15 = 45, so the
     * next run is 10:45:00 and the delay is 7 min 40 s.
     */
    public override fun nextRunDelay(param: AutoRefreshSettings?): Long {
        val autoRefreshSettings: AutoRefreshSettings = param ?: settingRepository.getAutoRefreshSettings()
        // Calendar.getInstance gives a lenient calendar, so a minute of 60 or an hour of 24 rolls
        // into the next hour or day. For example, 10:50 with a 15-minute interval gives 11:00.
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        val unit: TimeUnit = autoRefreshSettings.unit.timeUnit
        val now: Calendar = calendar.clone() as Calendar
        val minute: Int = now.get(Calendar.MINUTE)
        val hour: Int = now.get(Calendar.HOUR_OF_DAY)
        val next: Calendar = calendar.clone() as Calendar
        // Seconds and milliseconds are cleared so that the boundary falls exactly on the minute.
        next.set(Calendar.MILLISECOND, 0)
        next.set(Calendar.SECOND, 0)
        val interval: Long = autoRefreshSettings.value
        if (unit == TimeUnit.MINUTES) {
            // The interval has to divide 60 so that boundaries stay aligned across hours. An
            // interval of 0 makes the modulo throw ArithmeticException before the message below is
            // reached.
            if (60L % interval != 0L) {
                throw IllegalArgumentException("For minute time unit, interval must be divider of 60")
            }
            val minuteValue: Long = minute.toLong()
            next.set(Calendar.MINUTE, (minuteValue - (minuteValue % interval) + interval).toInt())
        } else if (unit == TimeUnit.HOURS) {
            // Hour intervals have to divide 24. Example with 6 h at 22:10: 22 - 4 + 6 = 24, which
            // rolls to 00:00 the next day.
            if (24L % interval != 0L) {
                throw IllegalArgumentException("For hour time unit, interval must be divider of 24")
            }
            next.set(Calendar.MINUTE, 0)
            val hourValue: Long = hour.toLong()
            next.set(Calendar.HOUR_OF_DAY, (hourValue - (hourValue % interval) + interval).toInt())
        } else {
            throw IllegalArgumentException("$unit time unit is not acceptable.")
        }
        val timeInMillis: Long = next.timeInMillis - now.timeInMillis
        // A boundary at or before now falls back to one full interval converted to milliseconds.
        // For example, 15 minutes gives 900000.
        return if (timeInMillis <= 0L) TimeUnit.MILLISECONDS.convert(interval, unit) else timeInMillis
    }

    public override fun isEnabled(param: AutoRefreshSettings?): Boolean {
        return (param ?: settingRepository.getAutoRefreshSettings()).enabled
    }

    /**
     * Request code 0 and a fixed action mean repeated calls address the same broadcast
     * PendingIntent, so callers can pass flags that update or cancel it. FLAG_IMMUTABLE is added
     * on M and above.
     */
    public override fun buildPendingIntent(intentFlags: Int): PendingIntent {
        val serverStatusUpdateReceiver: Intent = Intent(context, ServerStatusUpdateReceiver::class.java)
        serverStatusUpdateReceiver.setAction("com.zenretia.ismyserveronline.refresh.server.status")
        var flags: Int = intentFlags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = intentFlags or PendingIntent.FLAG_IMMUTABLE
        }
        return PendingIntent.getBroadcast(context, 0, serverStatusUpdateReceiver, flags)
    }

    /**
     * Reads the auto-refresh settings fresh from the repository each time before handing them to
     * AlarmHelper.
     */
    public override fun scheduleAlarm() {
        AlarmHelper.schedule(this, getRefreshSettings(), 2)
    }

    /**
     * A null value means the alarm was removed. The value, null included, is always stored as the
     * next auto-refresh time.
     */
    public override fun logScheduled(value: Long?) {
        if (value != null) {
            Log.v(TAG, "Server update refresh scheduled at " + Date(value))
        } else {
            Log.v(TAG, "Server update refresh un-scheduled")
        }
        settingRepository.setNextAutoRefreshTime(value)
    }

    /**
     * Binds the whole process, so every socket opened without an explicit network follows this
     * choice until it is reset with null. Checks running at the same time share this binding.
     * Before M, the static process-default API is used.
     */
    fun bindProcessToNetwork(network: Network?) {
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ConnectivityManager.setProcessDefaultNetwork(network)
        } else {
            connectivityManager.bindProcessToNetwork(network)
        }
    }

    /**
     * Runs the system ping four times and reads its standard output. An attempt counts as online
     * only when all 4 packets come back. Network selection errors and parse errors become an error
     * status through buildErrorStatus.
     */
    suspend fun pingServer(server: Server, ttl: Int, packetSize: Int, timeout: Int, isIpV6: Boolean): ServerUpdate {
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        try {
            bindProcessToNetwork(selectNetwork(server.networkType, server.minBandwidth.value, server.wifiSsid))
            // The command is passed as an argument array, not a shell string, and "--" ends the
            // options. A URL starting with "-" is therefore taken as the target, not as an option.
            val command: MutableList<String> = ArrayList<String>()
            if (isIpV6) {
                command.add(pingDir + "ping6")
            } else {
                command.add(pingDir + "ping")
            }
            command.add("-c")
            command.add("4")
            command.add("-s")
            command.add(packetSize.toString())
            command.add("-W")
            command.add(timeout.toString())
            command.add("-t")
            command.add(ttl.toString())
            if (isIpV6) {
                // IPv6 pings are forced out through the wlan0 interface.
                command.add("-I")
                command.add("wlan0")
            }
            command.add("--")
            command.add(server.url.trim())
            val process: Process = Runtime.getRuntime().exec(command.toTypedArray())
            // Only stdout is read, and readLines blocks until the process closes it. The duration
            // therefore covers the whole run of four packets plus process start.
            val lines: List<String> = BufferedReader(InputStreamReader(process.inputStream)).use { it.readLines() }
            val pingDuration: Long = SystemClock.elapsedRealtime() - elapsedRealtime
            if (lines.size <= 1) {
                throw PingException(context.getString(R.string.error_ping_failed), 1)
            }
            // Anything but 9 lines of output means ping failed; its last non-empty line tells why
            if (lines.size != 9) {
                val lastLine: String? = lines.lastOrNull { it.length > 0 }
                throw PingException(lastLine ?: context.getString(R.string.error_ping_failed), 1)
            }
            val packetCount = 4
            // Index 7 is the summary line, for example "4 packets transmitted, 4 received, 0%
            // packet loss". Splitting on commas gives " 4 received", which is trimmed and starts
            // with "4", so the result is ONLINE. "3 received" gives ERROR.
            val received: String = (lines.get(7).split(',').getOrNull(1) ?: "").trimStart()
            val serverStatus: ServerStatus =
                if (received.startsWith(packetCount.toString())) ServerStatus.ONLINE else ServerStatus.ERROR
            // The WHOIS query only runs once ping output has parsed. whoisDate marks when a lookup
            // returned data.
            val whoisInfo: WhoisExpiration? = fetchWhoisInfo(server)
            val whoisDate: Date? = if (whoisInfo != null) Date() else null
            val latency: Long = if (serverStatus == ServerStatus.ONLINE) {
                try {
                    // Reads the average from the rtt line, such as "rtt min/avg/max/mdev =
                    // 10.1/12.3/15.0/1.2 ms". Splitting on '/' puts "12.3" at index 4, giving 12
                    // ms.
                    lines.get(packetCount + 4).split('/').get(4).toDouble().toLong()
                } catch (e: Exception) {
                    // Average duration per packet when the round-trip summary can't be read
                    pingDuration / packetCount
                }
            } else {
                // With packets lost, latency is only the rough share of the total run per packet.
                // For example, 4000 ms gives 1000.
                pingDuration / packetCount
            }
            // On partial loss, the second output line, which is the first reply line, is kept as
            // the error text.
            val error: String? = if (serverStatus == ServerStatus.ERROR) lines.get(1) else null
            return serverUpdate(
                serverId = server.id,
                status = serverStatus,
                latency = latency,
                details = lines.get(packetCount + 3),
                domainExpiry = whoisInfo?.expirationDate,
                whoisDate = whoisDate,
                whoisText = whoisInfo?.rawText,
                error = error
            )
        } catch (e: Exception) {
            return buildErrorStatus(e, elapsedRealtime, server.id, timeout)
        } finally {
            bindProcessToNetwork(null)
        }
    }

    /**
     * A TCP check is online once connect succeeds within the timeout. A UDP check is online once
     * one datagram has been sent, with no reply awaited. Latency runs from the start of the
     * method, so it includes network selection.
     */
    suspend fun probeServerSocket(server: Server, port: Int, timeout: Int): ServerUpdate {
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        var socket: Socket? = null
        var datagramSocket: DatagramSocket? = null
        try {
            val network: Network = selectNetwork(server.networkType, server.minBandwidth.value, server.wifiSsid)
            bindProcessToNetwork(network)
            val url: String = server.url
            if (server.transportProtocol == TransportProtocol.TCP) {
                // A socket from the network's own factory uses that network whatever the process
                // binding is. The timeout is converted from seconds to milliseconds.
                val createdSocket: Socket? = network.socketFactory.createSocket()
                socket = createdSocket
                createdSocket?.connect(InetSocketAddress(url, port), timeout * 1000)
            } else {
                val createdDatagramSocket = DatagramSocket()
                datagramSocket = createdDatagramSocket
                // The datagram socket can only be tied to the network on Lollipop MR1 and above.
                // Older versions rely on the process binding set just before.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    network.bindSocket(createdDatagramSocket)
                }
                val buffer: ByteArray = "IMSO".toByteArray(Charsets.UTF_8)
                createdDatagramSocket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(url), port))
            }
            val latency: Long = SystemClock.elapsedRealtime() - elapsedRealtime
            val whoisInfo: WhoisExpiration? = fetchWhoisInfo(server)
            val whoisDate: Date? = if (whoisInfo != null) Date() else null
            return serverUpdate(
                serverId = server.id,
                status = ServerStatus.ONLINE,
                latency = latency,
                domainExpiry = whoisInfo?.expirationDate,
                whoisDate = whoisDate,
                whoisText = whoisInfo?.rawText
            )
        } catch (e: Exception) {
            return buildErrorStatus(e, elapsedRealtime, server.id, timeout)
        } finally {
            // Both sockets are closed here whichever branch created them, and the process binding
            // is cleared last.
            socket?.let { if (!it.isClosed) it.close() }
            datagramSocket?.let { if (!it.isClosed) it.close() }
            bindProcessToNetwork(null)
        }
    }

    /**
     * Sends one HTTP request and compares the response code with the accepted codes. Certificate
     * validity, WHOIS data and, with the billing feature, the presence of expected text in the
     * body can be checked too. Certificate, content and network failures are thrown and mapped by
     * buildErrorStatus.
     */
    suspend fun checkHttpServer(server: Server, method: HttpMethod, validHttpCodes: ArrayList<Int>, timeout: Int): ServerUpdate {
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        var httpURLConnection: HttpURLConnection? = null
        try {
            val url: URL = URL(server.url.replace(" ", ""))
            val network: Network = selectNetwork(server.networkType, server.minBandwidth.value, server.wifiSsid)
            bindProcessToNetwork(network)
            val connection: HttpURLConnection = network.openConnection(url) as HttpURLConnection
            httpURLConnection = connection
            val timeoutMillis: Int = timeout * 1000
            connection.setConnectTimeout(timeoutMillis)
            connection.setReadTimeout(timeoutMillis)
            // Caches are off and "Connection: close" is sent so that each check does a fresh
            // request.
            connection.setUseCaches(false)
            connection.setRequestMethod(method.name)
            connection.setRequestProperty("User-Agent", "Android Application")
            connection.setRequestProperty("Accept-Language", "*")
            connection.setRequestProperty("Connection", "close")
            connection.setRequestProperty("Accept", "*/*")
            if (server.protocol == Protocol.HTTPS) {
                (connection as HttpsURLConnection).setSSLSocketFactory(createSocketFactory())
            }
            connection.connect()
            // Latency covers network selection and connect only. It is taken before responseCode
            // sends the request and reads the reply.
            val latency: Long = SystemClock.elapsedRealtime() - elapsedRealtime
            val certificateExpiry: Date? =
                if (server.checkSslValidity == true) getCertificateExpiry(server.url, connection) else null
            val whoisInfo: WhoisExpiration? = fetchWhoisInfo(server)
            val whoisDate: Date? = if (whoisInfo != null) Date() else null
            val status: ServerStatus =
                if (validHttpCodes.contains(connection.responseCode)) ServerStatus.ONLINE else ServerStatus.ERROR
            var error: String? = null
            if (status == ServerStatus.ERROR) {
                // The error text is the formatted code resource, with the reason phrase in
                // parentheses when it is not empty.
                error = context.getString(R.string.server_http_code, connection.responseCode) +
                    (if (connection.responseMessage.length > 0) " (" + connection.responseMessage + ")" else "")
            }
            var expectedContent: String? = server.checkContent
            if (expectedContent != null) {
                // Content matching is dropped silently without the CHECK_RESPONSE_CONTENT feature,
                // so the check passes on the code alone.
                if (!billingLocalStore.hasFeature(Feature2.CHECK_RESPONSE_CONTENT)) {
                    expectedContent = null
                }
            }
            // The body is only read for a non-empty expected text on an ONLINE response.
            if (expectedContent != null && expectedContent.length != 0 && status == ServerStatus.ONLINE) {
                val inputStream = connection.inputStream ?: connection.errorStream
                val content: String = InputStreamReader(inputStream!!, Charsets.UTF_8).buffered().use { it.readText() }
                // The match is case-sensitive. The message quotes at most the first 20 characters,
                // so a 25-character expected text shows its first 20 followed by "...".
                if (!content.contains(expectedContent, false)) {
                    val substring: String = expectedContent.substring(0, if (20 <= expectedContent.length) 20 else expectedContent.length)
                    val ellipsis: String? = if (expectedContent.length > 20) "..." else null
                    throw ContentNotFoundException("Cannot find \"" + substring + "\"" + (ellipsis ?: "") + " into the response stream")
                }
            }
            return serverUpdate(
                serverId = server.id,
                status = status,
                latency = latency,
                responseCode = connection.responseCode,
                certificateExpiry = certificateExpiry,
                domainExpiry = whoisInfo?.expirationDate,
                whoisDate = whoisDate,
                whoisText = whoisInfo?.rawText,
                error = error
            )
        } catch (e: Exception) {
            return buildErrorStatus(e, elapsedRealtime, server.id, timeout)
        } finally {
            // Disconnecting releases the connection even on the error path, before the binding is
            // cleared.
            httpURLConnection?.disconnect()
            bindProcessToNetwork(null)
        }
    }

    @Throws(
        NoCellularNetworkException::class,
        NoNetworkException::class,
        PoorSignalException::class,
        WifiNetworkException::class
    )
    /**
     * Picks one internet-capable network of the requested type, prefers VPN networks when there
     * are any, then takes the one with the highest downstream bandwidth. The choice is rejected
     * when its signal or bandwidth is below the SignalQuality given by minSignalQuality. Each
     * failure throws one of the exceptions declared above, which buildErrorStatus maps to UNKNOWN.
     */
    fun selectNetwork(networkType: NetworkType, minSignalQuality: Int, wifiSsid: String): Network {
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var currentSsid: String = ""
        try {
            val wifiManager: WifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo: WifiInfo? = wifiManager.connectionInfo
            if (connectionInfo != null) {
                val ssid: String? = connectionInfo.ssid
                if (ssid != null) {
                    // The platform reports the SSID in double quotes, which are stripped before it
                    // is compared with the configured one.
                    currentSsid = ssid.removePrefix("\"").removeSuffix("\"")
                }
            }
        } catch (exception: Exception) {
            // The current SSID stays empty when it can't be read
        }
        // Networks without capabilities count as having no internet.
        val connectedNetworks: List<Network> = connectivityManager.allNetworks.filter { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }
        val networkList: List<Network> = when (networkType) {
            NetworkType.ALL -> {
                connectedNetworks.takeIf { it.isNotEmpty() }
                    ?: throw NoNetworkException(context.getString(R.string.error_no_network))
            }
            NetworkType.MOBILE -> {
                connectedNetworks.filter { network ->
                    connectivityManager.getNetworkCapabilities(network)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
                }.takeIf { it.isNotEmpty() }
                    ?: throw NoCellularNetworkException(context.getString(R.string.error_no_cellular_network))
            }
            NetworkType.WIFI -> {
                val wifiNetworks: List<Network> = connectedNetworks.filter { network ->
                    connectivityManager.getNetworkCapabilities(network)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                }.takeIf { it.isNotEmpty() }
                    ?: throw WifiNetworkException(context.getString(R.string.error_no_wifi_network))
                // The SSID test does not depend on the network, so it keeps all Wi-Fi networks or
                // none. An empty configured SSID keeps them all. A mismatch throws with both SSIDs
                // in the message.
                wifiNetworks.filter { wifiSsid.length == 0 || currentSsid == wifiSsid }
                    .takeIf { it.isNotEmpty() }
                    ?: throw WifiNetworkException(context.getString(R.string.error_wifi_ssid_mismatch, wifiSsid, currentSsid))
            }
        }
        // When a VPN network is available, only VPN networks are kept
        val hasVpn: Boolean = networkList.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }
        // Networks whose capabilities can't be read rank at -1 bandwidth, so they are picked only
        // when nothing else is left.
        val selected: Network = networkList.filter { network ->
            !hasVpn || connectivityManager.getNetworkCapabilities(network)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }.maxByOrNull { network ->
            connectivityManager.getNetworkCapabilities(network)?.linkDownstreamBandwidthKbps ?: -1
        } ?: throw NoNetworkException(context.getString(R.string.error_no_network))

        val requiredQuality: SignalQuality = SignalQuality.fromValue(minSignalQuality)
        val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(selected)
        if (networkCapabilities != null) {
            val hasWifiTransport: Boolean = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val service = connectivityService
            // A level of -1 means unknown. The level test is then skipped, but the bandwidth test
            // below still applies.
            var signalLevel: Int = -1
            if (hasWifiTransport) {
                try {
                    val info: WifiInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        networkCapabilities.transportInfo as WifiInfo
                    } else {
                        service.wifiManager.connectionInfo
                    }
                    val rssi: Int = info.rssi
                    // RSSI bands in dBm: -65 is EXCELLENT, -80 is GOOD, -95 is MODERATE and -101
                    // is POOR.
                    signalLevel = (if (rssi >= -70) SignalQuality.EXCELLENT
                    else if (rssi >= -85) SignalQuality.GOOD
                    else if (rssi >= -100) SignalQuality.MODERATE
                    else SignalQuality.POOR).level
                } catch (exception: Exception) {
                    // Any failure here, such as a transportInfo that is not a WifiInfo, leaves the
                    // level at -1.
                    Log.e(TAG, "Error while getting wifi signal strength", exception)
                }
            } else {
                // Mobile networks use the last level recorded by ConnectivityService, if there is
                // one.
                val lastSignalLevel: Int? = service.lastSignalLevel
                if (lastSignalLevel != null) {
                    signalLevel = lastSignalLevel
                }
            }
            val linkDownstreamBandwidthKbps: Int = networkCapabilities.linkDownstreamBandwidthKbps
            val transportName: String = if (!hasWifiTransport) "mobile" else "wifi"
            // Rejected when a known level is below the required one, or when the reported
            // downstream bandwidth is below the required bandwidth for that quality.
            if (((signalLevel >= 0) && (signalLevel < requiredQuality.level)) || (linkDownstreamBandwidthKbps < requiredQuality.bandwidth)) {
                Log.v(TAG, "Signal quality is not enough for $transportName with $signalLevel level and $linkDownstreamBandwidthKbps kbs")
                throw PoorSignalException(context.getString(R.string.error_poor_signal))
            }
            Log.v(TAG, "Signal quality is enough for $transportName with $signalLevel level and $linkDownstreamBandwidthKbps kbs")
        } else {
            // Without capabilities, no quality check is done and the network is still returned.
            Log.w(TAG, "Network capabilities can't be retrieve to evaluate signal quality")
        }
        return selected
    }

    /**
     * Maps a check's exception to a status, using the time since startTime as latency. Timeouts
     * map to TIMEOUT. Network selection failures map to UNKNOWN. SSL peer, certificate and content
     * failures map to ERROR. Anything else, such as an unknown host, maps to OFFLINE.
     */
    fun buildErrorStatus(e: Exception, startTime: Long, serverId: Int, timeout: Int): ServerUpdate {
        Log.e(TAG, e.javaClass.name + " on refreshing server " + serverId + " (" + e.message + ")")
        val elapsedRealtime: Long = SystemClock.elapsedRealtime() - startTime
        val status: ServerStatus =
            if (e is SocketTimeoutException || e is InterruptedIOException) ServerStatus.TIMEOUT
            else if (e is NoNetworkException || e is PoorSignalException || e is NoCellularNetworkException || e is WifiNetworkException) ServerStatus.UNKNOWN
            else if (e is ConnectException) (if (elapsedRealtime >= timeout * 1000) ServerStatus.TIMEOUT else ServerStatus.ERROR)
            else if (e is SSLPeerUnverifiedException || e is ContentNotFoundException || e is InvalidCertificateException) ServerStatus.ERROR
            else ServerStatus.OFFLINE
        // ServerCheckException subclasses give their label as the error prefix. Other exceptions
        // give their simple class name, as in "UnknownHostException: ...".
        return serverUpdate(
            serverId = serverId,
            status = status,
            latency = elapsedRealtime,
            error = (if (e is ServerCheckException) e.label else e.javaClass.simpleName) + ": " + e.message
        )
    }

    /**
     * Every check runs on the IO dispatcher because each one blocks on sockets or a child process.
     * Server types other than web and ping fall through to the socket probe.
     */
    override suspend fun refreshServerStatus(server: Server, timeout: Int): ServerUpdate {
        val serverUpdate: ServerUpdate = withContext(Dispatchers.IO) {
            when (server.type) {
                ServerType.WEB_SERVER ->
                    checkHttpServer(server, server.method, server.validHttpCodes, timeout)
                ServerType.PING_SERVER ->
                    pingServer(server, server.ttl, server.packetSize, timeout, server.isIpV6)
                else ->
                    probeServerSocket(server, server.port, timeout)
            }
        }
        Log.v(TAG, "Server status refresh to $serverUpdate")
        return serverUpdate
    }

    fun getRefreshSettings(): AutoRefreshSettings {
        return settingRepository.getAutoRefreshSettings()
    }

    @Throws(InvalidCertificateException::class, SSLPeerUnverifiedException::class)
    fun getCertificateExpiry(url: String, connection: HttpURLConnection): Date? {
        // Whether this is HTTPS is decided from the URL string, not from the connection.
        if (Protocol.fromUrl(url) != Protocol.HTTPS) {
            return null
        }
        val date = Date()
        val certificates: List<X509Certificate> =
            (connection as HttpsURLConnection).serverCertificates.filterIsInstance<X509Certificate>()
        if (certificates.isEmpty()) {
            throw InvalidCertificateException(context.getString(R.string.error_no_certificate))
        }
        val notBefore: Date = certificates.first().notBefore
        if (date > certificates.first().notAfter || date < notBefore) {
            throw InvalidCertificateException(context.getString(R.string.error_certificate_expired))
        }
        return certificates.first().notAfter
    }

    /**
     * Does a WHOIS lookup for the host at most once every 120 seconds per last recorded check. A
     * server never checked uses the epoch and is always queried. Any failure of the lookup yields
     * null, as does a skipped call.
     */
    suspend fun fetchWhoisInfo(server: Server): WhoisExpiration? {
        val lastWhoisDate: Date? = server.lastDomainValidityCheck
        val date: Date = lastWhoisDate ?: Date(0L)
        if (Date() <= date.addTime(120L, TimeUnit.SECONDS)) {
            Log.w(TAG, "Who is already executed in the last 120 sec")
            return null
        }
        return runCatching { whoisService.queryWhois(server.hostname) }.getOrNull()
    }

    override suspend fun notifyStatusChanged(id: Int, status: ServerUpdate) {
        // LiveData.value has to be set on the main thread. The map is copied so that the previous
        // value is never changed under its observers.
        withContext(Dispatchers.Main) {
            val statuses: HashMap<Int, ServerUpdate?> = HashMap(statusMap.value ?: HashMap<Int, ServerUpdate?>())
            statuses[id] = status
            statusMap.value = statuses
        }
    }

    /** A check's result, in the check's own words for the ServerUpdate fields. */
    private fun serverUpdate(
        serverId: Int, status: ServerStatus, latency: Long?, responseCode: Int? = null, details: String? = null,
        certificateExpiry: Date? = null, domainExpiry: Date? = null, whoisDate: Date? = null, whoisText: String? = null, error: String? = null
    ) = ServerUpdate(serverId, status, latency, responseCode, details, certificateExpiry, domainExpiry, whoisDate, whoisText, error, 0)

    companion object {
        @JvmField
        val TAG: String = ServerStatusChecker::class.java.simpleName

        /** Where the device's ping and ping6 programs are. */
        @JvmField
        var pingDir: String = "/system/bin/"

        // Builds an SSL context from a single TrustAllCertificates manager with no key managers.
        // It returns null, after printing the stack trace, when the protocol or initialisation is
        // unavailable.
        fun createSocketFactory(): SSLSocketFactory? {
            try {
                val managers: Array<TrustManager> = arrayOf(TrustAllCertificates())
                val sslContext: SSLContext = SSLContext.getInstance("SSL")
                sslContext.init(null, managers, SecureRandom())
                return sslContext.socketFactory
            } catch (e: KeyManagementException) {
                e.printStackTrace()
                return null
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return null
            }
        }
    }
}
