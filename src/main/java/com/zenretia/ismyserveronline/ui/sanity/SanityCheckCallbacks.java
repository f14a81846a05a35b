package com.zenretia.ismyserveronline.ui.sanity;

import kotlin.Unit;

import databinding.FragmentSanityCheckBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.models.sanity.AppFeature;
import com.zenretia.ismyserveronline.models.sanity.AppPermissionKind;
import com.zenretia.ismyserveronline.models.sanity.SanityCheckResult;
import com.zenretia.ismyserveronline.models.sanity.SanityCheckResults;
import com.zenretia.ismyserveronline.models.sanity.SanityStatus;
import com.zenretia.ismyserveronline.ui.view.SanityItemView;

import java.util.Collection;
import java.util.Iterator;

import app.data.prefs.Preferences;

import app.alerts.SanityChecker;

/**
 * One callback class whose kind picks the behaviour. Kind 0 handles the back press. Any other
 * value draws a SanityCheckResults onto the fragment's rows and then saves those results.
 */
public final class SanityCheckCallbacks extends Lambda implements Function1 {
    /**
     * Fixed at construction. Kind 0 expects an OnBackPressedCallback as the argument; any other
     * kind expects a SanityCheckResults.
     */
    public final int kind;
    public final SanityCheckFragment fragment;

    public SanityCheckCallbacks(SanityCheckFragment sanityCheckFragment, int kind) {
        // 1 is the arity, matching Function1.
        super(1);
        this.kind = kind;
        this.fragment = sanityCheckFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // If obj is not the type the kind expects, the cast throws ClassCastException before any
        // work is done.
        switch (this.kind) {
            case 0:
                // Back press: notify the sanity check service, then navigate up
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                // The review is recorded before navigating up, while the fragment can still reach
                // its view model.
                SanityCheckViewModel sanityCheckViewModel = (SanityCheckViewModel) this.fragment.sanityCheckViewModel.getValue();
                ((SanityChecker) sanityCheckViewModel.sanityService).saveReviewState();
                // The null check throws on a null callback. The cast assumes sanityService is a
                // SanityChecker, so any other SanityCheckService throws ClassCastException. If
                // saveReviewState throws, the screen does not navigate up.
                NavHostFragment.findNavController(this.fragment).navigateUp();
                break;
            default:
                // Every row step below re-reads fragment.binding and stops with an exception when
                // it is null. This branch must run only while the fragment's view exists.
                final SanityCheckResults results = (SanityCheckResults) obj;
                // Each row takes the same three steps: visibility from isRequired, status from
                // getStatus, then its button action.
                SanityCheckResult notificationPermission = results.getNotifications();
                FragmentSanityCheckBinding notificationBinding = this.fragment.binding;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached. The same guard repeats before every use of binding.
                if (notificationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SanityItemView sanityCheckNotificationPermission = notificationBinding.sanityCheckNotificationPermission;
                // Throws if the binding's row field is null.
                Intrinsics.checkNotNullExpressionValue(sanityCheckNotificationPermission, "sanityCheckNotificationPermission");
                // View.GONE, not View.INVISIBLE, so a check that is not required takes no
                // space in the layout.
                sanityCheckNotificationPermission.setVisibility(notificationPermission.isRequired() ? View.VISIBLE : View.GONE);
                FragmentSanityCheckBinding notificationStatusBinding = this.fragment.binding;
                if (notificationStatusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                notificationStatusBinding.sanityCheckNotificationPermission.setStatus(notificationPermission.getStatus());
                FragmentSanityCheckBinding notificationClickBinding = this.fragment.binding;
                if (notificationClickBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Kind 3 opens the notification permission prompt from API 33; on older versions
                // the button does nothing.
                notificationClickBinding.sanityCheckNotificationPermission.setSanityButtonClickListener(new SanityButtonActions(this.fragment, 3));
                SanityCheckResult alarmPermission = results.getAlarmsAndReminder();
                FragmentSanityCheckBinding alarmsBinding = this.fragment.binding;
                if (alarmsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SanityItemView sanityCheckAlarms = alarmsBinding.sanityCheckAlarms;
                Intrinsics.checkNotNullExpressionValue(sanityCheckAlarms, "sanityCheckAlarms");
                // A hidden row still gets its status and click action, so it is ready if a later
                // result shows it.
                sanityCheckAlarms.setVisibility(alarmPermission.isRequired() ? View.VISIBLE : View.GONE);
                FragmentSanityCheckBinding alarmsStatusBinding = this.fragment.binding;
                if (alarmsStatusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                alarmsStatusBinding.sanityCheckAlarms.setStatus(alarmPermission.getStatus());
                FragmentSanityCheckBinding alarmsClickBinding = this.fragment.binding;
                if (alarmsClickBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Kind 0 opens the exact-alarm settings from API 31.
                alarmsClickBinding.sanityCheckAlarms.setSanityButtonClickListener(new SanityButtonActions(this.fragment, 0));
                SanityCheckResult readPhoneState = results.getReadPhoneState();
                FragmentSanityCheckBinding readPhoneStateBinding = this.fragment.binding;
                if (readPhoneStateBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SanityItemView sanityCheckReadPhoneStatePermission = readPhoneStateBinding.sanityCheckReadPhoneStatePermission;
                Intrinsics.checkNotNullExpressionValue(sanityCheckReadPhoneStatePermission, "sanityCheckReadPhoneStatePermission");
                sanityCheckReadPhoneStatePermission.setVisibility(readPhoneState.isRequired() ? View.VISIBLE : View.GONE);
                FragmentSanityCheckBinding readPhoneStateStatusBinding = this.fragment.binding;
                if (readPhoneStateStatusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                readPhoneStateStatusBinding.sanityCheckReadPhoneStatePermission.setStatus(readPhoneState.getStatus());
                FragmentSanityCheckBinding readPhoneStateClickBinding = this.fragment.binding;
                if (readPhoneStateClickBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Kind 4 falls to the default branch of SanityButtonActions: a READ_PHONE_STATE
                // prompt with no version check.
                readPhoneStateClickBinding.sanityCheckReadPhoneStatePermission.setSanityButtonClickListener(new SanityButtonActions(this.fragment, 4));
                // result is used for the row's status, the feature-specific description and the
                // button action.
                SanityCheckResult result = results.getLocalisation();
                FragmentSanityCheckBinding localisationBinding = this.fragment.binding;
                if (localisationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SanityItemView sanityCheckLocalisationPermission = localisationBinding.sanityCheckLocalisationPermission;
                Intrinsics.checkNotNullExpressionValue(sanityCheckLocalisationPermission, "sanityCheckLocalisationPermission");
                sanityCheckLocalisationPermission.setVisibility(result.isRequired() ? View.VISIBLE : View.GONE);
                FragmentSanityCheckBinding localisationStatusBinding = this.fragment.binding;
                if (localisationStatusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                localisationStatusBinding.sanityCheckLocalisationPermission.setStatus(result.getStatus());
                // Only WIFI_SSID and SIGNAL_STRENGTH replace the description. Any other feature
                // leaves the row's text as it was.
                if (result.getFeature() == AppFeature.WIFI_SSID) {
                    FragmentSanityCheckBinding wifiDescriptionBinding = this.fragment.binding;
                    if (wifiDescriptionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    wifiDescriptionBinding.sanityCheckLocalisationPermission.setDescription(R.string.description_sanity_localisation_wifi_ssid);
                } else if (result.getFeature() == AppFeature.SIGNAL_STRENGTH) {
                    FragmentSanityCheckBinding signalDescriptionBinding = this.fragment.binding;
                    if (signalDescriptionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // SIGNAL_STRENGTH gets its own text. The button still asks only for coarse
                    // location, because LocationPermissionAction asks for fine location only for
                    // WIFI_SSID.
                    signalDescriptionBinding.sanityCheckLocalisationPermission.setDescription(R.string.description_sanity_localisation_signal_strength);
                }
                FragmentSanityCheckBinding localisationClickBinding = this.fragment.binding;
                if (localisationClickBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The action captures this result, so its feature decides between fine and coarse
                // location when the button is clicked.
                localisationClickBinding.sanityCheckLocalisationPermission.setSanityButtonClickListener(new LocationPermissionAction(this.fragment, result));
                // Localisation is read a second time. Its status decides below whether the
                // background row gets a click action or an error.
                final SanityCheckResult localisationPermission = results.getLocalisation();
                SanityCheckResult backgroundLocalisation = results.getBackgroundLocalisation();
                SpannableStringBuilder spannableStringBuilder;
                // getBackgroundPermissionOptionLabel exists on PackageManager from API 30. Older
                // versions get a shorter text without the label and no bold span.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // getBackgroundPermissionOptionLabel returns the system's localised label for
                    // the background location option, so the text matches the wording the system
                    // shows.
                    CharSequence backgroundPermissionOptionLabel = this.fragment.requireActivity().getPackageManager().getBackgroundPermissionOptionLabel();
                    Intrinsics.checkNotNullExpressionValue(backgroundPermissionOptionLabel, "getBackgroundPermissionOptionLabel(...)");
                    // The label is the format argument, so it appears inside the description
                    // string.
                    String description = this.fragment.getString(R.string.description_sanity_background_location_permission, backgroundPermissionOptionLabel);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                    spannableStringBuilder = new SpannableStringBuilder(description);
                    // Bold the system's label for the background permission option
                    String bold = backgroundPermissionOptionLabel.toString();
                    Intrinsics.checkNotNullParameter(bold, "bold");
                    // A case-sensitive search for the first match. The description string must
                    // contain the label; otherwise indexOf returns -1 and setSpan throws
                    // IndexOutOfBoundsException.
                    int boldStart = StringsKt.indexOf(description, bold, 0, false);
                    // The span is Typeface.BOLD and SPAN_EXCLUSIVE_EXCLUSIVE, so it keeps to the label.
                    // For a 12-character label found at index 40, characters 40 to 51 are bolded.
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), boldStart, bold.length() + boldStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // The short text is formatted with no arguments, so there is nothing to bold.
                    String shortDescription = this.fragment.getString(R.string.description_sanity_background_location_permission_short);
                    Intrinsics.checkNotNullExpressionValue(shortDescription, "getString(...)");
                    spannableStringBuilder = new SpannableStringBuilder(shortDescription);
                }
                FragmentSanityCheckBinding backgroundBinding = this.fragment.binding;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SanityItemView sanityCheckBackgroundLocalisationPermission = backgroundBinding.sanityCheckBackgroundLocalisationPermission;
                Intrinsics.checkNotNullExpressionValue(sanityCheckBackgroundLocalisationPermission, "sanityCheckBackgroundLocalisationPermission");
                sanityCheckBackgroundLocalisationPermission.setVisibility(backgroundLocalisation.isRequired() ? View.VISIBLE : View.GONE);
                FragmentSanityCheckBinding backgroundStatusBinding = this.fragment.binding;
                if (backgroundStatusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                backgroundStatusBinding.sanityCheckBackgroundLocalisationPermission.setStatus(backgroundLocalisation.getStatus());
                FragmentSanityCheckBinding backgroundDescriptionBinding = this.fragment.binding;
                if (backgroundDescriptionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The description is set on every render, even while the row is hidden.
                backgroundDescriptionBinding.sanityCheckBackgroundLocalisationPermission.setDescriptionSpan(spannableStringBuilder);
                // Background location can only be requested once foreground location is granted
                if (localisationPermission.getStatus() == SanityStatus.OK) {
                    FragmentSanityCheckBinding backgroundErrorBinding = this.fragment.binding;
                    if (backgroundErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Clearing the error and attaching kind 1 undo what the else branch set on an
                    // earlier render.
                    backgroundErrorBinding.sanityCheckBackgroundLocalisationPermission.setError(null);
                    FragmentSanityCheckBinding backgroundClickBinding = this.fragment.binding;
                    if (backgroundClickBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    backgroundClickBinding.sanityCheckBackgroundLocalisationPermission.setSanityButtonClickListener(new SanityButtonActions(this.fragment, 1));
                } else {
                    FragmentSanityCheckBinding backgroundErrorBinding = this.fragment.binding;
                    if (backgroundErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Shows the disabled-description string as the row's error and removes its
                    // click action until foreground location is OK.
                    backgroundErrorBinding.sanityCheckBackgroundLocalisationPermission.setError(Integer.valueOf(R.string.description_sanity_background_location_permission_disabled));
                    FragmentSanityCheckBinding backgroundClickBinding = this.fragment.binding;
                    if (backgroundClickBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    backgroundClickBinding.sanityCheckBackgroundLocalisationPermission.setSanityButtonClickListener(null);
                }
                SanityCheckResult batteryWhiteList = results.getBatteryWhiteList();
                FragmentSanityCheckBinding whiteListBinding = this.fragment.binding;
                if (whiteListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SanityItemView sanityCheckWhiteList = whiteListBinding.sanityCheckWhiteList;
                Intrinsics.checkNotNullExpressionValue(sanityCheckWhiteList, "sanityCheckWhiteList");
                sanityCheckWhiteList.setVisibility(batteryWhiteList.isRequired() ? View.VISIBLE : View.GONE);
                FragmentSanityCheckBinding whiteListStatusBinding = this.fragment.binding;
                if (whiteListStatusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                whiteListStatusBinding.sanityCheckWhiteList.setStatus(batteryWhiteList.getStatus());
                FragmentSanityCheckBinding whiteListClickBinding = this.fragment.binding;
                if (whiteListClickBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Kind 2 tries the app's own battery optimisation page first and falls back twice.
                whiteListClickBinding.sanityCheckWhiteList.setSanityButtonClickListener(new SanityButtonActions(this.fragment, 2));
                FragmentSanityCheckBinding notificationLabelBinding = this.fragment.binding;
                if (notificationLabelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView sanityCheckNotificationLabel = notificationLabelBinding.sanityCheckNotificationLabel;
                Intrinsics.checkNotNullExpressionValue(sanityCheckNotificationLabel, "sanityCheckNotificationLabel");
                // Shown when any required check is not a plain permission
                Iterable<SanityCheckResult> permissionResults = results.getAll();
                // An empty Collection skips the scan. Any other Iterable is walked, and the label
                // stays GONE when no entry matches.
                boolean isEmpty = (permissionResults instanceof Collection) && ((Collection) permissionResults).isEmpty();
                // Example: a required check of kind ALARMS makes the label VISIBLE. Required
                // checks that are all PERMISSION, or any number of checks that are not required,
                // leave it GONE.
                int notificationLabelVisibility = View.GONE;
                if (!isEmpty) {
                    // Only whether a match exists matters, so the order that getAll yields does
                    // not change the result.
                    for (SanityCheckResult sanityCheckResult : permissionResults) {
                        // The first required check that is not a plain permission is enough to
                        // show the label.
                        if (sanityCheckResult.isRequired() && sanityCheckResult.getKind() != AppPermissionKind.PERMISSION) {
                            notificationLabelVisibility = View.VISIBLE;
                            break;
                        }
                    }
                }
                sanityCheckNotificationLabel.setVisibility(notificationLabelVisibility);
                FragmentSanityCheckBinding optimizationLabelBinding = this.fragment.binding;
                if (optimizationLabelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView sanityOptimizationLabel = optimizationLabelBinding.sanityOptimizationLabel;
                Intrinsics.checkNotNullExpressionValue(sanityOptimizationLabel, "sanityOptimizationLabel");
                // Shown when any required check is an optimization
                Iterable<SanityCheckResult> optimizationResults = results.getAll();
                // Same scan as above, written the other way round: hasResults is true for any
                // non-Collection and for a non-empty Collection.
                boolean hasResults = !(optimizationResults instanceof Collection) || !((Collection) optimizationResults).isEmpty();
                // Example: a required battery white-list check of kind OPTIMIZATION shows this
                // label. A required alarms check alone does not.
                int optimizationLabelVisibility = View.GONE;
                if (hasResults) {
                    // This explicit iterator loop stops at the first match or at the end, like the
                    // for-each loop above.
                    Iterator<SanityCheckResult> it = optimizationResults.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        SanityCheckResult next = it.next();
                        // Only required checks of kind OPTIMIZATION show this label. A
                        // non-required optimization keeps it hidden.
                        if (next.isRequired() && next.getKind() == AppPermissionKind.OPTIMIZATION) {
                            optimizationLabelVisibility = View.VISIBLE;
                            break;
                        }
                    }
                }
                sanityOptimizationLabel.setVisibility(optimizationLabelVisibility);
                // Saving comes after every row is drawn, so an exception from a missing binding
                // above skips the save.
                SanityCheckViewModel viewModel = (SanityCheckViewModel) this.fragment.sanityCheckViewModel.getValue();
                // getClass() throws NullPointerException when the reference is null; its result is
                // not used. The same holds for preferences below.
                viewModel.getClass();
                Preferences preferences = viewModel.preferences;
                preferences.getClass();
                // A new Gson with default settings is built on each render, so the JSON keys are
                // the field names of the results.
                Gson gson = new Gson();
                // Every render stores the full results as JSON under LAST_REVIEWED_SANITY_CHECK,
                // not only the back press. apply() writes to disk asynchronously.
                preferences.sharedPreferences.edit().putString("LAST_REVIEWED_SANITY_CHECK", gson.toJson(results)).apply();
                break;
        }
        // Both branches return Unit, the value Function1 callers from Kotlin expect.
        return Unit.INSTANCE;
    }
}
