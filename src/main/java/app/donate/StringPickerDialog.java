package app.donate;

import W2.n0_2;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.material.textfield.TextInputEditText;

/**
 * This is a dialog with a single text input. The title, hint and button label come from resource
 * ids passed to the constructor.
 */
public final class StringPickerDialog extends j0.n_2 {

    public final int titleRes;
    public final int hintRes;
    public final int buttonRes;
    public final String initialText;
    public final boolean allowEmpty;
    public final V4.l_2 onPositive;
    public final V4.l_2 onNegative;

    public I1_2 binding;

    /**
     * allowEmpty, onPositive and onNegative are only stored here. X hands this dialog itself to
     * its listeners.
     */
    public StringPickerDialog(int i, int i2, int i3, String str, boolean allowEmpty, V4.l_2 onPositive, V4.l_2 onNegative) {
        this.titleRes = i;
        this.hintRes = i2;
        this.buttonRes = i3;
        this.initialText = str;
        this.allowEmpty = allowEmpty;
        this.onPositive = onPositive;
        this.onNegative = onNegative;
    }

    @Override
    public final Dialog X() {
        View viewInflate = LayoutInflater.from(i()).inflate(2131427378, null, false);
        TextInputEditText textInputEditText = (TextInputEditText) n0_2.r(viewInflate, R.id.string_picker_dialog_input);
        if (textInputEditText != null) {
            this.binding = new I1_2((ConstraintLayout) viewInflate, textInputEditText);
            textInputEditText.setHint(this.hintRes);
            // A null initialText leaves the field empty, so the hint shows.
            String str = this.initialText;
            if (str != null) {
                I1_2 binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputEditText) binding1.q).setText(str);
            }
            I1_2 binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputEditText textInputEditText2 = (TextInputEditText) binding2.q;
            Intrinsics.checkNotNullExpressionValue(textInputEditText2, "stringPickerDialogInput");
            // The watcher is added after the initial text is set, so setting that text does not
            // reach the watcher.
            textInputEditText2.addTextChangedListener(new InputTextWatcher(this, 1));
            i2.b_2 builder = new i2.b_2(O());
            h.d_2 params = (h.d_2) builder.q;
            params.d = params.a.getText(this.titleRes);
            I1_2 binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            params.p = (ConstraintLayout) binding3.p;
            DialogButtonListener positiveListener = new DialogButtonListener(this, 3);
            params.g = params.a.getText(this.buttonRes);
            params.h = positiveListener;
            DialogDismissListener negativeListener = new DialogDismissListener(3);
            params.i = params.a.getText(2131886122);
            params.j = negativeListener;
            Dialog dialog = builder.b();
            // This is set on the built dialog, so it runs when the dialog is shown.
            dialog.setOnShowListener(new DialogShowListener(this, 1));
            return dialog;
        }
        // This line is reached only when the input view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.string_picker_dialog_input)));
    }
}
