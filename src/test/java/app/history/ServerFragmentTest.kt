/*
 * Opens the server screen in the real MainActivity after seeding the repository. It checks the
 * status card, the check-now button, paged and filtered history, the hourly chart with its
 * Pro-gated range, and the CSV export. Rows are written with applyServerUpdate at times relative
 * to one fixed now, so expected latencies, buckets and formatted dates can be computed from the
 * same numbers. The local await advances the looper clock on each pass, so delayed main-thread
 * work also runs.
 */
package app.history

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.alerts.addServer
import app.alerts.connectWifi
import app.alerts.inBackground
import app.alerts.koinGet
import app.billing.BillingChecker
import app.data.server.ServerRepository
import app.donate.ExportSettingsFragment
import app.server.Server
import app.server.ServerHistoryRecord
import app.server.ServerStatus
import app.server.ServerUpdate
import app.stats.StatusBucket
import billing.ProductType
import billing.SkuStateRecord
import com.sun.net.httpserver.HttpServer
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.billing.SkuState
import com.zenretia.ismyserveronline.models.server.HttpMethod
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.server.ServerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ServerFragmentTest {
    private lateinit var activity: MainActivity
    /**
     * Read once per test, so the row times and the expected export dates use the same instant.
     */
    private val now = System.currentTimeMillis()

    private fun <T : Any> await(get: () -> T?): T {
        // idleFor moves the looper clock 20 ms per try, so posted delays run. 500 tries give the
        // screen's loading time to finish.
        repeat(500) { get()?.let { return it }; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) }
        throw AssertionError("timed out")
    }

    /**
     * Every seeded server accepts HTTP 200 with GET. history pairs a status with how many
     * milliseconds ago it happened.
     */
    private fun server(type: ServerType = ServerType.PING_SERVER, url: String = "10.0.0.1", history: List<Pair<ServerStatus, Long>> = listOf()) =
        addServer(Server(type, "Box", url).apply { method = HttpMethod.GET; validHttpCodes.add(200) }).also { s ->
            inBackground { history.forEach { (status, ago) -> record(s.id, status, ago) } }
        }

    /**
     * The latency defaults to the age, so each row can be identified by its latency. Non-online
     * rows get the error "refused", and sslAndDomain fills all three date columns.
     */
    private suspend fun record(id: Int, status: ServerStatus, ago: Long, latency: Long = ago, sslAndDomain: Date? = null,
                               error: String? = if (status == ServerStatus.ONLINE) null else "refused") =
        koinGet<ServerRepository>().applyServerUpdate(ServerUpdate(id, status, latency, 200, null, sslAndDomain, sslAndDomain,
            sslAndDomain, null, error, Date(now - ago), false))

    /** The app started as on the device, then its server screen as the list opens it. */
    private fun open(id: Int): ServerFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The navigation controller may not exist until the activity's nav host has attached, so
        // it is awaited.
        await { host.navController }.navigate(R.id.serverFragment, bundleOf("serverId" to id))
        // The fragment appears only after the navigation transaction runs, so the lookup is
        // retried until it returns a ServerFragment.
        return await { host.childFragmentManager.primaryNavigationFragment as? ServerFragment }
    }

    /**
     * The adapter's items are cast to history rows, so a row of another type would throw.
     */
    private fun ServerFragment.history() = serverHistoryAdapter.items.map { it as ServerHistoryRecord }

    @Test
    fun statusCardShowsTheStoredServer() {
        val server = addServer(Server(ServerType.WEB_SERVER, "Shop", "https://shop.test").apply {
            method = HttpMethod.GET; checkSslValidity = true; checkDomainValidity = true
        })
        // One OFFLINE row, one minute old, with a latency of 120 and certificate and domain dates
        // thirty days ahead.
        inBackground { record(server.id, ServerStatus.OFFLINE, 60_000, 120, Date(now + 30 * 86_400_000L)) }
        val b = open(server.id).binding
        // The error text is taken only once the status text is set, so both fields come from the
        // same row.
        await { b.serverErrorMessage.text?.takeIf { b.serverStatusText.text.isNotEmpty() } }
        assertEquals(listOf("Offline", "GET https://shop.test", "Offline (120 ms)", "refused"),
            listOf(b.serverStatusText.text.toString(), b.serverAddress.text, b.serverInfoText.text, b.serverErrorMessage.text))
        // Only prefixes are checked, because the rest of these texts depends on the current time.
        assertTrue(b.serverStatusSince.text.startsWith("Since ") && b.serverLastCheck.text.startsWith("Last check: 20"))
        assertTrue(b.serverSslExpiration.text.startsWith("Certificate valid until 20") && b.serverDomainExpiration.text.startsWith("Domain valid until 20"))
        assertEquals(View.VISIBLE, b.webServerSection.visibility)
    }

    @Test
    fun checkNowRunsAgainstTheServerAndUpdatesCardAndHistory() {
        connectWifi()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        http.start()
        val fragment = open(server(ServerType.WEB_SERVER, "http://127.0.0.1:${http.address.port}/").id)
        // The empty-history message marks the end of loading, so the click is made only
        // afterwards.
        await { fragment.binding.serverNoHistoryTextView.takeIf { it.visibility == View.VISIBLE } }
        fragment.binding.serverFab.performClick()
        // One new history row is expected from the single check against the loopback server.
        val row = await { fragment.history().singleOrNull() }
        http.stop(0)
        assertEquals(ServerStatus.ONLINE to 200, row.status to row.httpCode)
        await { fragment.binding.serverStatusText.text.toString().takeIf { it == "Online" } }
        assertEquals(View.GONE, fragment.binding.serverNoHistoryTextView.visibility)
    }

    @Test
    fun historyLoadsPagesOf50NewestFirstAndFiltersByStatus() {
        // 60 rows one minute apart, with even minutes ONLINE and odd minutes OFFLINE, so 30 rows
        // of each.
        val history = (1..60L).map { (if (it % 2 == 0L) ServerStatus.ONLINE else ServerStatus.OFFLINE) to it * 60_000 }
        val fragment = open(server(history = history).id)
        // The first page holds 50 rows, newest first, so the latencies rise from 60 000 to 3 000
        // 000.
        assertEquals((1..50L).map { it * 60_000 }, await { fragment.history().takeIf { it.size == 50 } }.map { it.latency })
        // A scroll well past the end makes the list load the remaining 10 rows.
        fragment.binding.serverHistoryRecyclerView.scrollBy(0, 100_000)
        await { fragment.history().takeIf { it.size == 60 } }
        // Unchecking the online filter reloads the list with only the 30 OFFLINE rows.
        fragment.binding.filterOnlineCheckBox.isChecked = false
        val offline = await { fragment.history().takeIf { it.size == 30 } }
        assertEquals(setOf(ServerStatus.OFFLINE), offline.map { it.status }.toSet())
    }

    @Test
    fun chartShowsHourlyBucketsAndGatesThe30DayRange() {
        // Formatting to the hour and parsing back gives the start of the current hour. Because
        // record subtracts its age from now, an age of now - hour places a row exactly at that
        // moment.
        val hour = SimpleDateFormat("yyyy/MM/dd H").let { it.parse(it.format(Date(now)))!!.time }
        val server = server()
        inBackground {
            // Two ONLINE rows at the current hour with latencies 100 and 300; the expected last
            // bucket is ONLINE with 200.
            record(server.id, ServerStatus.ONLINE, now - hour, 100); record(server.id, ServerStatus.ONLINE, now - hour, 300)
            // Adding 7 200 000 ms to the age moves these rows two hours back. The expected bucket
            // there is TIMEOUT with 50, and the hour between them, having no rows, is UNKNOWN with
            // 0.
            record(server.id, ServerStatus.TIMEOUT, now - hour + 7_200_000, 50); record(server.id, ServerStatus.ONLINE, now - hour + 7_200_000, 10)
        }
        val fragment = open(server.id)
        val day = await { fragment.binding.serverHistoryChart.chartItems?.takeIf { it.isNotEmpty() } }.map { it as StatusBucket }
        assertEquals(24, day.size)
        // The last three of the 24 hourly buckets are two hours ago, one hour ago and the current
        // hour.
        assertEquals(listOf(ServerStatus.TIMEOUT to 50f, ServerStatus.UNKNOWN to 0f, ServerStatus.ONLINE to 200f), day.takeLast(3).map { it.status to it.latency })
        val adapter = fragment.binding.timeRangeSpinner.adapter as ServerSpinnerAdapter
        // The third time range is disabled while nothing is bought.
        assertEquals(listOf(true, true, false), (0..2).map(adapter::isEnabled))
        // Saving a purchased subscription enables it, and the adapter is polled until it does.
        koinGet<BillingChecker>().saveSkuStates(listOf(SkuStateRecord(ProductType.PROSUB.sku, SkuState.PURCHASED)))
        await { adapter.isEnabled(2).takeIf { it } }
        // The selection is sent to the listener directly, and the chart then holds 30 buckets.
        fragment.binding.timeRangeSpinner.onItemSelectedListener!!.onItemSelected(null, null, 2, 2)
        assertEquals(30, await { fragment.binding.serverHistoryChart.chartItems?.takeIf { it.size == 30 } }.size)
    }

    @Test
    fun exportWritesTheChosenStatusesOfTheLastWeekToTheFile() {
        // Rows one day, two days and ten days old. The ten-day row falls outside the week that the
        // export is expected to cover.
        val id = server(history = listOf(ServerStatus.ONLINE to 86_400_000L, ServerStatus.OFFLINE to 172_800_000L, ServerStatus.ONLINE to 864_000_000L)).id
        // An ERROR row 1.5 days old, whose message holds a comma, quotes and a newline, tests CSV
        // quoting.
        inBackground { record(id, ServerStatus.ERROR, 129_600_000L, error = "refused, \"reset\"\nagain") }
        val fragment = open(id)
        fragment.binding.serverExportButton.performClick()
        val export = await { fragment.childFragmentManager.findFragmentByTag("ExportSettingsFragment") as? ExportSettingsFragment }
        val b = await { export.binding?.takeIf { it.exportHistoryOnline.isChecked } }
        // Without Pro, the date-range info chip shows and the all-dates option is unchecked and
        // disabled.
        assertEquals(listOf(true, false, false), listOf(b.exportHistoryDateRangeProInfoChip.visibility == View.VISIBLE, b.exportHistoryAllDates.isChecked, b.exportHistoryAllDates.isEnabled))
        // With offline unchecked, the OFFLINE row is dropped, leaving the ONLINE and ERROR rows of
        // the last week.
        b.exportHistoryOffline.isChecked = false
        b.exportHistoryExport.performClick()
        // The file already holds text, and the expected lines show it must be replaced rather than
        // appended to.
        val file = File.createTempFile("history", ".csv").apply { writeText("an older export\n") }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The result hands the file's URI back as the created document the export writes to.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val lines = await { file.readLines().takeIf { it.size > 1 } }
        // The dates are formatted with the export's pattern in the same default zone.
        val (date, errorDate) = listOf(86_400_000L, 129_600_000L).map { SimpleDateFormat("yyyy/MM/dd H:mm:ss").format(Date(now - it)) }
        // The error field is quoted with its inner quotes doubled. Its newline stays inside the
        // field, so readLines splits that record into two lines. The latency column repeats the
        // age in milliseconds.
        assertEquals(listOf("Created at,Status,Latency (ms),Http code,Error", "$date,ONLINE,86400000,200,",
            "$errorDate,ERROR,129600000,200,\"refused, \"\"reset\"\"", "again\""), lines)
    }
}
