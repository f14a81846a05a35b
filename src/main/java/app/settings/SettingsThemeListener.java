/*
 * Maps the checked button of the theme radio group to a ThemeMode and passes it to the fragment's
 * SettingsViewModel.setTheme. The incoming id is compared in turn with the ids of the dark, light
 * and auto buttons from the fragment's binding. Any other id sends null, including the -1 that
 * RadioGroup reports when its check is cleared.
 */
package app.settings;

import android.widget.RadioGroup;

import databinding.FragmentSettingsBinding;
import app.data.model.ThemeMode;

import com.zenretia.ismyserveronline.ui.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsThemeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public SettingsThemeListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    // Reads the fragment's lateinit binding, failing like Kotlin does when it is not set yet
    private static FragmentSettingsBinding getBinding(SettingsFragment fragment) {
        FragmentSettingsBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = SettingsFragment.NO_REQUEST;
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each comparison reads the binding again, so a callback that arrives before the binding
        // is set throws instead of falling through to setTheme(null).
        if (i == getBinding(fragment).settingsDisplayThemeDark.getId()) {
            fragment.getNotificationViewModel().setTheme(ThemeMode.DARK);
        } else if (i == getBinding(fragment).settingsDisplayThemeLight.getId()) {
            fragment.getNotificationViewModel().setTheme(ThemeMode.LIGHT);
        } else if (i == getBinding(fragment).settingsDisplayThemeAuto.getId()) {
            fragment.getNotificationViewModel().setTheme(ThemeMode.SYSTEM);
        } else {
            fragment.getNotificationViewModel().setTheme(null);
        }
    }
}
