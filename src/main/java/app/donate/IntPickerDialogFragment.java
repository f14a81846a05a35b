package app.donate;

import W2.n0_2;
import W4.h_2;
import V4.l_2;
import dialogbindings.IntPickerBinding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenretia.ismyserveronline.R;

import h.d_2;
import i2.b_2;

/**
 * Dialog with one integer input; title, hint and positive label are string resource ids supplied
 * by the caller.
 */
public final class IntPickerDialogFragment extends j0.n_2 {
    public IntPickerBinding binding;
    public final int titleResId;
    public final int hintResId;
    public final int positiveResId;
    public final int minValue;
    public final int maxValue;
    /**
     * suffix and initialValue are optional; when null, the suffix text or the prefilled value is
     * simply not set.
     */
    public final Integer suffix;
    public final Integer initialValue;
    public final l_2 onConfirm;

    public IntPickerDialogFragment(int titleResId, int hintResId, int positiveResId, int minValue, int maxValue, Integer suffix, Integer initialValue, l_2 onConfirm) {
        this.titleResId = titleResId;
        this.hintResId = hintResId;
        this.positiveResId = positiveResId;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.suffix = suffix;
        this.initialValue = initialValue;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Dialog X() {
        // Inflated without a parent because the root view is handed to the dialog builder further
        // down.
        View view = LayoutInflater.from(i()).inflate(R.layout.int_picker, null, false);
        int missingId = R.id.intPickerDialogInput;
        TextInputEditText intPickerDialogInput = (TextInputEditText) n0_2.r(view, R.id.intPickerDialogInput);
        if (intPickerDialogInput != null) {
            missingId = R.id.intPickerDialogInputLayout;
            TextInputLayout intPickerDialogInputLayout = (TextInputLayout) n0_2.r(view, R.id.intPickerDialogInputLayout);
            if (intPickerDialogInputLayout != null) {
                this.binding = new IntPickerBinding((ConstraintLayout) view, intPickerDialogInput, intPickerDialogInputLayout, 7);
                // The hint is set on the edit text, not on its layout.
                intPickerDialogInput.setHint(this.hintResId);
                Integer suffixRes = this.suffix;
                if (suffixRes != null) {
                    IntPickerBinding suffixBinding = this.binding;
                    if (suffixBinding != null) {
                        ((TextInputLayout) suffixBinding.inputLayout).setSuffixText(n(suffixRes));
                    } else {
                        h_2.j("binding");
                        throw null;
                    }
                }
                // The initial value is filled in before the text watcher is added, so setting it
                // does not trigger IntPickerTextWatcher.
                Integer value = this.initialValue;
                if (value != null) {
                    IntPickerBinding valueBinding = this.binding;
                    if (valueBinding != null) {
                        ((TextInputEditText) valueBinding.input).setText(value.toString());
                    } else {
                        h_2.j("binding");
                        throw null;
                    }
                }
                IntPickerBinding watcherBinding = this.binding;
                if (watcherBinding != null) {
                    TextInputEditText input = (TextInputEditText) watcherBinding.input;
                    h_2.d(input, "intPickerDialogInput");
                    input.addTextChangedListener(new IntPickerTextWatcher(this, 0));
                    b_2 builder = new b_2(O());
                    d_2 params = (d_2) builder.q;
                    int titleRes = this.titleResId;
                    params.d = params.a.getText(titleRes);
                    IntPickerBinding dialogBinding = this.binding;
                    if (dialogBinding != null) {
                        params.p = (ConstraintLayout) dialogBinding.root;
                        DialogButtonListener dialogButtonListener = new DialogButtonListener(this, 1);
                        int positiveRes = this.positiveResId;
                        params.g = params.a.getText(positiveRes);
                        params.h = dialogButtonListener;
                        // Unlike the title and positive label, this text comes from a fixed
                        // resource id rather than a constructor argument.
                        params.i = params.a.getText(2131886122);
                        params.j = new DialogDismissListener(1);
                        Dialog dialog = builder.b();
                        dialog.setOnShowListener(new DialogShowListener(this, 0));
                        return dialog;
                    }
                    h_2.j("binding");
                    throw null;
                }
                h_2.j("binding");
                throw null;
            }
        }
        // missingId names the first required view that was not found in the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
