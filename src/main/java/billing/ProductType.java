/*
 * Lists the products that can be bought. Each has its store SKU, a subscription flag and the
 * string resource for its name.
 */
package billing;

import com.zenretia.ismyserveronline.R;

public enum ProductType {
    COFFEE("com.zenretia.coffee", false, R.string.billing_product_coffee),
    PRO("com.zenretia.ismyserveronline.pro", false, R.string.billing_product_default_name),
    /**
     * PROSUB is the only subscription.
     */
    PROSUB("com.zenretia.ismyserveronline.prosub", true, R.string.billing_product_prosub);

    private final String sku;
    private final boolean subscription;
    private final int nameRes;

    ProductType(String sku, boolean subscription, int nameRes) {
        this.sku = sku;
        this.subscription = subscription;
        this.nameRes = nameRes;
    }

    public String getSku() {
        return sku;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public int nameRes() {
        return nameRes;
    }

    /**
     * Every product returns the same format resource, whatever its nameRes.
     */
    public int formatRes() {
        return R.string.billing_product_default_format;
    }
}
