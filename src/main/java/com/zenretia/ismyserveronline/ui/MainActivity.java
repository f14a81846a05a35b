package com.zenretia.ismyserveronline.ui;

import E0.a_2;
import E0.f_2;

import F.d_2;

import H1.b_2;

import I4.c_2;

import J4.s_2;

import W4.h_2;
import W4.p_2;

import app.serveredit.ForwardingObserver;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Q_2;

import app.sequence.g_2;

import app.alerts.SanityChecker;

import com.zenretia.ismyserveronline.models.sanity.AppFeature;

import d5.l_2;

import app.data.server.BillingManager;
import data.SettingRepository;

import app.donate.LoveDialog;

import events.AppEvent;

import factory.ViewModelInitializer;

import h.i;

import app.init.ComponentInitializer;

import java.util.List;

import livedata.LockedLiveData;

import q0.E_2;

import ui.viewmodel.MainActivityCallbacks;
import ui.viewmodel.MainViewModel;

/**
 * Single activity that turns shared text into a new-server screen, wires the settings and billing
 * observers, and asks for the notification permission when needed.
 */
public final class MainActivity extends i {
    public static final int DEFAULT_VALUE = 0;
    public final c_2 viewModel = b_2.I(3, new ViewModelInitializer(this, 8, new ComponentInitializer(15, this)));
    public final c_2 billingLazy = b_2.I(1, new ComponentInitializer(14, this));

    public MainActivity() {

        ((f_2) t.d).f("androidx:appcompat", new a_2(this));
        i(new h.h_2(this));
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent data) {

        super.onActivityResult(i, i2, data);
        MainViewModel viewModel = getViewModel();
        viewModel.getClass();
        AppEvent event = AppEvent.SERVER_ADDED;

        if (i == 10){
            viewModel.billingRepository.getClass();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2131427356);

        // Text shared to the app is opened as the url of a new server (serverId -1)
        String type = getIntent().getType();
        Intent intent = this.getIntent();
        // Only a SEND intent with a text type is handled; a null type, action or extra text skips
        // navigation, and the rest of onCreate still runs.
        if (h_2.a(intent != null ? intent.getAction() : null, "android.intent.action.SEND")
                && type != null
                && l_2.V(type, "text/")) {
            final Intent intent2 = getIntent();
            if (intent2 != null) {
                String sharedText = intent2.getStringExtra("android.intent.extra.TEXT");
                if (sharedText != null) {

                    View view;
                    // Below API 28 the host view is looked up by hand, and a missing one fails
                    // with the same IllegalArgumentException.
                    if (Build.VERSION.SDK_INT >= 28) {
                        view = (View) d_2.a(this, 2131231098);
                    } else {
                        view = findViewById(2131231098);
                        if (view == null) {
                            throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                        }
                    }
                    h_2.d(view, "requireViewById<View>(activity, viewId)");

                    // Walk up from the host view to the first NavController set on it or a parent
                    c5.f_2 sequence = g_2.V(view, q0.c_2.x);
                    final c5.d_2 transformed = new c5.d_2(2, q0.c_2.y, sequence);

                    final c5.d_2 flattened = new c5.d_2(transformed);

                    final c5.c_2 iterator = new c5.c_2(flattened);
                    // Only the first controller found is used; finding none is a hard failure
                    // naming this activity and the host view id.
                    Object host = iterator.hasNext() ? iterator.next() : null;

                    E_2 nav = (E_2) host;
                    if (nav == null) {
                        StringBuilder sb = new StringBuilder("Activity ");
                        sb.append(this);
                        sb.append(" does not have a NavController set on ");
                        sb.append(2131231098);

                        throw new IllegalStateException(sb.toString());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("serverId", -1);
                    bundle.putString("url", sharedText);

                    nav.l(2131231271, bundle);
                }
            }
        }

        LockedLiveData settings = ((SettingRepository) this.billingLazy.getValue()).eventBus;
        // Callback indices 1 to 3 select which handler runs; index 0 is used by the dialog in
        // showServerList.
        MainActivityCallbacks callback1 = new MainActivityCallbacks(this, 1);
        settings.e(this, new ForwardingObserver(9, callback1));

        Q_2 purchases = getViewModel().purchases;
        MainActivityCallbacks callback2 = new MainActivityCallbacks(this, 2);
        purchases.e(this, new ForwardingObserver(9, callback2));

        LockedLiveData event = getViewModel().billingStatus;
        MainActivityCallbacks callback3 = new MainActivityCallbacks(this, 3);
        event.e(this, new ForwardingObserver(9, callback3));

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are never
        // asked; request code 6 identifies the reply.
        if (!((SanityChecker) getViewModel().sanityCheckService).collectSanityResults().getNotifications().allow(AppFeature.NOTIFICATION)
                && Build.VERSION.SDK_INT >= 33) {
            String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
            AppEvent appEvent = AppEvent.SERVER_ADDED;
            F.i.k(this, permissions, 6);
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
        ((SanityChecker) getViewModel().sanityCheckService).saveReviewState();
        MainViewModel viewModel = getViewModel();
        viewModel.getClass();

        BillingManager client = (BillingManager) viewModel.billingRepository;
        client.getClass();

        // Runs on every resume: when connection.a() is true it goes straight to the availability
        // check, otherwise the manager itself is handed to connection.b.
        Log.d(BillingManager.TAG, "Connect billing service");
        g1.b_2 connection = client.billingClient;
        if (connection.a()) {
            client.checkSubscriptionAvailability();
        } else {
            connection.b(client);
        }
    }

    static {
        h_2.b(p_2.a(MainActivity.class).b());
    }

    public final void showServerList() {

        List list = (List) getViewModel().purchases.d();
        // A null purchase list falls back to s_2.p, so the dialog never gets null.
        if (list == null) {
            list = s_2.p;
        }
        List licenseStates = list;

        Boolean errorState = (Boolean) getViewModel().billingError.d();

        // Only Boolean.TRUE sets the error flag; a null billingError value counts as false.
        new LoveDialog(
                licenseStates,
                new ComponentInitializer(13, this),
                !h_2.a(errorState, true) ? false : true,
                new MainActivityCallbacks(this, 0)
        ).a0(u(), LoveDialog.TAG);
    }
}
