/*
 * Checks that the purchase states stored in preferences decide the unlocked features. A coffee
 * purchase unlocks only the non-pro features, and a purchased subscription unlocks all of them.
 */
package app.billing

import app.data.prefs.Preferences
import billing.ProductType
import billing.SkuStateRecord
import com.zenretia.ismyserveronline.models.billing.SkuState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BillingCheckerTest {
    /**
     * A new checker is built for every query, so each result is read back from preferences rather
     * than from an earlier instance.
     */
    private fun checker() = BillingChecker(Preferences(RuntimeEnvironment.getApplication()))
    private fun unlocked() = Feature2.values().filter { checker().hasFeature(it) }

    @Test
    fun purchasesUnlockFeatures() {
        assertEquals(emptyList<Feature2>(), unlocked())
        // The pending subscription unlocks nothing, so only the coffee's non-pro features appear.
        checker().saveSkuStates(listOf(SkuStateRecord(ProductType.COFFEE.sku, SkuState.PURCHASED), SkuStateRecord(ProductType.PROSUB.sku, SkuState.PENDING)))
        assertEquals(Feature2.values().filter { !it.isProFeature }, unlocked())
        // This save lists only the subscription, yet the expected result is every feature.
        checker().saveSkuStates(listOf(SkuStateRecord(ProductType.PROSUB.sku, SkuState.PURCHASED)))
        assertEquals(Feature2.values().toList(), unlocked())
    }
}
