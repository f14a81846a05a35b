/*
 * Wraps launching a billing purchase as a no-argument function, so it can be passed along and run
 * later.
 */
package app.data.server;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchPurchaseAction implements Function0<Unit> {
    public final BillingManager manager;
    public final Activity activity;
    public final BillingFlowParams.Builder params;

    public LaunchPurchaseAction(BillingManager manager, Activity activity, BillingFlowParams.Builder params) {
        this.manager = manager;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Unit invoke() {
        // The builder is built only when invoked, so edits made to it before then are included.
        manager.billingClient.launchBillingFlow(activity, params.build());
        return Unit.INSTANCE;
    }
}
