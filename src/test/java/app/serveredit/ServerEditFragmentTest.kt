/*
 * Drives the server edit screen inside a real MainActivity under Robolectric and checks what
 * reaches the repository, which is resolved from Koin. Each test opens the screen through open,
 * then waits until the view model holds a server so the form is filled. open either navigates with
 * a serverId argument or lets a share intent route to the screen. Edits go through type and save,
 * and results are read back by polling the repository, since a save can finish after the click
 * returns.
 */
package app.serveredit

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.alerts.await
import app.data.server.ServerRepository
import app.donate.ConfirmDialog
import app.server.Server
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.models.server.TransportProtocol
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ServerEditFragmentTest {
    /**
     * Looked up on every access instead of once, so it always uses the Koin graph of the app that
     * is running.
     */
    private val repo get() = GlobalContext.get().get<ServerRepository>()
    private lateinit var activity: MainActivity

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Opens the edit screen as the app does (shared text when [intent] says so) and waits for its form. */
    private fun open(serverId: Int = -1, intent: Intent? = null): ServerEditFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Without an intent the activity starts on its default screen, so the test navigates to
        // the edit destination itself. The default serverId of -1 is what the tests use when
        // adding a new server.
        if (intent == null) await { host().navController }.navigate(R.id.serverEdit, bundleOf("serverId" to serverId))
        // Returns only once the edit fragment is the primary navigation fragment and its view
        // model has a server, which is when the form fields are filled.
        return await { (host().childFragmentManager.primaryNavigationFragment as? ServerEditFragment)?.takeIf { it.getServerEditViewModel().server != null } }
    }

    /**
     * The await on a block that is never null serves only as a settle step after each edit or
     * click.
     */
    private fun ServerEditFragment.type(view: TextView, text: String) { view.text = text; await { Unit } }
    private fun ServerEditFragment.save() { binding.saveButton.performClick(); await { Unit } }
    private fun servers() = runBlocking { repo.getAllServers() }

    @Test
    fun webAppAndPingServersAreAddedThroughTheForm() {
        open().apply {
            type(binding.serverAddNameEditText, "Web"); type(binding.serverAddUrlEditText, "example.com"); save()
        }
        await { servers().singleOrNull() }.let { assertEquals("https://example.com" to listOf(200), it.url to it.validHttpCodes) }
        open().apply {
            binding.appButton.performClick(); type(binding.serverAddNameEditText, "App"); type(binding.serverAddUrlEditText, "10.0.0.1")
            type(binding.serverAddPortEditText, "8080"); save()
        }
        await { servers().find { it.name == "App" } }.let { assertEquals(listOf(ServerType.APP_SERVER, 8080, TransportProtocol.TCP), listOf(it.type, it.port, it.transportProtocol)) }
        open().apply {
            binding.pingButton.performClick(); type(binding.serverAddNameEditText, "Ping"); type(binding.serverAddUrlEditText, "10.0.0.2"); save()
        }
        // A ping server whose advanced fields are left untouched is saved with TTL 115 and packet
        // size 56.
        await { servers().find { it.name == "Ping" } }.let { assertEquals(listOf(ServerType.PING_SERVER, 115, 56), listOf(it.type, it.ttl, it.packetSize)) }
    }

    @Test
    fun invalidFieldsShowTheirMessagesAndNothingIsSaved() {
        val fragment = open()
        fragment.save()
        assertEquals("Required", fragment.binding.nameLayout.error)
        assertEquals("Required", fragment.binding.urlLayout.error)
        fragment.binding.appButton.performClick()
        fragment.type(fragment.binding.serverAddPortEditText, "70000")
        // 70000 is above the largest port, 65535, and the error shows as soon as the field
        // changes, before any save.
        assertEquals("Must be at most 65535", fragment.binding.portLayout.error)
        fragment.binding.pingButton.performClick()
        fragment.type(fragment.binding.serverAddTtlEditText, "0")
        fragment.type(fragment.binding.serverAddPacketSizeEditText, "65528")
        fragment.save()
        assertEquals("Enter a value between 1 and 255", fragment.binding.ttlLayout.error)
        assertEquals("Enter a value between 1 and 65527", fragment.binding.packetSizeLayout.error)
        // There is no condition to await when no save should happen, so a short fixed wait lets
        // any save that did start land before the repository is read.
        Thread.sleep(200)
        assertEquals(emptyList<Server>(), servers())
    }

    @Test
    fun anExistingServerFillsTheFormAndIsUpdated() {
        val id = runBlocking { repo.addServer(Server(ServerType.WEB_SERVER, "Old", "http://old.test").also { it.validHttpCodes.addAll(listOf(301, 200)) }) }.toInt()
        val fragment = open(id)
        // The stored URL is split: its scheme is shown in the protocol dropdown and the rest in
        // the URL field.
        assertEquals(listOf("Old", "old.test", "http://"), listOf(fragment.binding.serverAddNameEditText, fragment.binding.serverAddUrlEditText, fragment.binding.protocolDropdown).map { it.text.toString() })
        // Codes stored as 301 then 200 come back as sorted strings.
        assertEquals(listOf("200", "301"), fragment.getServerEditViewModel().validHttpCodes.value)
        fragment.type(fragment.binding.serverAddNameEditText, "New")
        fragment.save()
        // The same id is kept and the URL is unchanged, so the save updated the row instead of
        // adding a second one.
        await { servers().single().takeIf { it.name == "New" } }.let { assertEquals(listOf(id, "http://old.test"), listOf(it.id, it.url)) }
    }

    @Test
    fun sharedUrlBecomesAWebServerNamedAfterItsHost() {
        val fragment = open(intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.example.com/status"))
        // The name is taken from the shared URL's host without the www label or the top-level
        // domain, capitalised, and the scheme is left out of the URL field.
        assertEquals(listOf("Example", "www.example.com/status"), listOf(fragment.binding.serverAddNameEditText, fragment.binding.serverAddUrlEditText).map { it.text.toString() })
        fragment.save()
        await { servers().singleOrNull() }.let { assertEquals(listOf(ServerType.WEB_SERVER, "Example", "https://www.example.com/status"), listOf(it.type, it.name, it.url)) }
    }

    @Test
    fun backWithChangesAsksToSaveDiscardOrCancel() {
        val fragment = open()
        fragment.type(fragment.binding.serverAddNameEditText, "Changed")
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = await { (fragment.childFragmentManager.findFragmentByTag(ConfirmDialog.TAG) as? ConfirmDialog)?.dialog as? AlertDialog }
        // The neutral button must be shown, giving the dialog a third choice; the negative one
        // discards, so leaving the screen stores nothing.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).visibility)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        await { host().navController.currentDestination?.takeIf { it.id != R.id.serverEdit } }
        assertEquals(emptyList<Server>(), servers())
    }

    @Test
    fun unpaidContentCheckIsLockedBehindTheProChip() {
        val fragment = open()
        assertEquals(View.VISIBLE, fragment.binding.proChip.visibility)
        assertEquals(false, fragment.binding.checkContentSwitch.isEnabled)
    }
}
