/*
 * Shows LoveDialog in a Robolectric activity for different purchase lists. Each test checks which
 * headers, text and buttons are visible. show attaches the dialog and drains the main looper, so
 * the binding is complete when the assertions run. The purchase callback stores its argument in
 * bought, so a click can be traced to the item it passes.
 */
package app.donate

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import billing.ProductType
import billing.Purchase2
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.models.billing.SkuState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoveDialogTest {
    /**
     * Receives whatever the dialog hands to its purchase callback; null means nothing was bought.
     */
    private var bought: Any? = null

    private fun show(canBuyPro: Boolean, vararg purchases: Purchase2): LoveDialog {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() inflates any views, so the dialog's material views find
        // their attributes.
        controller.get().setTheme(R.style.Theme_App)
        val dialog = LoveDialog(purchases.toList(), { }, canBuyPro, { p: Any? -> bought = p })
        // show() only queues a fragment transaction, so the main looper is idled afterwards.
        dialog.show(controller.setup().get().supportFragmentManager, LoveDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Only VISIBLE counts: both INVISIBLE and GONE read as hidden.
     */
    private fun shown(view: View) = view.visibility == View.VISIBLE

    @Test
    fun unpaidStateOffersNoPurchaseWithoutSubscriptions() {
        val b = show(false, Purchase2(ProductType.PROSUB.sku, SkuState.MAY_PURCHASE, "1 €")).binding
        // Without the right to buy, only the subscription header shows; the buy and manage buttons
        // stay hidden even though the subscription is offered.
        assertEquals(listOf(false, false, false, true, false, false),
            listOf(b.loveDialogCoffeeHeader, b.loveDialogProHeader, b.loveDialogEarlyContent, b.loveDialogProSubHeader, b.loveDialogProButton, b.loveDialogManageSubscriptionButton).map(::shown))
        assertEquals(b.root.context.getString(R.string.subscription_unavailable), b.loveDialogProSubHeader.text.toString())
        // Only non-empty lines are counted, so blank separator lines in the content do not change
        // the expected seven.
        assertEquals(7, b.loveDialogContent.text.lines().count { it.isNotEmpty() })
    }

    @Test
    fun coffeeBuyerCanBuyTheSubscription() {
        val sub = Purchase2(ProductType.PROSUB.sku, SkuState.MAY_PURCHASE, "1 €")
        val b = show(true, Purchase2(ProductType.COFFEE.sku, SkuState.PURCHASED, null), sub).binding
        // A bought coffee shows its header and the early-access content, and the right to buy
        // shows the subscription button in place of the subscription header.
        assertEquals(listOf(true, true, true, false, true, false),
            listOf(b.loveDialogCoffeeHeader, b.loveDialogProHeader, b.loveDialogEarlyContent, b.loveDialogProSubHeader, b.loveDialogProButton, b.loveDialogManageSubscriptionButton).map(::shown))
        // The offer's price is placed into the button text.
        assertEquals("Get the Pro subscription for 1 €", b.loveDialogProButton.text.toString())
        // The click passes the offered subscription itself to the callback.
        b.loveDialogProButton.performClick()
        assertEquals(sub, bought)
    }

    @Test
    fun pendingAndActiveSubscriptionsShowTheManageLink() {
        // A pending subscription cannot be bought again, so the buy button hides and the manage
        // link shows.
        var b = show(true, Purchase2(ProductType.PROSUB.sku, SkuState.PENDING, "1 €")).binding
        assertEquals(b.root.context.getString(R.string.subscription_pending), b.loveDialogProSubHeader.text.toString())
        assertEquals(listOf(false, true), listOf(b.loveDialogProButton, b.loveDialogManageSubscriptionButton).map(::shown))
        b = show(true, Purchase2(ProductType.PRO.sku, SkuState.PURCHASED, null), Purchase2(ProductType.PROSUB.sku, SkuState.PURCHASED, "1 €")).binding
        // Once Pro and the subscription are owned, the Pro header and early content are hidden,
        // and the subscription header shows its active state next to the manage link.
        assertEquals(listOf(false, false, true, true), listOf(b.loveDialogProHeader, b.loveDialogEarlyContent, b.loveDialogManageSubscriptionButton, b.loveDialogProSubHeader).map(::shown))
        assertEquals(b.root.context.getString(R.string.subscription_active), b.loveDialogProSubHeader.text.toString())
    }
}
