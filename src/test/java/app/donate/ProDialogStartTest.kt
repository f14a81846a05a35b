/*
 * Goes from the settings screen's Pro chip to LoveDialog inside the real MainActivity. Purchases
 * and the billing error flag are set directly on the activity's view model. The store action must
 * start a market intent for the app's own package. Buying while the billing error flag is set must
 * show the purchase error in the settings screen's snackbar.
 */
package app.donate

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import billing.ProductType
import billing.Purchase2
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.billing.SkuState
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ProDialogStartTest {
    @Test
    fun settingsProChipOpensTheDialogRateOpensTheStoreAndUnpaidBuyingShowsTheBillingError() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The navigation happens on the main looper, so it is idled before the settings fragment
        // is looked up.
        host.navController.navigate(R.id.settingsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        // the store's answer, given by the test: the subscription is offered
        activity.getViewModel().billingError.value = true
        activity.getViewModel().purchases.value = arrayListOf(Purchase2(ProductType.PROSUB.sku, SkuState.MAY_PURCHASE, "1 €"))
        // The chip opens LoveDialog on the activity's fragment manager, where it is found by its
        // tag.
        settings.binding.settingsSslProChip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(LoveDialog.TAG) as LoveDialog
        dialog.binding.loveDialogStoreAction.performClick()
        // The store action must open the market details URI for the app's own package id.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.data.toString())
        // the activity registered first; the screen the purchase was started from shows the error too
        dialog.binding.loveDialogProButton.performClick()
        // Idling is needed before reading, because the snackbar appears through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // Material's snackbar_text id finds the message inside the snackbar attached to the
        // settings screen's anchor.
        val message = settings.binding.snackbarAnchor.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.billing_purchase_error), message.text.toString())
    }
}
