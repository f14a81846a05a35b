/*
 * Immutable: all three fields are final and set only by the constructor, so any change in state
 * needs a new instance.
 */
package billing;

import com.zenretia.ismyserveronline.models.billing.SkuState;

/** A product's stored state; name is its price text from the product details, or null. */
public final class Purchase2 {
    public final String sku;
    public final SkuState state;
    public final String name;

    public Purchase2(String sku, SkuState state, String name) {
        this.sku = sku;
        this.state = state;
        this.name = name;
    }
}
