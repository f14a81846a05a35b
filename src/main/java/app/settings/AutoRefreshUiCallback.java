/*
 * Applies view-model values to the auto-refresh screen and handles its dialog, back-press and
 * save-result callbacks, all through one Function1 whose action number picks the branch. Each
 * branch casts its single argument to the type that branch expects, so the action fixed at
 * construction must match what the caller passes in. Branches that touch views read the fragment's
 * binding and throw the uninitialized-property error when it is null, that is, before the view is
 * bound. Every branch either returns Unit or throws.
 */
package app.settings;

import androidx.activity.OnBackPressedCallback;
import com.zenretia.ismyserveronline.R;
import databinding.AutoRefreshSettingsBinding;
import androidx.navigation.fragment.NavHostFragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenretia.ismyserveronline.ui.settings.AutoRefreshSettingsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import messages.ErrorMessage;
import app.data.model.AutoRefreshUnit;
import com.google.android.material.snackbar.Snackbar;
import ui.viewmodel.MainViewModel;
import app.events.AppEvent;

public final class AutoRefreshUiCallback extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 saves from a dialog, 1 leaves without saving, 2 to 11 each
     * bind one view, 12 handles back press, and any other value handles a save result.
     */
    public final int action;
    public final AutoRefreshSettingsFragment fragment;

    /**
     * Arity 1: the lambda takes one argument, and its type depends on the action.
     */
    public AutoRefreshUiCallback(AutoRefreshSettingsFragment autoRefreshSettingsFragment, int action) {
        super(1);
        this.action = action;
        this.fragment = autoRefreshSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String intervalErrorText;
        String retryDelayErrorText;
        switch (this.action) {
            case 0:
                DialogInterface it = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // The dialog choice to keep the edits delegates to the fragment's save.
                this.fragment.saveSettings();
                return Unit.INSTANCE;
            case 1:
                DialogInterface it2 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // The dialog choice to discard navigates up without calling saveSettings.
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
            case 2:
                Boolean canDecrease = (Boolean) obj;
                AutoRefreshSettingsBinding autoRefreshSettingsBinding = this.fragment.binding;
                if (autoRefreshSettingsBinding != null) {
                    // A null Boolean counts as false, so the button stays disabled until the view
                    // model posts true.
                    autoRefreshSettingsBinding.retryMinusButton.setEnabled(Intrinsics.areEqual(canDecrease, Boolean.TRUE));
                    AutoRefreshSettingsBinding autoRefreshSettingsBinding2 = this.fragment.binding;
                    if (autoRefreshSettingsBinding2 != null) {
                        // Disabled buttons are dimmed to half opacity, and enabled ones are fully
                        // opaque.
                        autoRefreshSettingsBinding2.retryMinusButton.setAlpha(Intrinsics.areEqual(canDecrease, Boolean.TRUE) ? 1.0f : 0.5f);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                Boolean canIncrease = (Boolean) obj;
                AutoRefreshSettingsBinding autoRefreshSettingsBinding3 = this.fragment.binding;
                if (autoRefreshSettingsBinding3 != null) {
                    // Follows the same rule as the minus button: it is enabled and opaque only on
                    // true, and otherwise disabled at 0.5 alpha.
                    autoRefreshSettingsBinding3.retryPlusButton.setEnabled(Intrinsics.areEqual(canIncrease, Boolean.TRUE));
                    AutoRefreshSettingsBinding autoRefreshSettingsBinding4 = this.fragment.binding;
                    if (autoRefreshSettingsBinding4 != null) {
                        autoRefreshSettingsBinding4.retryPlusButton.setAlpha(Intrinsics.areEqual(canIncrease, Boolean.TRUE) ? 1.0f : 0.5f);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                Boolean retryDelayShown = (Boolean) obj;
                AutoRefreshSettingsBinding autoRefreshSettingsBinding5 = this.fragment.binding;
                if (autoRefreshSettingsBinding5 != null) {
                    // Uses GONE rather than INVISIBLE, so the hidden delay field takes no layout
                    // space. A null value also hides it.
                    autoRefreshSettingsBinding5.retryDelayLayout.setVisibility(Intrinsics.areEqual(retryDelayShown, Boolean.TRUE) ? View.VISIBLE : View.GONE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                String retryDelayText = (String) obj;
                // A null text leaves the field untouched.
                if (retryDelayText != null) {
                    AutoRefreshSettingsBinding autoRefreshSettingsBinding6 = this.fragment.binding;
                    if (autoRefreshSettingsBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (!String.valueOf(autoRefreshSettingsBinding6.retryDelayInput.getText()).equals(retryDelayText)) {
                        AutoRefreshSettingsBinding autoRefreshSettingsBinding7 = this.fragment.binding;
                        if (autoRefreshSettingsBinding7 != null) {
                            autoRefreshSettingsBinding7.retryDelayInput.setText(retryDelayText);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 6:
                ErrorMessage errorMessage = (ErrorMessage) obj;
                AutoRefreshSettingsBinding autoRefreshSettingsBinding8 = this.fragment.binding;
                if (autoRefreshSettingsBinding8 != null) {
                    if (errorMessage != null) {
                        retryDelayErrorText = errorMessage.resolve(this.fragment.requireContext());
                    } else {
                        retryDelayErrorText = null;
                    }
                    // A null message clears the error on the layout. Otherwise the message is
                    // resolved against the context into display text.
                    autoRefreshSettingsBinding8.retryDelayLayout.setError(retryDelayErrorText);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 7:
                String intervalText = (String) obj;
                if (intervalText != null) {
                    AutoRefreshSettingsBinding autoRefreshSettingsBinding9 = this.fragment.binding;
                    if (autoRefreshSettingsBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (!String.valueOf(autoRefreshSettingsBinding9.intervalInput.getText()).equals(intervalText)) {
                        AutoRefreshSettingsBinding autoRefreshSettingsBinding10 = this.fragment.binding;
                        if (autoRefreshSettingsBinding10 != null) {
                            autoRefreshSettingsBinding10.intervalInput.setText(intervalText);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 8:
                ErrorMessage errorMessage2 = (ErrorMessage) obj;
                AutoRefreshSettingsBinding autoRefreshSettingsBinding11 = this.fragment.binding;
                if (autoRefreshSettingsBinding11 != null) {
                    if (errorMessage2 != null) {
                        intervalErrorText = errorMessage2.resolve(this.fragment.requireContext());
                    } else {
                        intervalErrorText = null;
                    }
                    // As with the retry delay, a null message clears the interval error.
                    autoRefreshSettingsBinding11.intervalLayout.setError(intervalErrorText);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 9:
                AutoRefreshUnit autoRefreshUnit = (AutoRefreshUnit) obj;
                if (autoRefreshUnit != null) {
                    AutoRefreshSettingsBinding autoRefreshSettingsBinding12 = this.fragment.binding;
                    if (autoRefreshSettingsBinding12 != null) {
                        // Shows the unit's label resource as text. Passing false keeps the
                        // dropdown from filtering and popping up its list.
                        autoRefreshSettingsBinding12.unitDropdown.setText(this.fragment.getString(autoRefreshUnit.getLabelRes()), false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 10:
                Integer unitErrorRes = (Integer) obj;
                AutoRefreshSettingsBinding autoRefreshSettingsBinding13 = this.fragment.binding;
                if (autoRefreshSettingsBinding13 != null) {
                    // Unlike the text fields, the unit error arrives as a string resource id, and
                    // null clears it.
                    autoRefreshSettingsBinding13.unitLayout.setError(unitErrorRes != null ? this.fragment.getString(unitErrorRes.intValue()) : null);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 11:
                Object retryCount = (Integer) obj;
                AutoRefreshSettingsBinding autoRefreshSettingsBinding14 = this.fragment.binding;
                if (autoRefreshSettingsBinding14 != null) {
                    // Shows the retry count itself, or a placeholder text when there is none
                    autoRefreshSettingsBinding14.retryCountText.setText((retryCount == null ? this.fragment.getString(R.string.empty_value) : retryCount).toString());
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 12:
                OnBackPressedCallback $this$addCallback = (OnBackPressedCallback) obj;
                Intrinsics.checkNotNullParameter($this$addCallback, "$this$addCallback");
                // System back goes through the same handleBackPress as the back button in
                // AutoRefreshClickListener.
                this.fragment.handleBackPress();
                return Unit.INSTANCE;
            default:
                AppEvent autoRefreshEvent = (AppEvent) obj;
                AutoRefreshSettingsFragment autoRefreshSettingsFragment = this.fragment;
                // A non-null event is handled as success: its payload is stored in the main view
                // model's state for the event type, and then the screen closes. A null event shows
                // a long snackbar and keeps the screen open.
                if (autoRefreshEvent != null) {
                    MainViewModel mainViewModel = (MainViewModel) autoRefreshSettingsFragment.mainViewModel.getValue();
                    mainViewModel.getRequestState(autoRefreshEvent.type).setValue(autoRefreshEvent.payload);
                    NavHostFragment.findNavController(autoRefreshSettingsFragment).navigateUp();
                } else {
                    AutoRefreshSettingsBinding autoRefreshSettingsBinding15 = autoRefreshSettingsFragment.binding;
                    if (autoRefreshSettingsBinding15 != null) {
                        Snackbar.make(autoRefreshSettingsBinding15.root, R.string.error_save_settings, Snackbar.LENGTH_LONG).show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
