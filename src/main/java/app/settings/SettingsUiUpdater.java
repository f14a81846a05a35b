/*
 * Holds the settings screen's observer callbacks in one Function1, with caseIndex choosing which
 * of 28 branches invoke runs on its argument. Most branches push a LiveData or event value into
 * views reached through the fragment's binding: they sync a switch only when its state differs,
 * show or hide dependent rows, set row descriptions with a no-data fallback, or show a Snackbar.
 * Cases 10, 19, 24 and the default run the other way: they take user input and, on a change, write
 * it to a LiveData and then to SharedPreferences, in the same order the switch listeners use.
 * Cases 15 and 16 return a label String, and every other branch returns Unit.INSTANCE.
 */
package app.settings;

import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.models.sanity.SanityCheckResults;
import com.zenretia.ismyserveronline.ui.settings.SettingsFragment;

import java.util.ArrayList;

import app.data.model.AutoRefreshSettings;
import app.data.server.SettingsRepository;
import databinding.FragmentSettingsBinding;
import app.events.EventPayload;
import app.events.MessageEvent;
import app.server.ServerStatus;
import messages.ErrorMessage;
import app.data.model.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SettingsUiUpdater extends Lambda implements Function1 {
    public final SettingsFragment fragment;
    public final int caseIndex;

    public SettingsUiUpdater(SettingsFragment fragment, int caseIndex) {
        // The 1 passed to Lambda is the arity, matching the single argument that invoke takes as
        // Function1.
        super(1);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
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

    @Override
    public final Object invoke(Object obj) {
        // Rows start as View.GONE and become View.VISIBLE only for a TRUE
        // value. This value is shared by cases 5, 8 and 22.
        int i = View.GONE;
        // num starts null and stays null unless a text branch parses a value. Only cases 10, 24
        // and the default read it.
        Integer num = null;
        SettingsFragment fragment = this.fragment;
        switch (this.caseIndex) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                // Any list that arrives only triggers a refresh of the control states, and its
                // elements are not read here.
                SettingsFragment.updateControlStates(fragment);
                return Unit.INSTANCE;
            case 1:
                MessageEvent messageEvent = (MessageEvent) obj;
                Intrinsics.checkNotNullParameter(messageEvent, "it");
                Integer messageId = messageEvent.getMessageRes();
                if (messageId != null) {
                    FragmentSettingsBinding binding = getBinding(fragment);
                    int intValue = messageId.intValue();
                    // Snackbar.LENGTH_SHORT here; the others use LENGTH_LONG. Events
                    // without a message id still refresh the controls.
                    Snackbar.make(binding.snackbarAnchor, intValue, Snackbar.LENGTH_SHORT).show();
                }
                SettingsFragment.updateControlStates(fragment);
                return Unit.INSTANCE;
            case 2:
                // The payload is only checked for null, so its contents do not change what is
                // shown.
                Intrinsics.checkNotNullParameter((EventPayload) obj, "it");
                int i2 = SettingsFragment.NO_REQUEST;
                SettingsViewModel viewModel0 = fragment.getNotificationViewModel();
                // The auto-refresh settings are read again from the repository into the LiveData,
                // so its observers see the stored value before the long Snackbar confirms.
                viewModel0.autoRefreshSettingsLiveData.setValue(((SettingsRepository) viewModel0.settingsRepository).getAutoRefreshSettings());
                Snackbar.make(getBinding(fragment).snackbarAnchor, R.string.settings_auto_refresh_notification, Snackbar.LENGTH_LONG).show();
                return Unit.INSTANCE;
            case 3:
                ErrorMessage errorMessage = (ErrorMessage) obj;
                // A null error shows nothing, and case 4 below follows the same rule.
                if (errorMessage != null) {
                    Snackbar.make(getBinding(fragment).snackbarAnchor, errorMessage.resId, Snackbar.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            case 4:
                ErrorMessage errorMessage2 = (ErrorMessage) obj;
                if (errorMessage2 != null) {
                    Snackbar.make(getBinding(fragment).snackbarAnchor, errorMessage2.resId, Snackbar.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            case 5:
                Boolean autoRefreshEnabled = (Boolean) obj;
                // setChecked is skipped when the switch already matches. A null value leaves the
                // switch untouched but still hides the two rows below, because i stays GONE.
                if (autoRefreshEnabled != null && !autoRefreshEnabled.equals(getBinding(fragment).settingsAutoRefreshSwitch.isChecked())) {
                    getBinding(fragment).settingsAutoRefreshSwitch.setChecked(autoRefreshEnabled.booleanValue());
                }
                if (autoRefreshEnabled != null && autoRefreshEnabled.booleanValue()) {
                    i = View.VISIBLE;
                }
                // Both the display-next switch and the auto-refresh link follow the flag. For
                // example, TRUE shows both, while FALSE or null hides both.
                getBinding(fragment).settingsAutoRefreshDisplayNext.setVisibility(i);
                getBinding(fragment).settingsAutoRefreshLink.setVisibility(i);
                return Unit.INSTANCE;
            case 6:
                AutoRefreshSettings autoRefreshSettings = (AutoRefreshSettings) obj;
                if (autoRefreshSettings != null) {
                    // The summary is built from the number and the unit's label resource, so a
                    // value of 15 fills the summary's two placeholders with "15" and that unit's
                    // label text.
                    String unitLabel = fragment.getString(autoRefreshSettings.unit.getLabelRes());
                    Intrinsics.checkNotNullExpressionValue(unitLabel, "getString(...)");
                    String autoRefreshSummary = fragment.getString(R.string.settings_notifications_summary, String.valueOf(autoRefreshSettings.value), unitLabel);
                    Intrinsics.checkNotNullExpressionValue(autoRefreshSummary, "getString(...)");
                    getBinding(fragment).settingsAutoRefreshLink.setDescription(autoRefreshSummary);
                } else {
                    // Null settings show the no-data text instead of a summary.
                    getBinding(fragment).settingsAutoRefreshLink.setDescription(fragment.getString(R.string.no_data));
                }
                return Unit.INSTANCE;
            case 7:
                Boolean displayNextTime = (Boolean) obj;
                // Only the checked state is synced here, because the visibility of this switch is
                // set by case 5.
                if (displayNextTime != null && !displayNextTime.equals(getBinding(fragment).settingsAutoRefreshDisplayNext.isChecked())) {
                    getBinding(fragment).settingsAutoRefreshDisplayNext.setChecked(displayNextTime.booleanValue());
                }
                return Unit.INSTANCE;
            case 8:
                Boolean domainEnabled = (Boolean) obj;
                // Same syncing as case 5, and the days-before row below stays hidden unless the
                // value is TRUE.
                if (domainEnabled != null && !domainEnabled.equals(getBinding(fragment).settingsDomainSwitch.isChecked())) {
                    getBinding(fragment).settingsDomainSwitch.setChecked(domainEnabled.booleanValue());
                }
                FragmentSettingsBinding binding8 = getBinding(fragment);
                if (domainEnabled != null && domainEnabled.booleanValue()) {
                    i = View.VISIBLE;
                }
                binding8.settingsDomainDaysBefore.setVisibility(i);
                return Unit.INSTANCE;
            case 9:
                Integer domainDaysBefore = (Integer) obj;
                if (domainDaysBefore != null) {
                    FragmentSettingsBinding binding9 = getBinding(fragment);
                    // getQuantityString picks the plural form from the count and formats the same
                    // count into it, so 1 and 7 can select different forms.
                    String quantityString = fragment.getResources().getQuantityString(R.plurals.settings_server_details_hours, domainDaysBefore.intValue(), domainDaysBefore);
                    binding9.settingsDomainDaysBefore.setDescription(quantityString);
                } else {
                    getBinding(fragment).settingsDomainDaysBefore.setDescription(fragment.getString(R.string.no_data));
                }
                return Unit.INSTANCE;
            case 10:
                String domainDaysText = (String) obj;
                int i3 = SettingsFragment.NO_REQUEST;
                SettingsViewModel viewModel = fragment.getNotificationViewModel();
                // Text that is null or does not parse as an int, such as "" or "7a", leaves num
                // null, and nothing is stored. toIntOrNull accepts a leading sign, so "-3" becomes
                // -3. "14" is stored only when the LiveData does not already hold 14.
                if (domainDaysText != null) {
                    num = StringsKt.toIntOrNull(domainDaysText);
                }
                if (num != null) {
                    if (!Intrinsics.areEqual(viewModel.domainNotificationBeforeLiveData.getValue(), num)) {
                        viewModel.domainNotificationBeforeLiveData.setValue(num);
                        int intValue = num.intValue();
                        ((SettingsRepository) viewModel.settingsRepository).prefs.sharedPreferences.edit().putInt("DOMAIN_NOTIFICATION_BEFORE", intValue).apply();
                        Log.v(SettingsRepository.TAG, "Domain name notification is now set to " + intValue + " days");
                    }
                }
                return Unit.INSTANCE;
            case 11:
                Boolean noStatusSelected = (Boolean) obj;
                View selectionErrorView = getBinding(fragment).settingsNotificationSelectionError;
                Intrinsics.checkNotNullExpressionValue(selectionErrorView, "settingsNotificationSelectionError");
                // Only an explicit TRUE shows the error, and null and FALSE both hide it. Case 12
                // uses the same rule.
                selectionErrorView.setVisibility(Intrinsics.areEqual(noStatusSelected, Boolean.TRUE) ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 12:
                Boolean missingMailAddress = (Boolean) obj;
                View emailErrorView = getBinding(fragment).settingsNotificationEmailError;
                Intrinsics.checkNotNullExpressionValue(emailErrorView, "settingsNotificationEmailError");
                emailErrorView.setVisibility(Intrinsics.areEqual(missingMailAddress, Boolean.TRUE) ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 13:
                Boolean statusChangeOnly = (Boolean) obj;
                // The switch shows the inverse of the stored value
                if (statusChangeOnly != null && statusChangeOnly.equals(getBinding(fragment).settingsNotificationStatusChangeSwitch.isChecked())) {
                    getBinding(fragment).settingsNotificationStatusChangeSwitch.setChecked(!statusChangeOnly.booleanValue());
                }
                return Unit.INSTANCE;
            case 14:
                Boolean enabled = (Boolean) obj;
                // Syncing follows the same pattern as the other switches, and a null value leaves
                // the switch as it is.
                if (enabled != null && !enabled.equals(getBinding(fragment).settingsNotificationPushSwitch.isChecked())) {
                    getBinding(fragment).settingsNotificationPushSwitch.setChecked(enabled.booleanValue());
                }
                // If notifications are off or unknown, the status selection row and status-change switch are
                // hidden.
                int rowVisibility = (enabled != null && enabled.booleanValue()) ? View.VISIBLE : View.GONE;
                getBinding(fragment).settingsNotificationSelection.setVisibility(rowVisibility);
                getBinding(fragment).settingsNotificationStatusChangeSwitch.setVisibility(rowVisibility);
                return Unit.INSTANCE;
            case 15:
                ServerStatus serverStatus = (ServerStatus) obj;
                Intrinsics.checkNotNullParameter(serverStatus, "it");
                // This branch returns the label instead of Unit, so the caller of invoke gets a
                // String back. Case 16 does the same for the mail label.
                String pushLabel = fragment.getString(serverStatus.getLabelRes());
                Intrinsics.checkNotNullExpressionValue(pushLabel, "getString(...)");
                return pushLabel;
            case 16:
                ServerStatus serverStatus2 = (ServerStatus) obj;
                Intrinsics.checkNotNullParameter(serverStatus2, "it");
                String mailLabel = fragment.getString(serverStatus2.getLabelRes());
                Intrinsics.checkNotNullExpressionValue(mailLabel, "getString(...)");
                return mailLabel;
            case 17:
                String notificationSummary = (String) obj;
                getBinding(fragment).settingsNotificationSelection.setDescription(notificationSummary);
                return Unit.INSTANCE;
            case 18:
                String emailSummary = (String) obj;
                FragmentSettingsBinding binding18 = getBinding(fragment);
                // A null summary throws here, so the fallback below only ever handles the empty
                // string.
                Intrinsics.checkNotNull(emailSummary);
                // An empty address is turned into null so that it falls back to the generic email
                // summary text. A non-empty value is shown as it is.
                if (emailSummary.length() <= 0) {
                    emailSummary = null;
                }
                if (emailSummary == null) {
                    emailSummary = fragment.getString(R.string.settings_notifications_email_summary);
                    Intrinsics.checkNotNullExpressionValue(emailSummary, "getString(...)");
                }
                binding18.settingsNotificationEmail.setDescription(emailSummary);
                return Unit.INSTANCE;
            case 19:
                String pickedEmail = (String) obj;
                int i5 = SettingsFragment.NO_REQUEST;
                SettingsViewModel viewModel2 = fragment.getNotificationViewModel();
                // A null pick is turned into "" before the comparison, so a null pick and an empty
                // pick store the same value.
                if (pickedEmail == null) {
                    pickedEmail = "";
                }
                if (!Intrinsics.areEqual(viewModel2.notificationEmailLiveData.getValue(), pickedEmail)) {
                    viewModel2.notificationEmailLiveData.setValue(pickedEmail);
                    SettingsRepository settingsRepository = (SettingsRepository) viewModel2.settingsRepository;
                    // The address is stored only after the LiveData holds it, and apply() writes
                    // without blocking.
                    settingsRepository.prefs.sharedPreferences.edit().putString("NOTIFICATION_EMAIL", pickedEmail).apply();
                    Log.v(SettingsRepository.TAG, "Notification email change to ".concat(pickedEmail));
                }
                return Unit.INSTANCE;
            case 20:
                SanityCheckResults sanityCheckResults = (SanityCheckResults) obj;
                // All four colours are resolved from the context, and requireContext throws if the
                // fragment is not attached.
                int okColor = ContextCompat.getColor(fragment.requireContext(), R.color.Success);
                int neutralColor = ContextCompat.getColor(fragment.requireContext(), R.color.Neutral);
                int warningColor = ContextCompat.getColor(fragment.requireContext(), R.color.Warning);
                int errorColor = ContextCompat.getColor(fragment.requireContext(), R.color.Sanity_Error);
                getBinding(fragment).okCountView.setText(String.valueOf(sanityCheckResults.getOkCount()));
                // Each count gets its own colour only when it is above zero, and zero shows in the
                // neutral colour. For example, 0 errors and 2 warnings give a neutral error count
                // and a warning-coloured warning count.
                getBinding(fragment).okCountView.setColor(sanityCheckResults.getOkCount() > 0 ? okColor : neutralColor);
                getBinding(fragment).warningCountView.setText(String.valueOf(sanityCheckResults.getWarningCount()));
                getBinding(fragment).warningCountView.setColor(sanityCheckResults.getWarningCount() > 0 ? warningColor : neutralColor);
                getBinding(fragment).errorCountView.setText(String.valueOf(sanityCheckResults.getErrorCount()));
                getBinding(fragment).errorCountView.setColor(sanityCheckResults.getErrorCount() > 0 ? errorColor : neutralColor);
                return Unit.INSTANCE;
            case 21:
                Integer warningCount = (Integer) obj;
                View sanityBadge = getBinding(fragment).settingsSanityBadge;
                Intrinsics.checkNotNullExpressionValue(sanityBadge, "settingsSanityBadge");
                // Null counts as 0, so the badge shows only for a positive value. For example, 3
                // shows it, while null or 0 hides it.
                int badgeCount = 0;
                if (warningCount != null) {
                    badgeCount = warningCount.intValue();
                }
                sanityBadge.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 22:
                Boolean sslEnabled = (Boolean) obj;
                // Same syncing as the domain switch in case 8, and the warning-days row is hidden
                // unless the value is TRUE.
                if (sslEnabled != null && !sslEnabled.equals(getBinding(fragment).settingsSslSwitch.isChecked())) {
                    getBinding(fragment).settingsSslSwitch.setChecked(sslEnabled.booleanValue());
                }
                FragmentSettingsBinding binding22 = getBinding(fragment);
                if (sslEnabled != null && sslEnabled.booleanValue()) {
                    i = View.VISIBLE;
                }
                binding22.settingsSslWarningDays.setVisibility(i);
                return Unit.INSTANCE;
            case 23:
                Integer sslDaysBefore = (Integer) obj;
                if (sslDaysBefore != null) {
                    FragmentSettingsBinding binding23 = getBinding(fragment);
                    // Formatted like case 9, with the count used both to choose the plural form
                    // and as the number shown.
                    String quantityString2 = fragment.getResources().getQuantityString(R.plurals.settings_server_details_hours, sslDaysBefore.intValue(), sslDaysBefore);
                    binding23.settingsSslWarningDays.setDescription(quantityString2);
                } else {
                    getBinding(fragment).settingsSslWarningDays.setDescription(fragment.getString(R.string.no_data));
                }
                return Unit.INSTANCE;
            case 24:
                String sslDaysText = (String) obj;
                int i6 = SettingsFragment.NO_REQUEST;
                SettingsViewModel viewModel3 = fragment.getNotificationViewModel();
                if (sslDaysText != null) {
                    num = StringsKt.toIntOrNull(sslDaysText);
                }
                // Parsed and stored the same way as case 10, under SSL_NOTIFICATION_BEFORE.
                // Unparseable text changes nothing.
                if (num != null) {
                    if (!Intrinsics.areEqual(viewModel3.sslNotificationBeforeLiveData.getValue(), num)) {
                        viewModel3.sslNotificationBeforeLiveData.setValue(num);
                        int intValue = num.intValue();
                        ((SettingsRepository) viewModel3.settingsRepository).prefs.sharedPreferences.edit().putInt("SSL_NOTIFICATION_BEFORE", intValue).apply();
                        Log.v(SettingsRepository.TAG, "SSL notification is now set to " + intValue + " days");
                    }
                }
                return Unit.INSTANCE;
            case 25:
                ThemeMode themeMode = (ThemeMode) obj;
                // Null clears the selection, so a stale button does not stay checked.
                // RadioGroup.check with the id that is already checked does nothing.
                if (themeMode == null) {
                    getBinding(fragment).settingsDisplayThemeGroup.clearCheck();
                } else {
                    switch (themeMode) {
                        case DARK:
                            getBinding(fragment).settingsDisplayThemeGroup.check(getBinding(fragment).settingsDisplayThemeDark.getId());
                            break;
                        case LIGHT:
                            getBinding(fragment).settingsDisplayThemeGroup.check(getBinding(fragment).settingsDisplayThemeLight.getId());
                            break;
                        case SYSTEM:
                            getBinding(fragment).settingsDisplayThemeGroup.check(getBinding(fragment).settingsDisplayThemeAuto.getId());
                            break;
                        // Any ThemeMode other than the three handled also clears the selection.
                        default:
                            getBinding(fragment).settingsDisplayThemeGroup.clearCheck();
                            break;
                    }
                }
                return Unit.INSTANCE;
            case 26:
                Integer timeout = (Integer) obj;
                if (timeout != null) {
                    FragmentSettingsBinding binding26 = getBinding(fragment);
                    // The suffix here is the same string for every count. For example, 3 gives "3
                    // " followed by the seconds unit text, and 1 gets the same suffix.
                    binding26.settingsServerTimeout.setDescription(timeout + " " + fragment.getString(R.string.unit_seconds));
                } else {
                    // Null shows the no-data text instead of a number.
                    getBinding(fragment).settingsServerTimeout.setDescription(fragment.getString(R.string.no_data));
                }
                return Unit.INSTANCE;
            default:
                // Index 27 and every other unlisted index parse the timeout text the same way as
                // cases 10 and 24, storing it under TIMEOUT. For example, "30" stores 30, and
                // "abc" stores nothing.
                String timeoutText = (String) obj;
                int i7 = SettingsFragment.NO_REQUEST;
                SettingsViewModel viewModel4 = fragment.getNotificationViewModel();
                if (timeoutText != null) {
                    num = StringsKt.toIntOrNull(timeoutText);
                }
                if (num != null) {
                    if (!Intrinsics.areEqual(viewModel4.timeoutLiveData.getValue(), num)) {
                        viewModel4.timeoutLiveData.setValue(num);
                        int intValue = num.intValue();
                        ((SettingsRepository) viewModel4.settingsRepository).prefs.sharedPreferences.edit().putInt("TIMEOUT", intValue).apply();
                        Log.v(SettingsRepository.TAG, "Timeout is now " + intValue + " sec");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
