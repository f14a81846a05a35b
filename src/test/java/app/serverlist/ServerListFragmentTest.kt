/*
 * Drives the server list screen inside MainActivity under Robolectric, with servers seeded
 * straight into the repository and preferences written before launch. rows flattens the adapter
 * into names, with folder headers in brackets, so each test can await an exact order. The tests
 * cover sorting, the sort sheet, status checks against a local HTTP server, swipe delete and
 * disable with snackbar undo, and folder rename. Most of these run by calling the same listeners
 * the views use, and HostDns is installed as a shadow for every test.
 */
package app.serverlist

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.alerts.HostDns
import app.alerts.await
import app.alerts.connectWifi
import app.billing.BillingChecker
import app.billing.BillingLocalStore
import app.data.repository.SettingRepository
import app.data.server.ServerRepository
import app.data.server.SettingsRepository
import app.donate.SortFragment
import app.donate.StringPickerDialog
import app.server.Server
import app.server.ServerItemFolder
import app.server.ServerItemServer
import app.server.ServerStatus
import billing.ProductType
import billing.SkuStateRecord
import com.google.android.material.materialswitch.MaterialSwitch
import com.sun.net.httpserver.HttpServer
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.billing.SkuState
import com.zenretia.ismyserveronline.models.server.HttpMethod
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import request.EventType
import sort.OrderBy
import sort.SortBy
import touch.ServerTouchCallback
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, shadows = [HostDns::class])
class ServerListFragmentTest {
    private val repo get() = GlobalContext.get().get<ServerRepository>()
    /**
     * Reaches through the SettingRepository binding to the SettingsRepository behind it, so tests
     * can read and write the raw preference keys that the screen uses.
     */
    private val prefs get() = (GlobalContext.get().get<SettingRepository>() as SettingsRepository).prefs.sharedPreferences

    /**
     * Stores a GET web server that accepts 200, then sets its status in a second call, and returns
     * the new row's id.
     */
    private fun add(name: String, folder: String = "", status: ServerStatus = ServerStatus.UNKNOWN, url: String = "http://$name.test") = runBlocking {
        val id = repo.addServer(Server(ServerType.WEB_SERVER, name, url).also { it.folder = folder; it.method = HttpMethod.GET; it.validHttpCodes.add(200) }).toInt()
        repo.updateServerStatus(id, status)
        id
    }

    /**
     * Records the COFFEE product as purchased; as the first test shows, folder grouping applies
     * only once this is stored.
     */
    private fun unlockFolders() = (GlobalContext.get().get<BillingLocalStore>() as BillingChecker)
        .saveSkuStates(listOf(SkuStateRecord(ProductType.COFFEE.sku, SkuState.PURCHASED)))

    private fun launch(): ServerListFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The list is the nav host's first child fragment, so this waits until the start
        // destination has been created.
        return await { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.firstOrNull() as? ServerListFragment }
    }

    private fun ServerListFragment.rows() = serverAdapter.items.map { if (it is ServerItemFolder) "[${it.name}]" else (it as ServerItemServer).server.name }
    private fun ServerListFragment.awaitRows(vararg rows: String) = await { rows().takeIf { it == rows.toList() } }
    /**
     * The undo button lives in the snackbar and is found by the Material action id under the
     * coordinator layout.
     */
    private fun ServerListFragment.clickUndo() = await { binding.coordinatorLayout.findViewById<View>(com.google.android.material.R.id.snackbar_action) }.performClick()

    @Test
    fun listShowsStoredServersSortedGroupedCountedOrEmpty() {
        // Committed before launch so the fragment reads name sort, descending order and folder
        // grouping on its first load.
        prefs.edit().putString("SERVER_SORT", SortBy.NAME.name).putString("SERVER_ORDER_BY", OrderBy.DESC.name).putBoolean("IS_GROUP_BY_FOLDER", true).commit()
        val fragment = launch()
        await { fragment.binding.emptyCard.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.INVISIBLE, fragment.binding.recyclerView.visibility)

        add("b", "x", ServerStatus.ONLINE); add("A", "y", ServerStatus.OFFLINE); add("c", "x", ServerStatus.DISABLED); add("d", "x", ServerStatus.ONLINE); add("e", "X", ServerStatus.DISABLED)
        // The servers were added after the screen loaded, so a SERVER_ADDED event is posted to
        // make it reload.
        fragment.getMainViewModel().getRequestState(EventType.SERVER_ADDED).post(true)
        fragment.awaitRows("e", "d", "c", "b", "A") // FOLDERS locked: not grouped
        assertEquals(View.GONE, fragment.binding.emptyCard.visibility)
        // The counts follow each server's status: b and d are online, A is offline, and the two
        // disabled servers count in none of the three.
        assertEquals("2", fragment.binding.onlineCount.binding.count.text.toString())
        assertEquals("1", fragment.binding.offlineCount.binding.count.text.toString())
        assertEquals("0", fragment.binding.unknownCount.binding.count.text.toString())

        unlockFolders()
        fragment.awaitRows("[X]", "e", "[x]", "d", "c", "b", "[y]", "A") // folders apart by case alone stay two
    }

    @Test
    fun sortSheetSavesItsChoices() {
        add("b", status = ServerStatus.ONLINE); add("a", status = ServerStatus.OFFLINE)
        val fragment = launch()
        fragment.awaitRows("a", "b")
        fragment.binding.sortButton.performClick()
        var sheet = await { fragment.childFragmentManager.findFragmentByTag("SortBottomSheetDialog") as? SortFragment }
        // Waits until all three sort options are laid out as children, since the clicks below
        // address them by position.
        val list = await { sheet.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sort_options_recycler)?.takeIf { it.childCount == 3 } }
        // The push switch stays disabled while nothing is purchased.
        assertFalse(sheet.requireView().findViewById<MaterialSwitch>(R.id.sort_options_notification_push).isEnabled)
        // The click relies on the option rows following SortBy order, so the STATUS ordinal is
        // also its row position.
        list.getChildAt(SortBy.STATUS.ordinal).performClick()
        // The expected order comes from the repository sorted the same way, so the test does not
        // fix how statuses rank.
        fragment.awaitRows(*runBlocking { repo.getSortedServers(SortBy.STATUS, OrderBy.ASC) }.map { it.name }.toTypedArray())
        assertEquals(SortBy.STATUS.name, prefs.getString("SERVER_SORT", null))
        assertEquals(OrderBy.ASC.name, prefs.getString("SERVER_ORDER_BY", null))

        fragment.binding.sortButton.performClick()
        // Opening the sheet again gives a new instance, so the wait accepts only a sheet other
        // than the first one, with its view built.
        sheet = await { (fragment.childFragmentManager.findFragmentByTag("SortBottomSheetDialog") as? SortFragment)?.takeIf { it.view != null && it != sheet } }
        sheet.requireView().findViewById<MaterialSwitch>(R.id.sort_options_notification_mail).isChecked = true
        // Checking this switch stores IS_COMPACT and puts the adapter in compact mode.
        assertTrue(prefs.getBoolean("IS_COMPACT", false))
        assertTrue(fragment.serverAdapter.compact)
        sheet.requireView().findViewById<View>(R.id.sort_options_notifications_upgrade).performClick() // locked: the chip opens the pro dialog
        await { fragment.requireActivity().supportFragmentManager.findFragmentByTag(app.donate.LoveDialog.TAG) }
    }

    @Test
    fun refreshAllAndCheckStatusCheckEnabledServers() {
        val hits = AtomicInteger()
        // Port 0 lets the system pick a free port; any path answers 200 with no body and adds one
        // hit.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, -1); it.close(); hits.incrementAndGet() }
            start()
        }
        try {
            val up = add("up", url = "http://127.0.0.1:${http.address.port}/")
            // The disabled server points at the same local server, so any request made for it
            // would show up in hits.
            val off = add("off", status = ServerStatus.DISABLED, url = "http://127.0.0.1:${http.address.port}/off")
            val fragment = launch()
            fragment.awaitRows("off", "up")
            connectWifi()
            fragment.binding.fab.performClick()
            await { runBlocking { repo.getServer(up) }!!.takeIf { it.status == ServerStatus.ONLINE } }
            await { fragment.serverAdapter.items.filterIsInstance<ServerItemServer>().firstOrNull { it.server.id == up && it.server.status == ServerStatus.ONLINE } }
            // Exactly one hit means the disabled server was skipped.
            assertEquals(1, hits.get())
            assertEquals(ServerStatus.DISABLED, runBlocking { repo.getServer(off) }!!.status)
            // the row menu's "check status" checks that one server again
            ServerMenuItemClickListener(fragment.serverAdapter, runBlocking { repo.getServer(up) }!!, 1).onMenuItemClick(null)
            await { hits.get().takeIf { it == 2 } }
            ServerRefreshListener(0, fragment).onRefresh() // pull to refresh checks them too
            await { hits.get().takeIf { it == 3 } }
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            http.stop(0)
        }
    }

    @Test
    fun rowActionsDeleteWithUndoAndEnableDisable() {
        val a = add("a"); add("b")
        val fragment = launch()
        fragment.awaitRows("a", "b")
        // Built by hand with the fragment's adapter and listener, so onSwiped can be called
        // directly instead of simulating a drag.
        val swipe = ServerTouchCallback(fragment.requireContext(), fragment.serverAdapter, ServerListLambda(fragment, 0))
        // Swiping the first row, a, deletes it; undo then puts it back in its place.
        swipe.onSwiped(await { fragment.binding.recyclerView.findViewHolderForAdapterPosition(0) }, 0)
        fragment.awaitRows("b")
        fragment.clickUndo()
        fragment.awaitRows("a", "b")

        val server = runBlocking { repo.getServer(a) }!!
        // Menu item 4 disables the server; undo then restores the status it had before, UNKNOWN.
        ServerMenuItemClickListener(fragment.serverAdapter, server, 4).onMenuItemClick(null)
        await { runBlocking { repo.getServer(a) }!!.takeIf { it.status == ServerStatus.DISABLED } }
        fragment.clickUndo()
        await { runBlocking { repo.getServer(a) }!!.takeIf { it.status == ServerStatus.UNKNOWN } }
    }

    @Test
    fun folderRenameRefusesAnEmptyName() {
        unlockFolders()
        prefs.edit().putBoolean("IS_GROUP_BY_FOLDER", true).commit()
        add("a", "x")
        val fragment = launch()
        fragment.awaitRows("[x]", "a")
        // With grouping on, position 0 is the folder header, whose holder carries the folder menu
        // button.
        val holder = await { fragment.binding.recyclerView.findViewHolderForAdapterPosition(0) as? ServerViewHolder }
        holder.folderMoreMenuButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The first item of the folder popup opens the rename dialog, which is found below by its
        // tag.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        val dialog = await { fragment.parentFragmentManager.findFragmentByTag("FolderStringPickerDialog") as? StringPickerDialog }
        val ok = await { (dialog.dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE) }
        // The dialog starts with the current name, so OK stays enabled until the input is cleared.
        assertTrue(ok.isEnabled)
        dialog.binding.stringPickerDialogInput.setText("")
        assertFalse(ok.isEnabled)
        dialog.binding.stringPickerDialogInput.setText("Work")
        assertTrue(ok.isEnabled)
        ok.performClick()
        fragment.awaitRows("[Work]", "a")
    }
}
