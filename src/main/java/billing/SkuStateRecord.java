/*
 * Immutable pair of a SKU string and its SkuState; it is Purchase2 without the name.
 */
package billing;

import com.zenretia.ismyserveronline.models.billing.SkuState;

public final class SkuStateRecord {
    public final String sku;
    public final SkuState state;

    public SkuStateRecord(String sku, SkuState state) {
        this.sku = sku;
        this.state = state;
    }
}
