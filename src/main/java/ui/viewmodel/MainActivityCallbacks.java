/*
 * Dispatches values observed by the main activity to its view model, with the branch chosen by the
 * index fixed at construction. A purchase starts the billing flow and turns a thrown failure into
 * an ERROR message. An app event can update the auto refresh display flag and restart the
 * countdown. A list or a message event reschedules the SSL and domain name refresh services.
 */
package ui.viewmodel;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.service.AlarmHelper;

import com.zenretia.ismyserveronline.ui.MainActivity;

import app.data.server.BillingManager;

import app.events.EventPayload;
import app.events.AppEvent;

import java.util.ArrayList;
import java.util.HashMap;

import app.events.MessageEvent;
import billing.PurchaseStatus;
import billing.Purchase2;

// Observer callbacks of the main activity; the index selects which one runs.
public final class MainActivityCallbacks extends Lambda implements Function1 {

    /**
     * Fixed per instance: 0 handles a Purchase2, 1 an AppEvent, 2 an ArrayList, and any other
     * value a MessageEvent, so the argument must match the type that its index expects or the cast
     * fails.
     */
    public final int index;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity, int index) {
        super(1);
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0: {
                Purchase2 purchase2 = (Purchase2) obj;
                Intrinsics.checkNotNullParameter(purchase2, "s");
                MainViewModel viewModel = mainActivity.getViewModel();
                viewModel.getClass();
                BillingManager billingManager = (BillingManager) viewModel.billingRepository;
                billingManager.getClass();
                // Starts as unit and is replaced only when the purchase flow throws. An ERROR
                // message carrying the product id is posted only for such a failure.
                Object failure = unit;
                try {
                    // Any Throwable from the flow is caught here, so a failing launch never
                    // propagates to the caller of invoke.
                    billingManager.launchPurchaseFlow(mainActivity, purchase2);
                } catch (Throwable th) {
                    failure = ResultKt.createFailure(th);
                }
                if (!(failure instanceof Result.Failure)) {
                    return unit;
                }
                // For example, if the launch throws for a purchase whose sku is "pro",
                // MessageEvent(ERROR, "pro") is set on the billing status holder.
                viewModel.billingStatus.setValue(new MessageEvent(PurchaseStatus.ERROR, purchase2.sku));
                return unit;
            }
            case 1: {
                AppEvent event = (AppEvent) obj;
                Intrinsics.checkNotNullParameter(event, "it");
                mainActivity.getClass();
                EventPayload payload = event.payload;
                Boolean displayTime = null;
                if (payload != null) {
                    HashMap data = payload.data;
                    // Only a Boolean stored under this key counts; a missing key, a null value or
                    // a value of another type leaves displayTime null, and the branch then does
                    // nothing.
                    if (data.containsKey("DISPLAY_AUTO_REFRESH_TIME")) {
                        Object value = data.get("DISPLAY_AUTO_REFRESH_TIME");
                        if (value != null && (value instanceof Boolean)) {
                            displayTime = (Boolean) value;
                        }
                    }
                }
                if (displayTime != null) {
                    MainViewModel viewModel = mainActivity.getViewModel();
                    // A false value is applied just like a true one, and the countdown is then
                    // rebuilt from the stored next refresh time.
                    viewModel.autoRefreshEnabled.setValue(displayTime);
                    viewModel.scheduleAutoRefresh();
                }
                return unit;
            }
            case 2: {
                // The list's contents are never read; its arrival alone reschedules both refresh
                // services.
                ArrayList arrayList = (ArrayList) obj;
                MainViewModel viewModel = mainActivity.getViewModel();
                AlarmHelper.schedule(viewModel.sslRefreshService, null, 3);
                AlarmHelper.schedule(viewModel.domainNameRefreshService, null, 3);
                return unit;
            }
            default: {
                Intrinsics.checkNotNullParameter((MessageEvent) obj, "it");
                MainViewModel viewModel = mainActivity.getViewModel();
                AlarmHelper.schedule(viewModel.sslRefreshService, null, 3);
                AlarmHelper.schedule(viewModel.domainNameRefreshService, null, 3);
                return unit;
            }
        }
    }
}
