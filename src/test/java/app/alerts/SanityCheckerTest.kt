package app.alerts

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.os.PowerManager
import org.robolectric.RuntimeEnvironment
import app.data.prefs.Preferences
import com.google.gson.Gson
import com.zenretia.ismyserveronline.models.sanity.SanityStatus.ERROR
import com.zenretia.ismyserveronline.models.sanity.SanityStatus.OK
import com.zenretia.ismyserveronline.models.sanity.SanityStatus.WARNING
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class SanityCheckerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val checker = SanityChecker(app, FeatureSupport(app), Preferences(app))

    @Test
    fun refusedGrantsGiveErrorsAndWarnings() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val all = checker.collectSanityResults().all
        assertEquals(listOf(ERROR, ERROR, WARNING, WARNING, WARNING, WARNING), all.map { it.status })
        // on API 35 only the phone-state check (a few brands) is not required
        assertEquals(listOf(true, true, false, true, true, true), all.map { it.isRequired })
    }

    @Test
    fun grantedPermissionsGiveOk() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        assertEquals(List(6) { OK }, checker.collectSanityResults().all.map { it.status })
    }

    @Test
    fun reviewedResultsAreNoLongerCounted() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        checker.saveReviewState()
        assertEquals(5, checker.warningCountLiveData.value)
        Preferences(app).sharedPreferences.edit()
            .putString("LAST_REVIEWED_SANITY_CHECK", Gson().toJson(checker.resultsLiveData.value)).commit()
        checker.saveReviewState()
        assertEquals(0, checker.warningCountLiveData.value)
    }
}
