/*
 * Shared Robolectric helpers for the alert and history tests. They cover host DNS lookups, Koin
 * lookups, fake network state, and running suspending repository or checker calls off the main
 * thread while the main looper keeps draining. Every helper that waits drives the main looper
 * itself, because Robolectric runs queued main-thread work only when it is idled.
 */
package app.alerts

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkManager
import app.data.server.ServerRepository
import app.server.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

/** The device's resolver (libcore's getAllByNameOnNet is not in the host JVM); every test has it (robolectric.properties). */
@Implements(Network::class)
class HostDns : ShadowNetwork() {
    /**
     * Answers with whatever the host JVM resolver returns, and throws UnknownHostException for
     * names it cannot resolve.
     */
    @Implementation
    fun getAllByName(host: String): Array<InetAddress> = InetAddress.getAllByName(host)
}

/**
 * Fetches the instance of T from the global Koin context, so the test app must have started Koin
 * first.
 */
inline fun <reified T : Any> koinGet(): T = GlobalContext.get().get()

/** The device on a Wi-Fi network with internet access. */
fun connectWifi() = setNetwork(NetworkCapabilities.TRANSPORT_WIFI)

/** The device's [transport] network with internet access or not, its Wi-Fi RSSI and downstream kbps. */
fun setNetwork(transport: Int, internet: Boolean = true, rssi: Int = -50, kbps: Int = 0) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    // Reuses the shadow ConnectivityManager's existing network of that transport. If none exists,
    // first throws NoSuchElementException.
    val network = cm.allNetworks.first { cm.getNetworkCapabilities(it)!!.hasTransport(transport) }
    // A fresh capabilities object replaces the old one entirely, so a call without internet
    // removes the capability the network had before.
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(transport)
    if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).setLinkDownstreamBandwidthKbps(kbps)
    // Signal strength only means something on Wi-Fi, so other transports get no transport info.
    if (transport == NetworkCapabilities.TRANSPORT_WIFI) shadowOf(caps).setTransportInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setRssi(rssi) })
    shadowOf(cm).setNetworkCapabilities(network, caps)
}

/** Runs [block] off the main thread while the main looper (Dispatchers.Main) keeps running. */
fun <T> inBackground(block: suspend () -> T): T {
    // The block runs on an IO thread so it can post to Dispatchers.Main without deadlocking the
    // test thread that owns the looper.
    val result = CoroutineScope(Dispatchers.IO).async { block() }
    while (!result.isCompleted) idleMain()
    // By now the Deferred has completed, so runBlocking returns at once: either the value or the
    // block's exception rethrown.
    return runBlocking { result.await() }
}

fun idleMain() {
    shadowOf(Looper.getMainLooper()).idle()
    // The pause gives the background threads time between looper passes instead of spinning.
    Thread.sleep(10)
}

/** Runs the main looper until [get] gives a value (about 6 s at most). */
fun <T : Any> await(get: () -> T?): T {
    // Each of the 300 tries idles the looper once, checks, then sleeps 20 ms, so about 6 s in all
    // before AssertionError fails the test.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Waits until the unique work [name] (if queued) has finished. */
fun awaitWork(name: String) {
    val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
    // The do-while idles at least once. Work that was never queued yields an empty list and counts
    // as finished.
    do idleMain() while (workManager.getWorkInfosForUniqueWork(name).get().any { !it.state.isFinished })
}

fun addServer(server: Server): Server = inBackground {
    // The repository returns the new row id as a Long; it is narrowed and written back into the
    // same Server object, which is also returned.
    server.id = koinGet<ServerRepository>().addServer(server).toInt()
    server
}

/**
 * Re-reads the row by id, and the non-null assertion fails the test if it is gone.
 */
fun stored(server: Server): Server = inBackground { koinGet<ServerRepository>().getServer(server.id)!! }
