/*
 * Drives MainActivity by clicks: it adds a server that points at a loopback HTTP server, opens its
 * detail, waits for it to read online and exports its history to a CSV file. It then visits
 * settings, auto refresh and sanity check. await is the only waiting step: it advances the main
 * looper's clock and retries a getter until it gives non-null, so navigation and background work
 * have time to finish. Uncaught exceptions from any thread and log entries that carry a throwable
 * are both gathered, and both must be empty at the end.
 */
package com.zenretia.ismyserveronline

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.alerts.connectWifi
import app.donate.ExportSettingsFragment
import app.serverlist.ServerViewHolder
import com.sun.net.httpserver.HttpServer
import com.zenretia.ismyserveronline.models.server.Protocol
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.sanity.SanityCheckFragment
import com.zenretia.ismyserveronline.ui.server.ServerFragment
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment
import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment
import com.zenretia.ismyserveronline.ui.settings.AutoRefreshSettingsFragment
import com.zenretia.ismyserveronline.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

/** A walk through every screen from the app's start, by the user's clicks, with no exception in the log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AppWalkTest {
    /**
     * await reads it to report where a timeout happened, so it is assigned before the first await.
     */
    private lateinit var activity: MainActivity

    private fun <T : Any> await(get: () -> T?): T {
        // Each of up to 500 rounds gives 20 ms of looper time and a 5 ms real sleep for background
        // threads, about 10 s of looper time in all. The return inside the inline repeat leaves
        // await itself with the first non-null value.
        repeat(500) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); get()?.let { return it }; Thread.sleep(5) }
        throw AssertionError("timed out at " + (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination)
    }

    /**
     * The safe cast gives null while another screen is primary, so await keeps waiting. Reified T
     * is what lets the cast check the type at run time.
     */
    private inline fun <reified T : Fragment> screen(): T = await {
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as? T
    }

    private fun back() = activity.onBackPressedDispatcher.onBackPressed()

    @Test
    fun walkThroughEveryScreenLogsNoException() {
        val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught throwables from any thread. The previous handler is restored in
        // finally so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path answers 200 with no body (length -1) and closes the exchange.
        http.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        http.start()
        try {
            connectWifi()
            // a device has the permission controller whose label the sanity screen reads (Robolectric logs its absence)
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "org.robolectric.permissioncontroller" })
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            screen<ServerListFragment>().binding.addButton.performClick()
            val edit = screen<ServerEditFragment>()
            await { edit.getServerEditViewModel().server }
            edit.binding.apply {
                serverAddNameEditText.setText("Local")
                // Calls the dropdown's item listener directly with HTTP's position, as picking
                // that item would; parent and view are passed as null.
                protocolDropdown.onItemClickListener.onItemClick(null, null, Protocol.HTTP.ordinal, 0)
                serverAddUrlEditText.setText("127.0.0.1:${http.address.port}/")
                // Returns after one 20 ms idle, which lets work posted by the text changes run
                // before save.
                await { Unit }
                saveButton.performClick()
            }
            val list = screen<ServerListFragment>()
            await { list.binding.recyclerView.findViewHolderForAdapterPosition(0) as? ServerViewHolder }.itemLayout.performClick()

            val detail = screen<ServerFragment>()
            detail.binding.serverFab.performClick()
            await { detail.binding.serverStatusText.text.toString().takeIf { it == "Online" } }
            detail.binding.serverExportButton.performClick()
            val export = await { detail.childFragmentManager.findFragmentByTag("ExportSettingsFragment") as? ExportSettingsFragment }
            await { export.binding?.takeIf { it.exportHistoryOnline.isChecked } }.exportHistoryExport.performClick()
            val file = File.createTempFile("walk", ".csv")
            // Robolectric only records the started picker, so its result is fed back by hand:
            // RESULT_OK with the temp file's URI as the export target.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            await { file.readLines().firstOrNull() } // the check came after the screen set its end date: only the header
            back()

            screen<ServerListFragment>().binding.settingsButton.performClick()
            screen<SettingsFragment>().binding.settingsAutoRefreshLink.performClick()
            screen<AutoRefreshSettingsFragment>()
            back()
            screen<SettingsFragment>().binding.settingsSanityCheck.performClick()
            screen<SanityCheckFragment>()
            back()
            screen<SettingsFragment>()
        } finally {
            http.stop(0)
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Only entries with a throwable count; messages without one pass.
        val logged = ShadowLog.getLogs().filter { it.throwable != null }.map { "${it.tag}: ${it.msg}: ${it.throwable}" }
        assertEquals(emptyList<String>(), logged + uncaught.map { it.toString() })
    }
}
