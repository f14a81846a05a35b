/*
 * Wraps one billing client call as a Function0, so BillingManager can queue it and run it later,
 * once the client is connected. The kind field picks the call and also decides how first and
 * second are cast, so a mismatched trio fails with ClassCastException when the call runs rather
 * than when it is built. Every call is asynchronous: its result comes back through the manager or
 * through a callback.
 */
package lambdas;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import app.data.server.BillingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** BillingManager's queued client calls: kind 5 acknowledges, 6 queries purchases, 7 product details. */
public final class ProcessLambda implements Function0<Unit> {
    /**
     * For kind 6 this is the product type String; for every other kind it is the BillingManager.
     */
    public final Object first;
    public final int kind;
    /**
     * Holds the acknowledge params builder for kind 5, the BillingManager for kind 6, and the
     * QueryProductDetailsParams for any other kind.
     */
    public final Object second;

    public ProcessLambda(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 5: {
                BillingManager manager = (BillingManager) first;
                // The params are built only now, when the queued call runs. The manager itself is
                // passed as the listener that receives the acknowledge result.
                manager.billingClient.acknowledgePurchase(((AcknowledgePurchaseParams.Builder) second).build(), manager);
                break;
            }
            case 6: {
                String productType = (String) first;
                BillingManager manager = (BillingManager) second;
                manager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), (result, purchases) -> {
                    // Response code 0 is the billing library's OK. With any other code the
                    // returned purchases are dropped and nothing is saved.
                    if (result.getResponseCode() == 0) {
                        manager.savePurchases(productType, purchases);
                    }
                });
                break;
            }
            // Any kind other than 5 or 6 runs as a product details query, so 7 and every unknown
            // kind take this branch.
            default: {
                BillingManager manager = (BillingManager) first;
                manager.billingClient.queryProductDetailsAsync((QueryProductDetailsParams) second, manager);
                break;
            }
        }
        // Unit is returned only to satisfy Function0; the real outcome arrives through the
        // listeners.
        return Unit.INSTANCE;
    }
}
