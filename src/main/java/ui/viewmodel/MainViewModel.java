/*
 * Holds the main screen's state and exposes LiveData taken from the settings, server status,
 * billing and sanity check collaborators, which the constructor casts to their concrete classes.
 * It also drives an auto refresh countdown: scheduleAutoRefresh reads the stored next refresh time
 * and, when one exists, replaces the timer with one that fires every 500 ms. The constructor calls
 * scheduleAutoRefresh last, after every field is set. onCleared closes the billing connection and
 * cancels that timer. Request state holders are created lazily, one per event type.
 */
package ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.service.AlarmScheduler;
import app.service.ServerStatusRefreshService;

import app.init.ComponentInitializer;

import com.android.billingclient.api.BillingClient;

import app.data.server.BillingManager;
import app.data.server.SettingsRepository;

import app.events.EventHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import kotlinx.coroutines.CoroutineScope;

import app.billing.Feature2;

import app.data.repository.BillingRepository;
import app.data.repository.SettingRepository;

import request.EventType;

import app.alerts.CrashReporter;
import app.alerts.SanityChecker;
import app.alerts.ServerStatusChecker;

import app.billing.BillingChecker;
import app.data.prefs.Preferences;

import timer.CountdownTask;

import util.RefreshCountdown;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends ViewModel {

    public final SettingRepository settingsRepository;
    public final SanityChecker sanityCheckService;
    public final CrashReporter analytics;
    public final BillingRepository billingRepository;
    public final AlarmScheduler sslRefreshService;
    public final AlarmScheduler domainNameRefreshService;
    /**
     * Keyed by EventType and filled only through getRequestState.
     */
    public final HashMap requestStates = new HashMap();
    /**
     * Owns the countdown timer, whose timer field is replaced or cancelled by scheduleAutoRefresh
     * and onCleared.
     */
    public final RefreshCountdown refreshTimer;
    /**
     * MainActivityCallbacks overwrites this whenever an app event carries a Boolean display flag.
     */
    public final MutableLiveData autoRefreshEnabled;
    /**
     * Null is posted here when no refresh time is stored.
     */
    public final MutableLiveData autoRefreshTime;
    public final LiveData checksIdle;
    public final MutableLiveData serverStatuses;
    public final MutableLiveData purchases;
    public final EventHolder billingStatus;
    public final MutableLiveData billingError;
    public final MutableLiveData sanityResults;
    public final MutableLiveData sanityWarningCount;

    public MainViewModel(SettingRepository settingsRepository, ServerStatusRefreshService serverStatusRefreshService, SanityChecker sanityCheckService, CrashReporter analytics, BillingRepository billingRepository, AlarmScheduler sslRefreshService, AlarmScheduler domainNameRefreshService) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(serverStatusRefreshService, "serverStatusRefreshService");
        Intrinsics.checkNotNullParameter(sanityCheckService, "sanityCheckService");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(billingRepository, "billingRepository");
        Intrinsics.checkNotNullParameter(sslRefreshService, "sslRefreshService");
        Intrinsics.checkNotNullParameter(domainNameRefreshService, "domainNameRefreshService");
        this.settingsRepository = settingsRepository;
        this.sanityCheckService = sanityCheckService;
        this.analytics = analytics;
        this.billingRepository = billingRepository;
        this.sslRefreshService = sslRefreshService;
        this.domainNameRefreshService = domainNameRefreshService;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        RefreshCountdown countdown = new RefreshCountdown();
        countdown.scope = scope;
        this.refreshTimer = countdown;
        Preferences preferences = ((SettingsRepository) settingsRepository).prefs;
        // True only when both preferences are true, and each defaults to true when absent; for
        // example, AUTO_REFRESH_ENABLED set to false gives false without reading the display
        // preference.
        Boolean showCountdown = Boolean.valueOf(preferences.sharedPreferences.getBoolean("AUTO_REFRESH_ENABLED", true) ? preferences.sharedPreferences.getBoolean("DISPLAY_NEXT_AUTO_REFRESH_TIME", true) : false);
        this.autoRefreshEnabled = new MutableLiveData(showCountdown);
        this.autoRefreshTime = new MutableLiveData();
        // These casts require the concrete implementations; any other implementation of these
        // types throws ClassCastException here.
        ServerStatusChecker serverStatusChecker = (ServerStatusChecker) serverStatusRefreshService;
        MutableLiveData statusMap = serverStatusChecker.statusMap;
        // Derived from the status map through NoneLoadingPredicate: true whenever no server update
        // is loading, including when the map is empty.
        this.checksIdle = Transformations.map(statusMap, NoneLoadingPredicate.INSTANCE);
        this.serverStatuses = statusMap;
        BillingManager billingManager = (BillingManager) billingRepository;
        // These fields hold the collaborators' own LiveData objects, so observers of this view
        // model see the collaborators' updates directly.
        this.purchases = billingManager.purchasesData;
        this.billingStatus = billingManager.purchaseResults;
        this.billingError = billingManager.subscriptionAvailable;
        SanityChecker sanityChecker = (SanityChecker) sanityCheckService;
        this.sanityResults = sanityChecker.resultsLiveData;
        this.sanityWarningCount = sanityChecker.warningCountLiveData;
        // Called last so that the refresh callback built inside receives a view model whose fields
        // are all set.
        scheduleAutoRefresh();
    }

    @Override
    public final void onCleared() {
        BillingClient billingClient = ((BillingManager) this.billingRepository).billingClient;
        // Ends the billing connection and stops the countdown, so no timer task keeps running
        // after the view model is cleared.
        billingClient.endConnection();
        Timer timer = (Timer) this.refreshTimer.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    public final EventHolder getRequestState(EventType eventType) {
        Intrinsics.checkNotNullParameter(eventType, "requestCode");
        Map map = this.requestStates;
        Object eventHolder = map.get(eventType);
        if (eventHolder == null) {
            // The holder is named after the enum constant, and later calls with the same type
            // return this same instance.
            eventHolder = new EventHolder(eventType.name());
            map.put(eventType, eventHolder);
        }
        return (EventHolder) eventHolder;
    }

    public final boolean isFeatureSupported(Feature2 feature2) {
        BillingManager billingManager = (BillingManager) this.billingRepository;
        return ((BillingChecker) billingManager.localStore).isSupported(feature2);
    }

    public final void trackScreenView(String screenName) {
        CrashReporter crashReporter = this.analytics;
        crashReporter.getClass();
        Bundle bundle = new Bundle();
        // The same name goes into both the class parameter and the name parameter of the
        // screen_view event.
        bundle.putString("screen_class", screenName);
        bundle.putString("screen_name", screenName);
        crashReporter.analytics.logEvent("screen_view", bundle);
    }

    public final void scheduleAutoRefresh() {
        RefreshCountdown countdown = this.refreshTimer;
        Timer timer = (Timer) countdown.timer;
        if (timer != null) {
            // The old countdown is stopped first, so the early return below leaves no timer
            // running.
            timer.cancel();
        }
        Preferences preferences = ((SettingsRepository) this.settingsRepository).prefs;
        long nextRefreshTime = preferences.sharedPreferences.getLong("NEXT_AUTO_REFRESH_TIME", -1L);
        // A negative stored time means no auto refresh is scheduled.
        if ((nextRefreshTime < 0 ? null : Long.valueOf(nextRefreshTime)) == null) {
            // postValue lets this run off the main thread; observers receive null once the value
            // is applied.
            this.autoRefreshTime.postValue(null);
            return;
        }
        ComponentInitializer refreshCallback = new ComponentInitializer(16, this);
        Timer previousTimer = (Timer) countdown.timer;
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        Timer newTimer = new Timer();
        // Ticks start immediately and repeat every 500 ms until the timer is cancelled.
        newTimer.scheduleAtFixedRate(new CountdownTask(refreshCallback), 0L, 500L);
        countdown.timer = newTimer;
    }
}
