package app.donate

import android.os.Looper
import android.view.View
import app.events.MessageEvent
import billing.ProductType
import billing.Purchase2
import billing.PurchaseStatus
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.billing.SkuState
import com.zenretia.ismyserveronline.ui.MainActivity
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
    fun proDialogOpensUnpaidBuyingEndsInTheBillingErrorAndRateOpensTheStore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showServerList()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(LoveDialog.TAG) as LoveDialog
        val b = dialog.binding
        assertEquals(activity.getString(R.string.subscription_unavailable), b.loveDialogProSubHeader.text.toString())
        assertEquals(View.GONE, b.loveDialogProButton.visibility)
        dialog.dismissCallback.invoke(Purchase2(ProductType.PROSUB.sku, SkuState.MAY_PURCHASE, null))
        val event = activity.getViewModel().billingStatus.value as MessageEvent
        assertEquals(PurchaseStatus.ERROR, event.status)
        b.loveDialogStoreAction.performClick()
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
