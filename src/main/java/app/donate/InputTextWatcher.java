/*
 * Validates the text of the int and string pickers and turns the result into a field error plus
 * the enabled state of the positive button. DialogShowListener calls the same static validate
 * methods when a dialog is shown, and afterTextChanged calls them after each edit, so the button
 * follows the text from the first show on.
 */
package app.donate;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

import kotlin.text.StringsKt;

/**
 * Text watcher of the pickers: validates the text on every change (kind 0 int picker: a whole
 * number in [minValue, maxValue]; kind 1 string picker: its validator).
 */
public final class InputTextWatcher implements TextWatcher {
    public final int kind;
    public final Object owner;

    public InputTextWatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The validator's error (a string id) goes on the field; the positive button works only without one. */
    public static void validate(StringPickerDialog dialog) {
        String text = String.valueOf(dialog.binding.stringPickerDialogInput.getText());
        // The validator returns a string resource id for an error, or null for valid text.
        Integer error = (Integer) dialog.validate.invoke(text);
        dialog.binding.stringPickerDialogInput.setError(error == null ? null : dialog.getString(error));
        AlertDialog alertDialog = (AlertDialog) dialog.getDialog();
        if (alertDialog != null) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(error == null);
        }
    }

    /** Shows the range error on the field; the positive button works only without one. */
    public static void validate(IntPickerDialogFragment dialog) {
        String text = String.valueOf(dialog.binding.input.getText());
        // toIntOrNull gives null both for non-digits and for values outside the Int range, such as
        // "12a" or "99999999999".
        Integer value = StringsKt.toIntOrNull(text);
        String suffix = dialog.suffix != null ? dialog.getString(dialog.suffix) : "";
        String error = null;
        // The first failing check wins, in this order: empty, not a number, below minValue, above
        // maxValue. Example: with minValue 1 and maxValue 60, "0" gets the below-minValue error
        // filled with 1 and the suffix, and "45" clears the error.
        if (text.isEmpty()) {
            error = dialog.getString(2131886237);
        } else if (value == null) {
            error = dialog.getString(2131886236);
        } else if (value < dialog.minValue) {
            error = dialog.getString(2131886228, dialog.minValue, suffix);
        } else if (value > dialog.maxValue) {
            error = dialog.getString(2131886227, dialog.maxValue, suffix);
        }
        dialog.binding.inputLayout.setError(error);
        // getDialog is null before the dialog exists, and then only the field error is set.
        AlertDialog alertDialog = (AlertDialog) dialog.getDialog();
        if (alertDialog != null) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(error == null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            validate((IntPickerDialogFragment) owner);
            return;
        }
        validate((StringPickerDialog) owner);
    }
}
