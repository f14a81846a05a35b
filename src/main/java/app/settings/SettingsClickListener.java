/*
 * Routes taps on the settings screen to dialogs, document pickers, navigation and paid-feature
 * checks, choosing the behaviour from the action number fixed at construction. Dialogs are seeded
 * from the notification view model's current LiveData values. Their results go to
 * SettingsUiUpdater or NotificationToggleAction callbacks, each built with its own action number.
 * Export and import go out as system document intents with request codes 8 and 9, which let the
 * fragment tell the two results apart.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.ui.MainActivity;
import com.zenretia.ismyserveronline.ui.settings.SettingsFragment;

import java.util.Date;
import java.util.Map;

import app.donate.IntPickerDialogFragment;
import app.donate.NotificationSettingsDialog;
import app.donate.StringPickerDialog;
import kotlin.collections.MapsKt;
import androidx.navigation.fragment.NavHostFragment;
import app.billing.Feature2;
import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.NavigationKt;

/**
 * One listener for the settings rows. Actions: 0 back, 1 notification dialog, 2 notification e-mail
 * picker, 3 and 4 SSL and domain days-before pickers, 5 export, 6 import, 8 timeout picker, 9 and 10
 * feature checks, 7 and default navigate to the sanity and auto-refresh screens.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Every value from 0 to 10 has its own case, and any other
     * value opens auto-refresh settings.
     */
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        switch (this.action) {
            case 0:
                int i2 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                NavHostFragment.findNavController(settingsFragment).navigateUp();
                return;
            case 1:
                int i3 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Missing statuses become empty maps, so the dialog always receives two maps,
                // never null.
                Map pushStatuses = (Map) settingsFragment.getNotificationViewModel().pushStatusesLiveData.getValue();
                if (pushStatuses == null) {
                    pushStatuses = MapsKt.emptyMap();
                }
                Map mailStatuses = (Map) settingsFragment.getNotificationViewModel().mailStatusesLiveData.getValue();
                if (mailStatuses == null) {
                    mailStatuses = MapsKt.emptyMap();
                }
                new NotificationSettingsDialog(pushStatuses, mailStatuses, new NotificationToggleAction(0, settingsFragment)).show(settingsFragment.getChildFragmentManager(), "NotificationSettingsDialog");
                return;
            case 2:
                int i4 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                String email = (String) settingsFragment.getNotificationViewModel().notificationEmailLiveData.getValue();
                // The current e-mail, possibly null, seeds the picker. Input is checked by
                // NotificationFilter.emailValidator, and the result goes to SettingsUiUpdater
                // action 19.
                new StringPickerDialog(R.string.settings_email_title, R.string.hint_email, R.string.ok, email, true, NotificationFilter.emailValidator, new SettingsUiUpdater(settingsFragment, 19)).show(settingsFragment.getChildFragmentManager(), "EmailStringPickerDialog");
                return;
            case 3:
                int i5 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The picker is given 1, 120 and a days unit label and is seeded with the stored
                // value, which may be null. The chosen value goes to SettingsUiUpdater action 24.
                new IntPickerDialogFragment(R.string.settings_ssl_days_title, R.string.hint_days_before, R.string.ok, 1, 120, Integer.valueOf(R.string.unit_days), (Integer) settingsFragment.getNotificationViewModel().sslNotificationBeforeLiveData.getValue(), new SettingsUiUpdater(settingsFragment, 24)).show(settingsFragment.getChildFragmentManager(), "IntPickerDialog");
                return;
            case 4:
                int i6 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The same picker as the SSL days one, but for domain expiry. It is seeded from
                // its own LiveData and answered by SettingsUiUpdater action 10.
                new IntPickerDialogFragment(R.string.settings_domain_days_title, R.string.hint_days_before, R.string.ok, 1, 120, Integer.valueOf(R.string.unit_days), (Integer) settingsFragment.getNotificationViewModel().domainNotificationBeforeLiveData.getValue(), new SettingsUiUpdater(settingsFragment, 10)).show(settingsFragment.getChildFragmentManager(), "IntPickerDialog");
                return;
            case 5:
                int i7 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The suggested name takes the form imso-backup-<milliseconds>.json, so exports
                // made at different moments get distinct names.
                String name = "imso-backup-" + new Date().getTime() + ".json";
                // CREATE_DOCUMENT lets the user choose where the JSON file is written. OPENABLE
                // limits the choice to content that can be opened as a stream.
                Intent export = new Intent("android.intent.action.CREATE_DOCUMENT");
                export.addCategory("android.intent.category.OPENABLE");
                export.setType("application/json");
                export.putExtra("android.intent.extra.TITLE", name);
                // Request code 8 marks the export result when it comes back to the fragment.
                settingsFragment.startActivityForResult(export, 8);
                return;
            case 6:
                int i8 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intent importIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                importIntent.addCategory("android.intent.category.OPENABLE");
                importIntent.setType("application/json");
                // Request code 9 marks the import result, and the user picks an existing JSON
                // document.
                settingsFragment.startActivityForResult(importIntent, 9);
                return;
            case 7:
                int i9 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                NavigationKt.navigate(settingsFragment, new ActionOnlyNavDirections(R.id.action_settings_to_sanityCheck));
                return;
            case 8:
                int i10 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The timeout picker is given 1, 300 and a seconds unit label, and its result goes
                // to SettingsUiUpdater action 27.
                new IntPickerDialogFragment(R.string.settings_timeout_title, R.string.hint_timeout, R.string.ok, 1, 300, Integer.valueOf(R.string.unit_seconds), (Integer) settingsFragment.getNotificationViewModel().timeoutLiveData.getValue(), new SettingsUiUpdater(settingsFragment, 27)).show(settingsFragment.getChildFragmentManager(), "IntPickerDialog");
                return;
            case 9:
                int i11 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Feature2 feature = Feature2.SSL_EXPIRATION_NOTIFICATION;
                // Acts only when the feature is unsupported, by opening the pro dialog on the host
                // activity. The host must be a MainActivity, or the cast throws. A supported
                // feature needs nothing here.
                if (!settingsFragment.getSettingsViewModel().isFeatureSupported(feature)) {
                    MainActivity main = (MainActivity) settingsFragment.requireActivity();
                    main.showProDialog();
                    return;
                }
                return;
            case 10:
                int i12 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Feature2 domainFeature = Feature2.DOMAIN_EXPIRATION_NOTIFICATION;
                // Applies the same check to domain expiry notifications.
                if (!settingsFragment.getSettingsViewModel().isFeatureSupported(domainFeature)) {
                    MainActivity main2 = (MainActivity) settingsFragment.requireActivity();
                    main2.showProDialog();
                    return;
                }
                return;
            default:
                int i13 = SettingsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Reached by every action that has no case of its own.
                NavigationKt.navigate(settingsFragment, new ActionOnlyNavDirections(R.id.action_settings_to_autoRefreshSettings));
                return;
        }
    }
}
