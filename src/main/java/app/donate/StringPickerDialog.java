/*
 * Asks for one line of text in an alert dialog whose title, hint and button label come from
 * resource ids, with an optional starting value. onCreateDialog inflates and binds the input
 * field, fills it, attaches an InputTextWatcher, and wires the two buttons. It then attaches a
 * DialogShowListener to the created Dialog. The watcher, the positive listener and the show
 * listener are each built with this dialog.
 */
package app.donate;

import com.zenretia.ismyserveronline.R;
import databinding.StringPickerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

public final class StringPickerDialog extends DialogFragment {

    /**
     * Resource ids passed straight to setTitle, setHint and setPositiveButton, so an id that does
     * not resolve fails when the dialog is built.
     */
    public final int titleRes;
    public final int hintRes;
    public final int buttonRes;
    /**
     * When null, setText is skipped and the field keeps its layout state.
     */
    public final String initialText;
    public final boolean allowEmpty;
    public final Function1 validate;
    public final Function1 onAccept;

    /**
     * Null until onCreateDialog assigns it, and replaced on each call to that method.
     */
    public StringPickerBinding binding;

    /**
     * validate maps the text to an error string id (null when valid) and onAccept gets
     * the valid text; allowEmpty is only stored. onCreateDialog hands this dialog to its listeners.
     */
    public StringPickerDialog(int titleRes, int hintRes, int buttonRes, String initialText, boolean allowEmpty, Function1 validate, Function1 onAccept) {
        this.titleRes = titleRes;
        this.hintRes = hintRes;
        this.buttonRes = buttonRes;
        this.initialText = initialText;
        this.allowEmpty = allowEmpty;
        this.validate = validate;
        this.onAccept = onAccept;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the view is handed to the dialog builder.
        View viewInflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_string_picker, null, false);
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.string_picker_dialog_input);
        if (textInputEditText != null) {
            this.binding = new StringPickerBinding((ConstraintLayout) viewInflate, textInputEditText);
            // The hint is set through the local reference, before any read of binding.
            textInputEditText.setHint(this.hintRes);
            String str = this.initialText;
            if (str != null) {
                StringPickerBinding binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The starting text is written before the watcher is attached below, so filling
                // the field does not trigger it.
                binding1.stringPickerDialogInput.setText(str);
            }
            StringPickerBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputEditText textInputEditText2 = binding2.stringPickerDialogInput;
            Intrinsics.checkNotNullExpressionValue(textInputEditText2, "stringPickerDialogInput");
            // Attached after the starting text is set, so it sees only the user's later edits.
            textInputEditText2.addTextChangedListener(new InputTextWatcher(this, 1));
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setTitle(this.titleRes);
            StringPickerBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            builder.setView(binding3.root);
            // The positive button hands the field text to onAccept.
            PositiveButtonListener positiveListener = new PositiveButtonListener(this, 3);
            builder.setPositiveButton(this.buttonRes, positiveListener);
            DialogDismissListener negativeListener = new DialogDismissListener(3);
            builder.setNegativeButton(R.string.cancel, negativeListener);
            Dialog dialog = builder.create();
            // The show listener goes on the created Dialog because the builder offers no setter
            // for it; it receives this fragment.
            dialog.setOnShowListener(new DialogShowListener(this, 1));
            return dialog;
        }
        // Reached only when the input field is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.string_picker_dialog_input)));
    }
}
