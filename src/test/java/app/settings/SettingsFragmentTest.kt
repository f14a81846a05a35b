/*
 * Drives the settings screens inside MainActivity under Robolectric and reads the results back
 * from the shared preferences, the alarm manager shadow and the repository. Dialogs are found by
 * fragment tag, or by title for number pickers. AlertDialog.type fills whichever picker input the
 * dialog has before OK is read or clicked. Paid rows are checked while locked, then unlock stores
 * the COFFEE purchase and the test waits for them to open. Backup and restore run through
 * onActivityResult with a file URI.
 */
package app.settings

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.alerts.await
import app.billing.BillingChecker
import app.billing.BillingLocalStore
import app.data.repository.SettingRepository
import app.data.server.ServerRepository
import app.data.server.SettingsRepository
import app.donate.ConfirmDialog
import app.donate.IntPickerDialogFragment
import app.server.Server
import billing.ProductType
import billing.SkuStateRecord
import com.google.gson.Gson
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.billing.SkuState
import com.zenretia.ismyserveronline.models.server.JsonServer
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.settings.AutoRefreshSettingsFragment
import com.zenretia.ismyserveronline.ui.settings.SettingsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SettingsFragmentTest {
    private val prefs get() = (GlobalContext.get().get<SettingRepository>() as SettingsRepository).prefs.sharedPreferences
    private val repo get() = GlobalContext.get().get<ServerRepository>()
    private lateinit var activity: MainActivity

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * Waits until the nav host's primary fragment is of the requested type, which also serves as
     * the wait after any navigation.
     */
    private inline fun <reified T : Fragment> screen() = await { host().childFragmentManager.primaryNavigationFragment as? T }

    private fun open(): SettingsFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { host().navController }.navigate(R.id.settingsFragment)
        return screen()
    }

    private fun unlock() = (GlobalContext.get().get<BillingLocalStore>() as BillingChecker)
        .saveSkuStates(listOf(SkuStateRecord(ProductType.COFFEE.sku, SkuState.PURCHASED)))

    private fun SettingsFragment.dialog(tag: String) = await { (childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog as? AlertDialog }
    /**
     * Several number pickers share one fragment class, so the title resource tells them apart.
     */
    private fun SettingsFragment.picker(title: Int) = await { childFragmentManager.fragments.filterIsInstance<IntPickerDialogFragment>().firstOrNull { it.titleResId == title }?.dialog as? AlertDialog }
    /**
     * Number and string pickers use different input ids, and findViewById returns null for the
     * absent one, so the safe call writes only the field that exists.
     */
    private fun AlertDialog.type(text: String): AlertDialog { findViewById<android.widget.EditText>(R.id.intPickerDialogInput)?.setText(text)
        findViewById<android.widget.EditText>(R.id.string_picker_dialog_input)?.setText(text); await { Unit }; return this }
    private fun AlertDialog.ok() = getButton(AlertDialog.BUTTON_POSITIVE)
    /**
     * Counts the alarms the alarm manager shadow currently holds.
     */
    private fun alarms() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.size

    @Test
    fun themeChoiceIsAppliedAndSaved() {
        val fragment = open()
        assertEquals("Version 1.0", fragment.binding.settingsVersion.text.toString())
        fragment.binding.settingsDisplayThemeDark.performClick()
        assertEquals("DARK", prefs.getString("THEME", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The default night mode is process-wide static state, so it is put back to follow-system
        // to keep later tests from starting dark.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun timeoutPickerRefusesValuesOutside1To300() {
        val fragment = open()
        fragment.binding.settingsServerTimeout.performClick()
        val dialog = fragment.picker(R.string.settings_timeout_title)
        // 301 and 0 fall outside 1 to 300 and disable OK; 45 is then accepted and saved.
        assertFalse(dialog.type("301").ok().isEnabled)
        assertFalse(dialog.type("0").ok().isEnabled)
        dialog.type("45").ok().performClick()
        // The fallback of 30 never equals 45, so the wait ends only once the value has been
        // written.
        assertEquals(45, await { prefs.getInt("TIMEOUT", 30).takeIf { it == 45 } })
    }

    @Test
    fun notificationEmailIsValidatedAndNeedsTheMailFeature() {
        val fragment = open()
        // Hidden until the purchase is stored.
        assertEquals(View.GONE, fragment.binding.settingsNotificationEmail.visibility)
        unlock()
        await { fragment.binding.settingsNotificationEmail.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val dialog = fragment.dialog("EmailStringPickerDialog")
        assertFalse(dialog.type("not-an-address").ok().isEnabled)
        dialog.type("me@example.com").ok().performClick()
        assertEquals("me@example.com", await { prefs.getString("NOTIFICATION_EMAIL", null) })
    }

    @Test
    fun expirySwitchesAndDayPickersAreSavedOnceUnlocked() {
        val fragment = open()
        // Without a purchase the SSL switch is disabled and the pro chip is shown.
        assertFalse(fragment.binding.settingsSslSwitch.isEnabled)
        assertEquals(View.VISIBLE, fragment.binding.settingsSslProChip.visibility)
        unlock()
        await { fragment.binding.settingsSslSwitch.takeIf { it.isEnabled } }.performClick()
        fragment.binding.settingsDomainSwitch.performClick()
        assertTrue(prefs.getBoolean("SSL_NOTIFICATION_ENABLED", false) && prefs.getBoolean("DOMAIN_NOTIFICATION_ENABLED", false))
        fragment.binding.settingsSslWarningDays.performClick()
        fragment.picker(R.string.settings_ssl_days_title).type("10").ok().performClick()
        fragment.binding.settingsDomainDaysBefore.performClick()
        fragment.picker(R.string.settings_domain_days_title).type("20").ok().performClick()
        // Saving is not immediate, so the wait holds until the domain value of 20 has arrived
        // along with the SSL value.
        assertEquals(10 to 20, await { (prefs.getInt("SSL_NOTIFICATION_BEFORE", 0) to prefs.getInt("DOMAIN_NOTIFICATION_BEFORE", 0)).takeIf { it.second == 20 } })
    }

    @Test
    fun autoRefreshSaveReschedulesAndBackWithChangesAsks() {
        open().binding.settingsAutoRefreshLink.performClick()
        var screen = screen<AutoRefreshSettingsFragment>()
        screen.binding.intervalInput.setText("7")
        // 7 is refused because 60 is not a multiple of it; 2 is accepted.
        assertEquals("The number of minutes must divide 60", screen.binding.intervalLayout.error)
        screen.binding.intervalInput.setText("2")
        // Picks the unit at position 1, which is saved as HOUR below; the await lets the change
        // settle.
        screen.binding.unitDropdown.onItemClickListener.onItemClick(null, null, 1, 1)
        await { Unit }
        assertEquals(null, screen.binding.intervalLayout.error)
        val before = alarms()
        screen.binding.saveButton.performClick()
        screen<SettingsFragment>()
        assertEquals("HOUR" to 2L, prefs.getString("AUTO_REFRESH_UNIT", null) to prefs.getLong("AUTO_REFRESH_VALUE", 0))
        // Saving schedules the refresh alarm, so at least one alarm exists and none were lost.
        assertTrue(alarms() >= maxOf(before, 1))
        // The settings row's summary is rebuilt from the saved unit and value.
        assertEquals("Every 2 hours", await { screen<SettingsFragment>().binding.settingsAutoRefreshLink.binding.description.text.toString().takeIf { it == "Every 2 hours" } })
        screen<SettingsFragment>().binding.settingsAutoRefreshLink.performClick()
        screen = screen()
        screen.binding.intervalInput.setText("5")
        // An unsaved change to 5 makes back ask first; the negative button discards it, so the
        // saved 2 stays.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = await { (screen.childFragmentManager.findFragmentByTag(ConfirmDialog.TAG) as? ConfirmDialog)?.dialog as? AlertDialog }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        screen<SettingsFragment>()
        assertEquals(2L, prefs.getLong("AUTO_REFRESH_VALUE", 0))
    }

    @Test
    fun backupWritesTheServersAsJsonAndRestoreReadsThemBack() {
        runBlocking { listOf("a", "b").forEach { repo.addServer(Server(ServerType.WEB_SERVER, it, "https://$it.test")) } }
        val fragment = open()
        // Filled with 10,000 characters, more than the backup, so any bytes the write left behind
        // would follow the JSON and break the parse below.
        val file = File.createTempFile("backup", ".json").apply { writeText("x".repeat(10_000)) } // a longer, older file
        // Request code 8 writes a backup to the returned URI, and code 9 below restores from it.
        fragment.onActivityResult(8, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val json = await { file.readText().takeIf { it.startsWith("[") } }
        val saved: List<JsonServer> = Gson().fromJson(json, JsonServerListType().type)
        assertEquals(listOf("a", "b"), saved.map { it.name }.sorted())
        fragment.onActivityResult(9, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val names = await { runBlocking { repo.getAllServers() }.takeIf { it.size == 4 } }.map { it.name to it.url }
        // Restore adds the servers instead of replacing them, so each name now appears twice with
        // its URL.
        assertEquals(listOf("a" to "https://a.test", "a" to "https://a.test", "b" to "https://b.test", "b" to "https://b.test"), names.sortedBy { it.first })
    }
}
