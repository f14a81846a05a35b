/*
 * Handles check changes from the settings screen's switches, with one listener class serving
 * several switches that are told apart by the caseIndex given at construction. Each branch gets
 * the fragment's SettingsViewModel and compares the new state with the matching LiveData. Only on
 * a change does it update that LiveData, write a boolean to the repository's SharedPreferences
 * with apply(), and log. Some branches also post an AppEvent or pass the new state to
 * AlarmHelper.schedule. Index 1 only forwards to setNotificationsEnabled, and the fallback branch
 * also toggles whether the push switch is enabled.
 */
package app.settings;

import android.util.Log;
import android.widget.CompoundButton;

import app.data.model.AutoRefreshSettings;
import app.data.server.SettingsRepository;
import databinding.FragmentSettingsBinding;
import app.events.AppEvent;
import app.service.AlarmHelper;

import com.zenretia.ismyserveronline.ui.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is created per switch, with a fixed caseIndex. An index that does not match the
 * attached switch runs another setting's branch, and every index outside 0 to 4 runs the
 * auto-refresh branch.
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int caseIndex;

    public SettingsSwitchListener(SettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Shared off-word for the log lines of indexes 0, 3 and 4, while index 2 logs its own
        // "enabled"/"disabled" pair.
        String str = "disable";
        SettingsFragment fragment = this.fragment;
        switch (this.caseIndex) {
            case 0:
                int i = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingsViewModel viewModel0 = fragment.getNotificationViewModel();
                // The guard skips all work when the LiveData already holds the new state, for
                // example LiveData TRUE with isChecked true. A null LiveData value never equals a
                // Boolean, so the first change after startup always writes.
                if (!Intrinsics.areEqual(viewModel0.displayNextAutoRefreshTimeLiveData.getValue(), isChecked)) {
                    viewModel0.displayNextAutoRefreshTimeLiveData.setValue(isChecked);
                    SettingsRepository settingsRepository = (SettingsRepository) viewModel0.settingsRepository;
                    // apply() queues the disk write without blocking, so the LiveData set on the
                    // line above reaches the UI first.
                    settingsRepository.prefs.sharedPreferences.edit().putBoolean("DISPLAY_NEXT_AUTO_REFRESH_TIME", isChecked).apply();
                    AppEvent event = new AppEvent(isChecked);
                    // The event goes out after the preference is written, so eventBus
                    // observers see the new value.
                    settingsRepository.eventBus.setValue(event);
                    Log.v(SettingsRepository.TAG, "Display auto-refresh time is ".concat(isChecked ? "enable" : str));
                }
                return;
            case 1:
                int i2 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This index only forwards the state, and any comparison, storage or scheduling is
                // left to setNotificationsEnabled.
                fragment.getNotificationViewModel().setNotificationsEnabled(isChecked);
                return;
            case 2:
                int i3 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingsViewModel viewModel1 = fragment.getNotificationViewModel();
                // The switch shows the inverse of the stored "status change only" flag
                boolean statusChangeOnly = !isChecked;
                // Worked through: checking the switch gives statusChangeOnly false, so
                // NOTIFICATION_STATUS_CHANGE is stored as false and the log says "disabled".
                if (!Intrinsics.areEqual(viewModel1.notificationStatusChangeLiveData.getValue(), statusChangeOnly)) {
                    viewModel1.notificationStatusChangeLiveData.setValue(statusChangeOnly);
                    ((SettingsRepository) viewModel1.settingsRepository).prefs.sharedPreferences.edit().putBoolean("NOTIFICATION_STATUS_CHANGE", statusChangeOnly).apply();
                    Log.v(SettingsRepository.TAG, "Notification on status change only is ".concat(statusChangeOnly ? "enabled" : "disabled"));
                }
                return;
            case 3:
                int i4 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingsViewModel viewModel = fragment.getNotificationViewModel();
                if (!Intrinsics.areEqual(viewModel.sslEnabledLiveData.getValue(), isChecked)) {
                    viewModel.sslEnabledLiveData.setValue(isChecked);
                    ((SettingsRepository) viewModel.settingsRepository).prefs.sharedPreferences.edit().putBoolean("SSL_NOTIFICATION_ENABLED", isChecked).apply();
                    Log.v(SettingsRepository.TAG, "SSL notifications are now ".concat(isChecked ? "enable" : str));
                    // Scheduling runs only after a real change, with the new state boxed and
                    // passed together with sslRefreshService.
                    AlarmHelper.schedule(viewModel.sslRefreshService, Boolean.valueOf(isChecked), 2);
                }
                return;
            case 4:
                int i5 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingsViewModel viewModel2 = fragment.getNotificationViewModel();
                if (!Intrinsics.areEqual(viewModel2.domainEnabledLiveData.getValue(), isChecked)) {
                    viewModel2.domainEnabledLiveData.setValue(isChecked);
                    ((SettingsRepository) viewModel2.settingsRepository).prefs.sharedPreferences.edit().putBoolean("DOMAIN_NOTIFICATION_ENABLED", isChecked).apply();
                    Log.v(SettingsRepository.TAG, "Domain name notifications are now ".concat(isChecked ? "enable" : str));
                    // Same pattern as the SSL branch, using domainNameRefreshService instead.
                    AlarmHelper.schedule(viewModel2.domainNameRefreshService, Boolean.valueOf(isChecked), 2);
                }
                return;
            default:
                int i6 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingsViewModel viewModel3 = fragment.getNotificationViewModel();
                if (!Intrinsics.areEqual(viewModel3.autoRefreshEnabledLiveData.getValue(), isChecked)) {
                    viewModel3.autoRefreshEnabledLiveData.setValue(isChecked);
                    // Switching auto-refresh off also forces notifications off through the view
                    // model, while switching it on leaves notifications as they were.
                    if (!isChecked) {
                        viewModel3.setNotificationsEnabled(false);
                    }
                    SettingsRepository settingsRepository = (SettingsRepository) viewModel3.settingsRepository;
                    // The stored settings object is read, only its enabled flag is changed, and it
                    // is written back, so its value and unit keep their stored values. The same
                    // object is then passed to AlarmHelper.schedule.
                    AutoRefreshSettings autoRefreshSettings = settingsRepository.getAutoRefreshSettings();
                    autoRefreshSettings.enabled = isChecked;
                    settingsRepository.setAutoRefreshSettings(autoRefreshSettings);
                    AlarmHelper.schedule(viewModel3.serverStatusRefreshService, autoRefreshSettings, 2);
                }
                // This runs even when the value is unchanged, so the push switch's enabled state
                // always follows this switch. It throws if the fragment's binding is not yet set.
                FragmentSettingsBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.settingsNotificationPushSwitch.setEnabled(isChecked);
                return;
        }
    }
}
