/*
 * Outcome of a purchase attempt: success, cancellation or error.
 */
package billing;

public enum PurchaseStatus {
    SUCCESS,
    CANCELED,
    ERROR
}
