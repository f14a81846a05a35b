/*
 * Checks that the sanity checker's warning count falls to zero once the current results are stored
 * as the reviewed ones. saveReviewState recomputes the count against whatever reviewed results are
 * stored in preferences.
 */
package app.alerts

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.data.prefs.Preferences
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class SanityCheckerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val checker = SanityChecker(app, PermissionRequirements(app), Preferences(app))

    @Test
    fun reviewedResultsAreNoLongerCounted() {
        // With exact alarms disallowed, the first save reports five warnings.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        checker.saveReviewState()
        assertEquals(5, checker.warningCountLiveData.value)
        // The current results are serialized with Gson under the reviewed-results key. commit()
        // writes synchronously, so the next saveReviewState reads them.
        Preferences(app).sharedPreferences.edit()
            .putString("LAST_REVIEWED_SANITY_CHECK", Gson().toJson(checker.resultsLiveData.value)).commit()
        checker.saveReviewState()
        assertEquals(0, checker.warningCountLiveData.value)
    }
}
