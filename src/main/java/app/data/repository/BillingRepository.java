/*
 * Starts a purchase flow for a purchase from an activity; it may throw ProductNotFoundException.
 */
package app.data.repository;

import android.app.Activity;

import billing.Purchase2;
import errors.ProductNotFoundException;

public interface BillingRepository {
    void launchPurchaseFlow(Activity activity, Purchase2 purchase) throws ProductNotFoundException;
}
