/*
 * Checks that SettingsRepository falls back to default enum values when preferences hold names
 * that no longer exist, and reads valid names as stored.
 */
package app.data.server

import app.data.model.AutoRefreshUnit
import app.data.model.ThemeMode
import app.data.prefs.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    /**
     * A new repository per call re-reads preferences, so each assertion sees the values written
     * just before.
     */
    private fun repository() = SettingsRepository(Preferences(RuntimeEnvironment.getApplication()))

    @Test
    fun unknownStoredNamesFallBackToDefaults() {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so the next read already sees the unknown names.
        repository().prefs.sharedPreferences.edit().putString("AUTO_REFRESH_UNIT", "WEEK").putString("THEME", "BLUE").apply()
        // Both "WEEK" and "BLUE" match no enum constant, so the defaults MINUTE and SYSTEM come
        // back instead of an exception.
        assertEquals(AutoRefreshUnit.MINUTE, repository().autoRefreshSettings.unit)
        assertEquals(ThemeMode.SYSTEM, repository().theme)
        repository().prefs.sharedPreferences.edit().putString("THEME", "DARK").apply()
        assertEquals(ThemeMode.DARK, repository().theme)
    }
}
