/*
 * Builds a Material alert dialog around a single text field for an integer value. onCreateDialog
 * inflates the layout, builds IntPickerBinding once both child views are found, and applies the
 * hint, the optional suffix and the optional initial value. It then attaches InputTextWatcher and
 * creates the dialog with a title, a positive button handled by PositiveButtonListener, a cancel
 * button and a DialogShowListener. The watcher, the positive-button listener and the show listener
 * each receive this fragment, while the bounds and onConfirm are only stored here and
 * onCreateDialog does not read them.
 */
package app.donate;

import databinding.IntPickerBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenretia.ismyserveronline.R;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class IntPickerDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog only after both child views are found; each later read in that method
     * checks it again.
     */
    public IntPickerBinding binding;
    public final int titleResId;
    public final int hintResId;
    public final int positiveResId;
    public final int minValue;
    public final int maxValue;
    /**
     * suffix is a string resource id shown as suffix text, and initialValue is written into the
     * field as text; for both, null means that step is skipped.
     */
    public final Integer suffix;
    public final Integer initialValue;
    public final Function1 onConfirm;

    public IntPickerDialogFragment(int titleResId, int hintResId, int positiveResId, int minValue, int maxValue, Integer suffix, Integer initialValue, Function1 onConfirm) {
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
    public final Dialog onCreateDialog(Bundle state) {
        // Inflated with getContext() and no parent; the resulting view is later passed to the
        // builder as the dialog's content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.int_picker, null, false);
        // missingId moves to the next id before each lookup, so the error at the end names the
        // first view that was not found.
        int missingId = R.id.intPickerDialogInput;
        TextInputEditText intPickerDialogInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.intPickerDialogInput);
        if (intPickerDialogInput != null) {
            missingId = R.id.intPickerDialogInputLayout;
            TextInputLayout intPickerDialogInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.intPickerDialogInputLayout);
            if (intPickerDialogInputLayout != null) {
                this.binding = new IntPickerBinding((ConstraintLayout) view, intPickerDialogInput, intPickerDialogInputLayout);
                // The hint is set on the edit text itself, not on the surrounding TextInputLayout.
                intPickerDialogInput.setHint(this.hintResId);
                Integer suffixRes = this.suffix;
                if (suffixRes != null) {
                    IntPickerBinding suffixBinding = this.binding;
                    if (suffixBinding != null) {
                        suffixBinding.inputLayout.setSuffixText(getString(suffixRes));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // The initial value is filled in before the text watcher is added, so setting it
                // does not trigger InputTextWatcher.
                Integer value = this.initialValue;
                if (value != null) {
                    IntPickerBinding valueBinding = this.binding;
                    if (valueBinding != null) {
                        // Integer.toString gives the plain decimal form; for example, 15 becomes
                        // "15" and -3 becomes "-3".
                        valueBinding.input.setText(value.toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                IntPickerBinding watcherBinding = this.binding;
                if (watcherBinding != null) {
                    TextInputEditText input = watcherBinding.input;
                    Intrinsics.checkNotNullExpressionValue(input, "intPickerDialogInput");
                    input.addTextChangedListener(new InputTextWatcher(this, 0));
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
                    // The title and button labels are resolved through the builder's context,
                    // which carries the Material dialog theme, rather than through the fragment's
                    // context.
                    Context params = builder.getContext();
                    int titleRes = this.titleResId;
                    builder.setTitle(params.getText(titleRes));
                    IntPickerBinding dialogBinding = this.binding;
                    if (dialogBinding != null) {
                        builder.setView(dialogBinding.root);
                        // PositiveButtonListener gets this fragment and case 1; the cancel button
                        // uses DialogDismissListener case 1 and a fixed cancel label.
                        PositiveButtonListener positiveListener = new PositiveButtonListener(this, 1);
                        int positiveRes = this.positiveResId;
                        CharSequence positiveText = params.getText(positiveRes);
                        builder.setPositiveButton(positiveText, positiveListener);
                        CharSequence negativeText = params.getText(R.string.cancel);
                        builder.setNegativeButton(negativeText, new DialogDismissListener(1));
                        Dialog dialog = builder.create();
                        // The show listener is attached to the created dialog before it is
                        // returned, so it runs each time this dialog is shown.
                        dialog.setOnShowListener(new DialogShowListener(this, 0));
                        return dialog;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached only when one of the two lookups returned null; the message names that view's
        // resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
