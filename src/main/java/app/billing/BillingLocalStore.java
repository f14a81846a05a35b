/*
 * One question: whether a Feature2 is unlocked, as BillingChecker answers it.
 */
package app.billing;

public interface BillingLocalStore {
    boolean hasFeature(Feature2 feature);
}
