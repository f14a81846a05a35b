package ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.P_2;
import androidx.lifecycle.Q_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.m0_2;

import api.AlarmScheduler;
import api.SanityCheckService;
import api.ServerStatusRefreshService;

import callback.RefreshCallback;

import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.play_billing.n_2;

import app.data.server.BillingManager;
import app.data.server.SettingsRepository;

import event.EventHolder;

import g1.q_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

import model.Feature2;

import repository.BillingRepository;
import repository.SettingRepository;

import request.EventType;

import app.alerts.CrashReporter;
import app.alerts.SanityChecker;
import app.alerts.ServerStatusChecker;

import storage.BillingChecker;
import storage.Preferences;

import timer.RefreshTask;

import util.ServerCountBinding;

import W4.h_2;

/**
 * Exposes repository LiveData to the main screen and drives the countdown to the next automatic
 * refresh.
 */
public final class MainViewModel extends m0_2 {

    public final SettingRepository settingsRepository;
    public final SanityCheckService sanityCheckService;
    public final CrashReporter analytics;
    public final BillingRepository billingRepository;
    public final AlarmScheduler sslRefreshService;
    public final AlarmScheduler domainNameRefreshService;
    public final HashMap requestStates = new HashMap();
    public final ServerCountBinding refreshTimer;
    public final Q_2 autoRefreshEnabled;
    public final Q_2 autoRefreshTime;
    public final P_2 autoRefreshPaused;
    public final Q_2 serverStatuses;
    public final Q_2 purchases;
    public final EventHolder billingStatus;
    public final Q_2 billingError;
    public final Q_2 serviceStatus;
    public final Q_2 sanityStatus;

    /**
     * Every argument is null-checked by name. Several are then cast to concrete classes, so any
     * other implementation throws ClassCastException here.
     */
    public MainViewModel(SettingRepository settingsRepository, ServerStatusRefreshService serverStatusRefreshService, SanityCheckService sanityCheckService, CrashReporter analytics, BillingRepository billingRepository, AlarmScheduler sslRefreshService, AlarmScheduler domainNameRefreshService) {
        h_2.e(settingsRepository, "settingsRepository");
        h_2.e(serverStatusRefreshService, "serverStatusRefreshService");
        h_2.e(sanityCheckService, "sanityCheckService");
        h_2.e(analytics, "analytics");
        h_2.e(billingRepository, "billingRepository");
        h_2.e(sslRefreshService, "sslRefreshService");
        h_2.e(domainNameRefreshService, "domainNameRefreshService");
        this.settingsRepository = settingsRepository;
        this.sanityCheckService = sanityCheckService;
        this.analytics = analytics;
        this.billingRepository = billingRepository;
        this.sslRefreshService = sslRefreshService;
        this.domainNameRefreshService = domainNameRefreshService;
        o0.a_2 scope = h0_2.k(this);
        ServerCountBinding serverCountBinding = new ServerCountBinding();
        serverCountBinding.scope = scope;
        this.refreshTimer = serverCountBinding;
        Preferences preferences = ((SettingsRepository) settingsRepository).prefs;
        // True only when both preferences are true, each defaulting to true when unset.
        // AUTO_REFRESH_ENABLED false gives false whatever DISPLAY_NEXT_AUTO_REFRESH_TIME holds.
        Boolean valueOf = Boolean.valueOf(preferences.sharedPreferences.getBoolean("AUTO_REFRESH_ENABLED", true) ? preferences.sharedPreferences.getBoolean("DISPLAY_NEXT_AUTO_REFRESH_TIME", true) : false);
        this.autoRefreshEnabled = new Q_2(valueOf);
        this.autoRefreshTime = new Q_2();
        ServerStatusChecker serverStatusChecker = (ServerStatusChecker) serverStatusRefreshService;
        Q_2 statusMap = serverStatusChecker.statusMap;
        // Derived from the status map through AllDisabledPredicate: true whenever no server update
        // is loading, including when the map is empty.
        this.autoRefreshPaused = h0_2.m(statusMap, AllDisabledPredicate.INSTANCE);
        this.serverStatuses = statusMap;
        BillingManager billingManager = (BillingManager) billingRepository;
        this.purchases = billingManager.purchasesData;
        this.billingStatus = billingManager.purchaseResults;
        this.billingError = billingManager.subscriptionAvailable;
        SanityChecker sanityChecker = (SanityChecker) sanityCheckService;
        this.serviceStatus = sanityChecker.resultsLiveData;
        this.sanityStatus = sanityChecker.warningCountLiveData;
        // Must stay after refreshTimer and autoRefreshTime are assigned, since scheduleAutoRefresh
        // uses both.
        scheduleAutoRefresh();
    }

    @Override
    public final void d() {
        g1.b_2 billingClient = ((BillingManager) this.billingRepository).billingClient;
        billingClient.f.l(H1.b_2.n0(12));
        try {
            if (billingClient.d != null) {
                billingClient.d.D();
            }
            if (billingClient.h != null) {
                q_2 connection = billingClient.h;
                // The connection's fields are changed under its lock, before the unbind below.
                synchronized (connection.p) {
                    connection.r = null;
                    connection.q = true;
                }
            }
            // Unbinds only when both the connection and its service are set. Clearing the
            // connection afterwards keeps a repeated call from unbinding twice.
            if (billingClient.h != null && billingClient.g != null) {
                n_2.d("BillingClient", "Unbinding from service.");
                billingClient.e.unbindService(billingClient.h);
                billingClient.h = null;
            }
            billingClient.g = null;
            ExecutorService executorService = billingClient.t;
            if (executorService != null) {
                executorService.shutdownNow();
                billingClient.t = null;
            }
        } catch (Exception e) {
            n_2.f("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            billingClient.a = 3;
        }
        Timer timer = (Timer) this.refreshTimer.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Creates one holder per event type on first request, named after the enum constant, and
     * returns that same holder on later calls.
     */
    public final EventHolder getRequestState(EventType eventType) {
        h_2.e(eventType, "requestCode");
        Map map = this.requestStates;
        Object eventHolder = map.get(eventType);
        if (eventHolder == null) {
            eventHolder = new EventHolder(eventType.name());
            map.put(eventType, eventHolder);
        }
        return (EventHolder) eventHolder;
    }

    public final boolean isFeatureSupported(Feature2 feature2) {
        BillingManager billingManager = (BillingManager) this.billingRepository;
        return ((BillingChecker) billingManager.localStore).isSupported(feature2);
    }

    /**
     * The same string is sent as both screen class and screen name of a screen_view event.
     */
    public final void trackScreenView(String str) {
        CrashReporter crashReporter = this.analytics;
        crashReporter.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", str);
        bundle.putString("screen_name", str);
        f0_2 analyticsClient = crashReporter.analytics.a_3;
        analyticsClient.getClass();
        analyticsClient.e(new q0_2(analyticsClient, null, "screen_view", bundle, false));
    }

    /**
     * Cancelling any running timer first ensures at most one countdown ticks.
     */
    public final void scheduleAutoRefresh() {
        ServerCountBinding serverCountBinding = this.refreshTimer;
        Timer timer = (Timer) serverCountBinding.timer;
        if (timer != null) {
            timer.cancel();
        }
        Preferences preferences = ((SettingsRepository) this.settingsRepository).prefs;
        // A missing key reads as -1, so it is treated the same as no scheduled refresh.
        long nextRefreshTime = preferences.sharedPreferences.getLong("NEXT_AUTO_REFRESH_TIME", -1L);
        // A negative stored time means no auto refresh is scheduled.
        if ((nextRefreshTime < 0 ? null : Long.valueOf(nextRefreshTime)) == null) {
            this.autoRefreshTime.k(null);
            return;
        }
        RefreshCallback refreshCallback = new RefreshCallback(16, this);
        Timer previousTimer = (Timer) serverCountBinding.timer;
        // Repeats the cancel above. Timer.cancel has no effect on an already-cancelled timer.
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        Timer newTimer = new Timer();
        // Ticks immediately, then every 500 ms, so twice per second.
        newTimer.scheduleAtFixedRate(new RefreshTask(serverCountBinding, refreshCallback), 0L, 500L);
        serverCountBinding.timer = newTimer;
    }
}
