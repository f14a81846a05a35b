/*
 * Builds the auto-refresh editing screen: user edits flow from text watchers, the unit dropdown
 * and click listeners into AutoRefreshViewModel, and LiveData observers push the model's values
 * and errors back into the views. The binding must be assigned in onCreateView before
 * onViewCreated reads it, and every observer is tied to the view lifecycle owner so it is dropped
 * with the view. Leaving, by the system back press or the back button, goes through
 * handleBackPress, which compares the edited values with the stored settings and shows a
 * confirmation dialog when they differ. Saving validates every input, builds a new
 * AutoRefreshSettings and hands it to a coroutine on the view model scope, then observes a
 * per-call result LiveData.
 */
package com.zenretia.ismyserveronline.ui.settings;

import app.serveredit.ForwardingObserver;
import app.serveredit.ViewModelOwnerProvider;
import app.serveredit.DropdownItemClickListener;
import app.serveredit.KoinViewModelProvider;

import app.settings.AutoRefreshClickListener;
import app.settings.AutoRefreshSaveCoroutine;
import app.settings.AutoRefreshUiCallback;
import app.settings.AutoRefreshViewModel;
import app.settings.AutoRefreshTextWatcher;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

import databinding.AutoRefreshSettingsBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.navigation.fragment.NavHostFragment;

import kotlinx.coroutines.BuildersKt;

import androidx.fragment.app.DialogFragment;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.data.model.AutoRefreshSettings;
import app.data.model.AutoRefreshUnit;

import app.donate.ConfirmDialog;

import ui.viewmodel.MainViewModel;
import factory.MainViewModelProducer;

import androidx.activity.OnBackPressedDispatcherKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.Fragment;

/**
 * Screen for editing the auto-refresh interval, unit, retry count and retry delay. onCreateView builds the binding and onViewCreated
 * wires its views to AutoRefreshViewModel.
 */
public final class AutoRefreshSettingsFragment extends Fragment {

    /**
     * Stays null until onCreateView has run; every read in onViewCreated throws if it is still unset.
     */
    public AutoRefreshSettingsBinding binding;
    /**
     * Created on first getValue with no locking (LazyThreadSafetyMode.NONE), so it must be first
     * read on one thread; onResume reads it on the main thread. requireActivity throws
     * IllegalStateException if this runs while the fragment is not attached.
     */
    public final Lazy mainViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new MainViewModelProducer(requireActivity(), new ViewModelOwnerProvider(5, this)).invoke());
    /**
     * Resolved on the first getViewModel call; every later read of this Lazy returns that same
     * instance.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new KoinViewModelProvider(this, new ViewModelOwnerProvider(6, this), 5));

    /**
     * Casts on each call because the Lazy field is untyped.
     */
    public final AutoRefreshViewModel getViewModel() {
        return (AutoRefreshViewModel) this.viewModel.getValue();
    }

    /**
     * trackScreenView runs on every resume, so coming back to this screen from another one reports
     * it again.
     */
    @Override
    public final void onResume() {
        // Marks the lifecycle callback as handled by this override.
        super.onResume();
        ((MainViewModel) this.mainViewModel.getValue()).trackScreenView("AutoRefreshSettingsFragment");
    }

    /**
     * Observers use getViewLifecycleOwner rather than the fragment, so when the view is destroyed
     * and recreated the old observers are removed instead of piling up. LiveData delivers its
     * current value when an observer becomes active, which is how the fields get filled from the
     * view model.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each repeated read of the field is followed by a null check that throws
        // UninitializedPropertyAccessException if onCreateView has not assigned the binding.
        AutoRefreshSettingsBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView intervalInput = currentBinding.intervalInput;
        Intrinsics.checkNotNullExpressionValue(intervalInput, "settingsAutoRefreshValue");
        // Interval edits are forwarded to the view model as the user types.
        intervalInput.addTextChangedListener(new AutoRefreshTextWatcher(this, 0));
        AutoRefreshViewModel viewModel = getViewModel();
        // Receives the interval text and its validation error, so the field reflects view model
        // state on first display and after later changes.
        viewModel.intervalText.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 7)));
        viewModel.intervalError.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 8)));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context = requireContext();
        // The seconds unit is not offered in the dropdown.
        AutoRefreshUnit[] allUnits = AutoRefreshUnit.values();
        // Keeps enum declaration order, so every unit declared after SECOND sits one position
        // lower in the dropdown than in values().
        ArrayList<AutoRefreshUnit> selectableUnits = new ArrayList<>();
        for (AutoRefreshUnit unit : allUnits) {
            if (unit != AutoRefreshUnit.SECOND) {
                selectableUnits.add(unit);
            }
        }
        // collectionSizeOrDefault returns the list's real size for a collection, so the capacity
        // matches selectableUnits and the default of 10 is not used.
        ArrayList unitLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectableUnits, 10));
        for (AutoRefreshUnit unit : selectableUnits) {
            // Labels come from string resources, so they follow the current locale.
            unitLabels.add(getString(unit.getLabelRes()));
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, unitLabels);
        currentBinding.unitDropdown.setAdapter(arrayAdapter);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Stops the dropdown from restoring its own saved text after recreation, so its content
        // comes only from the unitSelection observer.
        currentBinding.unitDropdown.setSaveEnabled(false);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Dropdown selections go to a listener that holds this fragment.
        currentBinding.unitDropdown.setOnItemClickListener(new DropdownItemClickListener(5, this));
        viewModel.unitSelection.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 9)));
        viewModel.unitError.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 10)));
        viewModel.retryCount.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 11)));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The minus and plus retry buttons each get their own listener; their state follows the
        // canDecrease and canIncrease observers registered next to them.
        AutoRefreshClickListener onClickListener = new AutoRefreshClickListener(this, 2);
        currentBinding.retryMinusButton.setOnClickListener(onClickListener);
        viewModel.canDecrease.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 2)));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AutoRefreshClickListener onClickListener2 = new AutoRefreshClickListener(this, 3);
        currentBinding.retryPlusButton.setOnClickListener(onClickListener2);
        viewModel.canIncrease.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 3)));
        // Retry delay visibility flag and text are both driven from the view model.
        viewModel.retryDelayShown.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 4)));
        viewModel.retryDelayText.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 5)));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView retryDelayInput = currentBinding.retryDelayInput;
        Intrinsics.checkNotNullExpressionValue(retryDelayInput, "settingsAutoRefreshRetryDelayValue");
        retryDelayInput.addTextChangedListener(new AutoRefreshTextWatcher(this, 1));
        viewModel.retryDelayError.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 6)));
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // Registered with the view lifecycle owner and enabled, so it intercepts the system back
        // press only while the view is started and is removed when the view is destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, getViewLifecycleOwner(), true, new AutoRefreshUiCallback(this, 12));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AutoRefreshClickListener onClickListener3 = new AutoRefreshClickListener(this, 0);
        // The toolbar back button and the system back press share the same unsaved-change
        // handling.
        currentBinding.backButton.setOnClickListener(onClickListener3);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AutoRefreshClickListener onClickListener4 = new AutoRefreshClickListener(this, 1);
        // The save button triggers validation and storage.
        currentBinding.saveButton.setOnClickListener(onClickListener4);
    }

    // Leaves directly when nothing was changed, otherwise asks for confirmation first.
    public final void handleBackPress() {
        // Compares edits as text against the stored numbers, so a stored interval of 5 with the
        // field showing "05" gives "05" versus "5" and counts as a change; a null interval text
        // also counts as a change.
        AutoRefreshViewModel viewModel = getViewModel();
        AutoRefreshSettings settings = viewModel.settings;
        boolean unchanged = false;
        if (Intrinsics.areEqual(viewModel.intervalText.getValue(), String.valueOf(settings.value))
                && viewModel.unitSelection.getValue() == settings.unit) {
            Integer retryCount = (Integer) viewModel.retryCount.getValue();
            // A null retry count is always treated as a change.
            unchanged = retryCount != null && retryCount.intValue() == settings.retryCount
                    && Intrinsics.areEqual(viewModel.retryDelayText.getValue(), String.valueOf(settings.retryDelay));
        }
        if (unchanged) {
            // No edits, so the screen leaves without a prompt.
            NavHostFragment.findNavController(this).navigateUp();
            return;
        }
        // Two callbacks are passed, one per dialog choice; showing it in the child fragment
        // manager ties the dialog to this fragment's lifecycle.
        DialogFragment confirmDialog = new ConfirmDialog(new AutoRefreshUiCallback(this, 0), new AutoRefreshUiCallback(this, 1));
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        confirmDialog.show(childFragmentManager, ConfirmDialog.TAG);
    }

    // Validates the inputs and stores the new settings; the result is delivered to callback 13.
    public final void saveSettings() {
        // A fresh MutableLiveData is made for every save, so each press gets its own result and
        // observer.
        AutoRefreshViewModel viewModel = getViewModel();
        MutableLiveData result = new MutableLiveData();
        String intervalText = (String) viewModel.intervalText.getValue();
        AutoRefreshUnit unit = (AutoRefreshUnit) viewModel.unitSelection.getValue();
        String retryDelayText = (String) viewModel.retryDelayText.getValue();
        Integer retryCount = (Integer) viewModel.retryCount.getValue();
        // The interval is checked against the selected unit even when the unit is null, so its
        // error state is refreshed in that case too.
        boolean intervalValid = viewModel.validateIntervalForUnit(unit, intervalText);
        MutableLiveData unitError = viewModel.unitError;
        boolean unitValid;
        // With no unit the unit error is set and the save fails; otherwise the error is cleared
        // and validity is whatever the interval check returned.
        if (unit == null) {
            unitError.setValue(2131886237);
            unitValid = false;
        } else {
            unitError.setValue(null);
            unitValid = intervalValid;
        }
        AutoRefreshSettings newSettings;
        // validateRetryDelay runs first, so its error state is refreshed even when the unit or
        // interval check has already failed; && would skip it if it came second.
        if (viewModel.validateRetryDelay(retryDelayText) && unitValid) {
            // Starts from the stored settings and replaces only what parses, e.g. interval text
            // "15" gives 15 while "abc" or "" keeps the stored value.
            AutoRefreshSettings settings = viewModel.settings;
            boolean enabled = settings.enabled;
            long interval = settings.value;
            if (intervalText != null && intervalText.length() != 0) {
                Long parsedInterval = StringsKt.toLongOrNull(intervalText);
                if (parsedInterval != null) {
                    interval = parsedInterval;
                }
            }
            AutoRefreshUnit newUnit = unit == null ? settings.unit : unit;
            // A null retry count keeps the stored count.
            int newRetryCount = retryCount != null ? retryCount.intValue() : settings.retryCount;
            long retryDelay = settings.retryDelay;
            // Retry delay text follows the same rule: empty or unparsed text keeps the stored delay.
            if (retryDelayText != null && retryDelayText.length() != 0) {
                Long parsedRetryDelay = StringsKt.toLongOrNull(retryDelayText);
                if (parsedRetryDelay != null) {
                    retryDelay = parsedRetryDelay;
                }
            }
            // This screen does not edit enabled and displayNextTime, so both are carried over
            // unchanged.
            boolean displayNextTime = settings.displayNextTime;
            newSettings = new AutoRefreshSettings(enabled, interval, newUnit, newRetryCount, retryDelay, displayNextTime);
        } else {
            newSettings = null;
        }
        if (newSettings != null) {
            // Runs on the view model scope, so the save keeps going if the view is torn down and
            // is cancelled only when the view model is cleared; the coroutine is given result to
            // report through.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoRefreshSaveCoroutine(viewModel, newSettings, result, null));
        } else {
            // A null result marks a failed validation; postValue delivers it later on the main
            // thread.
            result.postValue(null);
        }
        // Registering after the value may already be set is fine, because LiveData hands the
        // latest value to a newly active observer.
        result.observe(getViewLifecycleOwner(), new ForwardingObserver(2, new AutoRefreshUiCallback(this, 13)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(2131427386, group, false);
        int id = 2131231358;
        // Each lookup stores its id in id before searching, so the first missing view breaks out
        // of the labeled block with that id kept for the error message. Some views are only
        // checked for presence and are not kept in the binding.
        missingView:
        {
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (backButton == null) {
                break missingView;
            }
            // The inflated layout's top view must be a CoordinatorLayout, or this cast throws
            // ClassCastException.
            CoordinatorLayout root = (CoordinatorLayout) view;
            id = 2131231362;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131231365;
            TextView retryCountText = (TextView) ViewBindings.findChildViewById(view, id);
            if (retryCountText == null) {
                break missingView;
            }
            id = 2131231366;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131231367;
            Button retryMinusButton = (Button) ViewBindings.findChildViewById(view, id);
            if (retryMinusButton == null) {
                break missingView;
            }
            id = 2131231368;
            Button retryPlusButton = (Button) ViewBindings.findChildViewById(view, id);
            if (retryPlusButton == null) {
                break missingView;
            }
            id = 2131231369;
            TextInputLayout retryDelayLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (retryDelayLayout == null) {
                break missingView;
            }
            id = 2131231370;
            TextInputEditText retryDelayInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (retryDelayInput == null) {
                break missingView;
            }
            id = 2131231371;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131231372;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131231373;
            ImageButton saveButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (saveButton == null) {
                break missingView;
            }
            id = 2131231374;
            if ((ScrollView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131231376;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131231377;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131231378;
            AppCompatAutoCompleteTextView unitDropdown = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, id);
            if (unitDropdown == null) {
                break missingView;
            }
            id = 2131231379;
            TextInputLayout unitLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (unitLayout == null) {
                break missingView;
            }
            id = 2131231380;
            TextInputEditText intervalInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (intervalInput == null) {
                break missingView;
            }
            id = 2131231381;
            TextInputLayout intervalLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (intervalLayout == null) {
                break missingView;
            }
            // The binding is built only after every lookup has succeeded, so it is never left
            // partly filled.
            AutoRefreshSettingsBinding newBinding = new AutoRefreshSettingsBinding();
            newBinding.backButton = backButton;
            newBinding.root = root;
            newBinding.retryCountText = retryCountText;
            newBinding.retryMinusButton = retryMinusButton;
            newBinding.retryPlusButton = retryPlusButton;
            newBinding.retryDelayLayout = retryDelayLayout;
            newBinding.retryDelayInput = retryDelayInput;
            newBinding.saveButton = saveButton;
            newBinding.unitDropdown = unitDropdown;
            newBinding.unitLayout = unitLayout;
            newBinding.intervalInput = intervalInput;
            newBinding.intervalLayout = intervalLayout;
            binding = newBinding;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        // Converts the failing id into its resource name so the exception names the view that was
        // not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
