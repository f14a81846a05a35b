/*
 * Copies the auto refresh fields' text into the settings view model and validates it as the user
 * types. One class serves both fields. The action chosen at construction sends every onTextChanged
 * call into either the interval path or the retry delay path of notifyTextChanged, where the text
 * is stored in its LiveData and checked.
 */
package app.settings;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

import com.zenretia.ismyserveronline.ui.settings.AutoRefreshSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import app.data.model.AutoRefreshUnit;

/**
 * Text watcher for the two fields: action 0 is the interval field and any other value is the
 * retry delay field. Only onTextChanged does work; the before and after hooks are empty.
 */
public final class AutoRefreshTextWatcher implements TextWatcher {
    public final int action;
    public final AutoRefreshSettingsFragment fragment;

    public AutoRefreshTextWatcher(AutoRefreshSettingsFragment autoRefreshSettingsFragment, int action) {
        this.action = action;
        this.fragment = autoRefreshSettingsFragment;
    }

    private final void notifyEditableAfter(Editable editable) {
    }

    private final void notifyEditableBefore(Editable editable) {
    }

    /**
     * start, before and count are passed in, but only the text is used.
     */
    private final void notifyTextChanged(int start, int before, int count, CharSequence text) {
        switch (this.action) {
            case 0:
                AutoRefreshViewModel viewModel = this.fragment.getViewModel();
                // String.valueOf turns a null text into the string "null" instead of throwing.
                String intervalValue = String.valueOf(text);
                MutableLiveData<String> intervalText = viewModel.intervalText;
                // Nothing happens when the LiveData already holds this text, which is the case
                // when the observer filled the field from it. This stops a loop from field to
                // LiveData to field.
                if (!Intrinsics.areEqual(intervalText.getValue(), intervalValue)) {
                    // TextWatcher callbacks run on the main thread, so setValue is used rather
                    // than postValue. Typing 1 and then 15 stores and validates each value in
                    // turn.
                    intervalText.setValue(intervalValue);
                    // The interval is checked against the unit selected right now. That unit may
                    // be null, and then only the number check applies.
                    viewModel.validateIntervalForUnit((AutoRefreshUnit) viewModel.unitSelection.getValue(), intervalValue);
                    return;
                }
                return;
            default:
                AutoRefreshViewModel viewModel2 = this.fragment.getViewModel();
                String retryDelayValue = String.valueOf(text);
                MutableLiveData<String> retryDelayText = viewModel2.retryDelayText;
                // Unlike the interval, the retry delay is validated on its own, with no unit.
                if (!Intrinsics.areEqual(retryDelayText.getValue(), retryDelayValue)) {
                    retryDelayText.setValue(retryDelayValue);
                    // The retry delay text goes through validateRetryDelay, the fixed 500 to 5000 range.
                    // Its result lands in retryDelayError.
                    viewModel2.validateRetryDelay(retryDelayValue);
                    return;
                }
                return;
        }
    }

    /**
     * beforeTextChanged passes its arguments here in a different order: start, count, after, then
     * the text last.
     */
    private final void notifyTextReplaced(int start, int count, int after, CharSequence text) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // Both cases run the same empty hook, so action has no effect here.
        switch (this.action) {
            case 0:
                notifyEditableAfter(s);
                return;
            default:
                notifyEditableAfter(s);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Both cases call the same empty hook.
        switch (this.action) {
            case 0:
                notifyTextReplaced(start, count, after, s);
                return;
            default:
                notifyTextReplaced(start, count, after, s);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both cases do the same thing; the choice by action is made inside notifyTextChanged.
        switch (this.action) {
            case 0:
                notifyTextChanged(start, before, count, s);
                return;
            default:
                notifyTextChanged(start, before, count, s);
                return;
        }
    }
}
