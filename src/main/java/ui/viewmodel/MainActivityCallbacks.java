package ui.viewmodel;

import H2.b_2;

import I4.f_2;
import I4.k_2;

import V4.l_2;

import W4.h_2;
import W4.i;

import alarm.AlarmHelper;

import com.zenretia.ismyserveronline.ui.MainActivity;

import app.data.server.BillingManager;

import event.AutoRefreshPayload;
import event.RefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;

import model.MessageEvent;
import model.MessageType;
import model.Purchase2;

// Observer callbacks of the main activity; the index selects which one runs.
public final class MainActivityCallbacks extends i implements l_2 {

    public final int index;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity, int index) {
        super(1);
        this.index = index;
        this.activity = mainActivity;
    }

    /**
     * Index 0 launches a purchase and 1 applies an auto-refresh setting. Index 2 and the default
     * both reschedule the SSL and domain-name refresh alarms.
     */
    @Override
    public final Object j(Object obj) {
        k_2 unit = k_2.a;
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0: {
                Purchase2 purchase2 = (Purchase2) obj;
                h_2.e(purchase2, "s");
                int defaultValue = MainActivity.DEFAULT_VALUE;
                MainViewModel viewModel = mainActivity.getViewModel();
                viewModel.getClass();
                BillingManager billingManager = (BillingManager) viewModel.billingRepository;
                billingManager.getClass();
                // Starts as unit and is replaced only when the purchase flow throws. An ERROR
                // message carrying the product id is posted only when the replacement is an f_2.
                Object failure = unit;
                try {
                    billingManager.launchPurchaseFlow(mainActivity, purchase2);
                } catch (Throwable th) {
                    failure = b_2.g(th);
                }
                if (!(failure instanceof f_2)) {
                    return unit;
                }
                viewModel.billingStatus.i(new MessageEvent(MessageType.ERROR, purchase2.productId));
                return unit;
            }
            case 1: {
                RefreshEvent refreshEvent = (RefreshEvent) obj;
                h_2.e(refreshEvent, "it");
                int defaultValue = MainActivity.DEFAULT_VALUE;
                mainActivity.getClass();
                AutoRefreshPayload autoRefreshPayload = refreshEvent.payload;
                Boolean bool = null;
                // The flag stays null, and nothing changes, when there is no payload or no key, or
                // when the key maps to null or a non-Boolean.
                if (autoRefreshPayload != null) {
                    HashMap hashMap = autoRefreshPayload.data;
                    if (hashMap.containsKey("DISPLAY_AUTO_REFRESH_TIME")) {
                        Object value = hashMap.get("DISPLAY_AUTO_REFRESH_TIME");
                        if (value != null && (value instanceof Boolean)) {
                            bool = (Boolean) value;
                        }
                    }
                }
                if (bool != null) {
                    MainViewModel viewModel = mainActivity.getViewModel();
                    // The new flag is published first, then the countdown timer is rebuilt from
                    // the stored next-refresh time.
                    viewModel.autoRefreshEnabled.i(bool);
                    viewModel.scheduleAutoRefresh();
                }
                return unit;
            }
            case 2: {
                ArrayList arrayList = (ArrayList) obj;
                // The list contents are not read; any emission triggers the same rescheduling as
                // the default branch.
                int defaultValue = MainActivity.DEFAULT_VALUE;
                MainViewModel viewModel = mainActivity.getViewModel();
                AlarmHelper.scheduleRefresh(viewModel.sslRefreshService, null, 3);
                AlarmHelper.scheduleRefresh(viewModel.domainNameRefreshService, null, 3);
                return unit;
            }
            default: {
                h_2.e((MessageEvent) obj, "it");
                int defaultValue = MainActivity.DEFAULT_VALUE;
                MainViewModel viewModel = mainActivity.getViewModel();
                AlarmHelper.scheduleRefresh(viewModel.sslRefreshService, null, 3);
                AlarmHelper.scheduleRefresh(viewModel.domainNameRefreshService, null, 3);
                return unit;
            }
        }
    }
}
