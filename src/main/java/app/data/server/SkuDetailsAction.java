/*
 * Runs as a coroutine body over a batch of product details. Each one is cached under its product
 * id, and its price goes through BillingChecker.saveSkuName, which also republishes the purchase
 * list.
 */
package app.data.server;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.billing.BillingChecker;

/** Caches the queried product details for the purchase flow and stores each product's price text. */
public final class SkuDetailsAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<ProductDetails> productDetails;
    public final BillingManager manager;

    public SkuDetailsAction(List<ProductDetails> productDetails, BillingManager manager) {
        this.productDetails = productDetails;
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        for (ProductDetails details : productDetails) {
            // A later detail with the same product id replaces the earlier one.
            manager.productDetailsCache.put(details.getProductId(), details);
            ((BillingChecker) manager.localStore).saveSkuName(details.getProductId(), price(details));
        }
        return Unit.INSTANCE;
    }

    /**
     * Prefers the one-time offer's price. For a subscription it takes the first offer's last
     * pricing phase, so phases [free trial, 4.99] give 4.99. It returns null when there is no
     * offer or no phase.
     */
    private static String price(ProductDetails details) {
        if (details.getOneTimePurchaseOfferDetails() != null) {
            return details.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        return phases.isEmpty() ? null : phases.get(phases.size() - 1).getFormattedPrice();
    }
}
