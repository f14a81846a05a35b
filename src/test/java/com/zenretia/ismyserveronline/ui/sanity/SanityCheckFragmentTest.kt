/*
 * Opens the sanity check screen with exact alarms refused and only fine location granted. It
 * checks each permission row's status and button, and which settings screen or permission request
 * the buttons start. It also checks that a grant made while the screen is shown is picked up on
 * resume. The binding is kept across pause and resume, so the same row views are read again after
 * the lifecycle change.
 */
package com.zenretia.ismyserveronline.ui.sanity

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.sanity.SanityStatus
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.view.SanityItemView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SanityCheckFragmentTest {
    private val SanityItemView.button get() = binding.button

    @Test
    fun rowsFollowPermissionsAndButtonsAsk() {
        // Set before the activity is built, so the screen's first read already sees exact alarms
        // refused.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.sanityCheckFragment)
        // Idling runs the navigation's fragment transaction, after which the sanity fragment is
        // the primary navigation fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val b = (host.childFragmentManager.primaryNavigationFragment as SanityCheckFragment).binding

        // API 35: the phone-state row is for a few brands only; location granted, the rest refused
        assertEquals(View.GONE, b.sanityCheckReadPhoneStatePermission.visibility)
        assertEquals(SanityStatus.ERROR, b.sanityCheckNotificationPermission.status)
        assertEquals(SanityStatus.OK, b.sanityCheckLocalisationPermission.status)
        assertEquals(SanityStatus.WARNING, b.sanityCheckBackgroundLocalisationPermission.status)
        // A refused row shows its button and a granted one hides it.
        assertEquals(View.VISIBLE, b.sanityCheckBackgroundLocalisationPermission.button.visibility)
        assertEquals(View.GONE, b.sanityCheckLocalisationPermission.button.visibility)

        b.sanityCheckAlarms.button.performClick()
        // Robolectric records started intents without opening them. nextStartedActivity removes
        // the intent it returns, so each one is read once.
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(activity).nextStartedActivity.action)
        b.sanityCheckNotificationPermission.button.performClick()
        // Robolectric shows no dialog and sends no answer; it only keeps the latest request's code
        // and permissions.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(6, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        // the grant is read again on resume; a request answered at once means "refused for good": app details open
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A pause then resume cycle runs the fragment's onResume again.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SanityStatus.OK, b.sanityCheckNotificationPermission.status)
        assertEquals(View.GONE, b.sanityCheckNotificationPermission.button.visibility)
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }
}
