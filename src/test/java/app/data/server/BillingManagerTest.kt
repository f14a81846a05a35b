/*
 * Drives BillingManager through the Play Billing callbacks without a store connection. A purchase
 * reported as updated must unlock features and appear in purchasesData. Starting a purchase before
 * product details are loaded must throw, and a failed update must post an error event and unlock
 * nothing.
 */
package app.data.server

import android.app.Activity
import android.os.Looper
import app.billing.BillingChecker
import app.billing.Feature2
import app.data.prefs.Preferences
import billing.ProductType
import billing.Purchase2
import billing.PurchaseStatus
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.models.billing.SkuState
import errors.ProductNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val checker = BillingChecker(Preferences(app))
    private val manager = BillingManager(app, checker)

    /**
     * The list holds the features isSupported reports for the shared checker, in enum order.
     */
    private fun unlocked() = Feature2.values().filter { checker.isSupported(it) }
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun testMarkedPurchaseUnlocksItsFeatures() {
        // The JSON carries the fields Purchase reads: the subscription product id, a purchase
        // state, a token and an acknowledged flag.
        val json = """{"productIds":["${ProductType.PROSUB.sku}"],"purchaseState":0,"purchaseToken":"t","acknowledged":true}"""
        // Response code 0 is BillingResponseCode.OK.
        manager.onPurchasesUpdated(result(0), listOf(Purchase(json, "")))
        // Idling is needed before the assertions, because the manager's results are delivered
        // through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Feature2.values().toList(), unlocked())
        assertEquals(SkuState.PURCHASED, (manager.purchasesData.value as List<Purchase2>).single().state)
    }

    @Test
    fun purchaseErrorsPostTheErrorMessage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No product details were queried in this test, so launching the flow for the subscription
        // throws ProductNotFoundException.
        assertThrows(ProductNotFoundException::class.java) {
            manager.launchPurchaseFlow(activity, Purchase2(ProductType.PROSUB.sku, SkuState.MAY_PURCHASE, null))
        }
        // Response code 6 is BillingResponseCode.ERROR, and the purchase list is null as the
        // library sends on failure.
        manager.onPurchasesUpdated(result(6), null)
        val event = manager.purchaseResults.value as app.events.MessageEvent
        assertEquals(PurchaseStatus.ERROR, event.status)
        assertEquals(R.string.billing_purchase_error, event.messageRes)
        // The failed update must not unlock any feature.
        assertEquals(emptyList<Feature2>(), unlocked())
    }
}
