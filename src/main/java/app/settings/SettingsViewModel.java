package app.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.alerts.CrashReporter;
import app.billing.Feature2;
import app.data.local.BillingChecker;
import app.data.local.Preferences;
import app.data.repository.BillingRepository;
import app.data.repository.ServerRepository;
import app.data.repository.SettingRepository;
import app.data.server.BillingManager;
import app.data.server.SettingsRepository;
import app.logging.ErrorReporter;
import app.model.AutoRefreshSettings;
import app.model.NotificationSettings;
import app.server.ServerStatus;
import app.service.AlarmScheduler;
import app.service.ServerStatusRefreshService;
import app.theme.ThemeMode;

import kotlin.Pair;
import kotlin.collections.EmptyMap;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

/**
 * Settings state held as LiveData and seeded from preferences in the constructor. Setters return
 * early when the value is unchanged.
 */
public final class SettingsViewModel extends ViewModel {
    public static final String logTag = ErrorReporter.tagOf(SettingsViewModel.class);
    public final SettingRepository settingsRepository;
    public final ServerRepository serverRepository;
    public final ServerStatusRefreshService serverStatusRefreshService;
    public final AlarmScheduler sslRefreshService;
    public final AlarmScheduler domainNameRefreshService;
    public final CrashReporter analyticsService;
    public final MutableLiveData timeoutLiveData;
    public final MutableLiveData serverStatusIntervalLiveData;
    public final MutableLiveData serverDetailsIntervalLiveData;
    public final MutableLiveData autoRefreshSettingsLiveData;
    public final MutableLiveData notificationsEnabledLiveData;
    public final MutableLiveData mailNotificationsLiveData;
    public final MutableLiveData pushStatusesLiveData;
    public final MutableLiveData mailStatusesLiveData;
    public final androidx.lifecycle.i pushStatusesSource;
    public final MutableLiveData sslNotificationsLiveData;
    public final androidx.lifecycle.i missingMailAddressLiveData;
    public final MutableLiveData sslEnabledLiveData;
    public final MutableLiveData sslBeforeLiveData;
    public final MutableLiveData domainEnabledLiveData;
    public final MutableLiveData domainBeforeLiveData;
    public final MutableLiveData themeLiveData;

    public SettingsViewModel(SettingRepository settingsRepository, ServerRepository serverRepository, ServerStatusRefreshService serverStatusRefreshService, AlarmScheduler sslRefreshService, AlarmScheduler domainNameRefreshService, CrashReporter analyticsService, BillingRepository billingRepository) {
        Intrinsics.e(settingsRepository, "settingsRepository");
        Intrinsics.e(serverRepository, "serverRepository");
        Intrinsics.e(serverStatusRefreshService, "serverStatusRefreshService");
        Intrinsics.e(sslRefreshService, "sslRefreshService");
        Intrinsics.e(domainNameRefreshService, "domainNameRefreshService");
        Intrinsics.e(analyticsService, "analyticsService");
        Intrinsics.e(billingRepository, "billingRepository");
        this.settingsRepository = settingsRepository;
        this.serverRepository = serverRepository;
        this.serverStatusRefreshService = serverStatusRefreshService;
        this.sslRefreshService = sslRefreshService;
        this.domainNameRefreshService = domainNameRefreshService;
        this.analyticsService = analyticsService;
        this.timeoutLiveData = new MutableLiveData();
        this.serverStatusIntervalLiveData = new MutableLiveData();
        this.serverDetailsIntervalLiveData = new MutableLiveData();
        this.autoRefreshSettingsLiveData = new MutableLiveData();
        this.notificationsEnabledLiveData = new MutableLiveData();
        this.mailNotificationsLiveData = new MutableLiveData();
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        // Both status holders start as the empty map, not unset. The flows built below therefore
        // see a map before the stored values are loaded.
        this.pushStatusesLiveData = new MutableLiveData(emptyMap);
        this.mailStatusesLiveData = new MutableLiveData(emptyMap);
        // The array order is push first, then mail.
        Flow[] statusFlows = {FlowLiveDataConversions.asFlow(this.pushStatusesLiveData), FlowLiveDataConversions.asFlow(this.mailStatusesLiveData)};
        this.pushStatusesSource = FlowLiveDataConversions.b(new CombinedStatusesFlow(0, statusFlows), null, 3);
        this.sslNotificationsLiveData = new MutableLiveData();
        Flow addressFlow = FlowLiveDataConversions.asFlow(this.sslNotificationsLiveData);
        Flow mailStatusesFlow = FlowLiveDataConversions.asFlow(this.mailStatusesLiveData);
        // The string held in sslNotificationsLiveData is the address argument. The result is true
        // only when that string is empty while some mail status is enabled.
        HasEnabledNotificationsFunction hasEnabledNotificationsFunction = new HasEnabledNotificationsFunction(3, null);
        this.missingMailAddressLiveData = FlowLiveDataConversions.b(new i5.r(addressFlow, mailStatusesFlow, hasEnabledNotificationsFunction), null, 3);
        this.sslEnabledLiveData = new MutableLiveData();
        this.sslBeforeLiveData = new MutableLiveData();
        this.domainEnabledLiveData = new MutableLiveData();
        this.domainBeforeLiveData = new MutableLiveData();
        this.themeLiveData = new MutableLiveData();
        SettingsRepository settingsRepository2 = (SettingsRepository) settingsRepository;
        Preferences prefs = settingsRepository2.prefs;
        SharedPreferences sharedPreferences = prefs.sharedPreferences;
        // When the value is unset, the timeout defaults to 30.
        timeoutLiveData.i(sharedPreferences.getInt("TIMEOUT", 30));
        AutoRefreshSettings autoRefreshSettings = settingsRepository2.getAutoRefreshSettings();
        this.autoRefreshSettingsLiveData.i(autoRefreshSettings);
        this.serverStatusIntervalLiveData.i(autoRefreshSettings.serverStatusInterval);
        this.serverDetailsIntervalLiveData.i(autoRefreshSettings.serverDetailsInterval);
        NotificationSettings notificationSettings = settingsRepository2.getNotificationSettings();
        this.notificationsEnabledLiveData.i(notificationSettings.notificationsEnabled);
        this.mailNotificationsLiveData.i(notificationSettings.mailNotificationsEnabled);
        // UNKNOWN is included here; the push and mail filters drop it later.
        Pair[] pairArr = new Pair[5];
        pairArr[0] = new Pair(ServerStatus.ONLINE, notificationSettings.pushOnline);
        pairArr[1] = new Pair(ServerStatus.TIMEOUT, notificationSettings.pushTimeout);
        pairArr[2] = new Pair(ServerStatus.OFFLINE, notificationSettings.pushOffline);
        pairArr[3] = new Pair(ServerStatus.ERROR, notificationSettings.pushError);
        pairArr[4] = new Pair(ServerStatus.UNKNOWN, notificationSettings.pushUnknown);
        this.pushStatusesLiveData.i(MapsKt.V(pairArr));
        Pair[] pairArr2 = new Pair[5];
        // A mail flag is on only when the stored flag is true and MAIL_NOTIFICATION is held.
        // Without the feature all five are false whatever the preferences say. The && means
        // hasFeature is called only for stored-true flags.
        pairArr2[0] = new Pair(ServerStatus.ONLINE, Boolean.valueOf(notificationSettings.mailOnline && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        pairArr2[1] = new Pair(ServerStatus.TIMEOUT, Boolean.valueOf(notificationSettings.mailTimeout && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        pairArr2[2] = new Pair(ServerStatus.OFFLINE, Boolean.valueOf(notificationSettings.mailOffline && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        pairArr2[3] = new Pair(ServerStatus.ERROR, Boolean.valueOf(notificationSettings.mailError && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        pairArr2[4] = new Pair(ServerStatus.UNKNOWN, Boolean.valueOf(notificationSettings.mailUnknown && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.MAIL_NOTIFICATION)));
        this.mailStatusesLiveData.i(MapsKt.V(pairArr2));
        sslNotificationsLiveData.i(notificationSettings.sslNotifications);
        // SSL and domain alerts need both the stored flag, default false, and their own feature.
        // Their before values default to 30.
        sslEnabledLiveData.i(Boolean.valueOf(prefs.sharedPreferences.getBoolean("SSL_NOTIFICATION_ENABLED", false) && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.SSL_EXPIRATION_NOTIFICATION)));
        sslBeforeLiveData.i(Integer.valueOf(prefs.sharedPreferences.getInt("SSL_NOTIFICATION_BEFORE", 30)));
        domainEnabledLiveData.i(Boolean.valueOf(prefs.sharedPreferences.getBoolean("DOMAIN_NOTIFICATION_ENABLED", false) && ((BillingChecker) ((BillingManager) billingRepository).localStore).hasFeature(Feature2.DOMAIN_EXPIRATION_NOTIFICATION)));
        this.domainBeforeLiveData.i(Integer.valueOf(prefs.sharedPreferences.getInt("DOMAIN_NOTIFICATION_BEFORE", 30)));
        this.themeLiveData.i(settingsRepository2.getTheme());
    }

    public final void setNotificationsEnabled(boolean z) {
        MutableLiveData enabled = this.notificationsEnabledLiveData;
        // Returns early when the value is equal. A null stored value never equals a Boolean, so
        // the first call always writes.
        if (Intrinsics.areEqual(enabled.d(), Boolean.valueOf(z))) {
            return;
        }
        enabled.i(Boolean.valueOf(z));
        ((SettingsRepository) settingsRepository).prefs.sharedPreferences.edit().putBoolean("NOTIFICATION_ENABLED", z).apply();
        Log.v(SettingsRepository.TAG, "Notifications are ".concat(z ? "enabled" : "disabled"));
    }

    /**
     * A null theme is set on the LiveData but is neither persisted nor applied.
     */
    public final void setTheme(ThemeMode themeMode) {
        MutableLiveData theme = this.themeLiveData;
        if (themeMode != theme.d()) {
            theme.i(themeMode);
            if (themeMode != null) {
                SettingsRepository settingsRepository = (SettingsRepository) this.settingsRepository;
                settingsRepository.getClass();
                Preferences prefs = settingsRepository.prefs;
                prefs.getClass();
                // The theme is persisted by constant name, not by ordinal.
                prefs.sharedPreferences.edit().putString("THEME", themeMode.name()).apply();
                Log.v(SettingsRepository.TAG, "Set theme to " + themeMode);
                ThemeMode mode = ThemeMode.valueOf(themeMode.name());
                mode.getClass();
                // LIGHT passes 1 and DARK passes 2. Any other mode passes 3 below API 29 and -1
                // from API 29 on.
                h.n_2.l(mode == ThemeMode.LIGHT ? 1 : mode == ThemeMode.DARK ? 2 : Build.VERSION.SDK_INT < 29 ? 3 : -1);
            }
        }
    }
}
