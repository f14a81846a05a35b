package app.donate;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

/** Text watcher of the string picker (kind 1): validates the text on every change. */
public final class InputTextWatcher implements TextWatcher {
    public final int kind;
    public final StringPickerDialog owner;

    public InputTextWatcher(StringPickerDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The validator's error (a string id) goes on the field; the positive button works only without one. */
    public static void validate(StringPickerDialog dialog) {
        String text = String.valueOf(dialog.binding.stringPickerDialogInput.getText());
        Integer error = (Integer) dialog.onPositive.invoke(text);
        dialog.binding.stringPickerDialogInput.setError(error == null ? null : dialog.getString(error));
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
        validate(owner);
    }
}
