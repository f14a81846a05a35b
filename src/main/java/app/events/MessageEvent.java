/*
 * Carries a purchase status and product id, and maps the status to a snackbar message resource.
 */
package app.events;

import com.zenretia.ismyserveronline.R;

import billing.PurchaseStatus;

/** A billing result for the screens' snackbars: the status and the product it concerns. */
public final class MessageEvent {
    public final PurchaseStatus status;
    public final String sku;

    public MessageEvent(PurchaseStatus status, String sku) {
        this.status = status;
        this.sku = sku;
    }

    public Integer getMessageRes() {
        // SUCCESS and CANCELED get their own text, and every other status gets the error text. A
        // null status throws NullPointerException at the switch.
        switch (status) {
            case SUCCESS:
                return R.string.billing_purchase_success;
            case CANCELED:
                return R.string.billing_purchase_canceled;
            default:
                return R.string.billing_purchase_error;
        }
    }
}
