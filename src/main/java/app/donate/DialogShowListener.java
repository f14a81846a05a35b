/*
 * Runs the picker's validation as soon as the dialog is shown, so the field error and positive
 * button match the starting text before any edit; InputTextWatcher runs the same checks after each
 * edit.
 */
package app.donate;

import android.content.DialogInterface;

/** On-show listener of the pickers: validates the initial text (kind 0 int picker, 1 string picker). */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object owner;

    public DialogShowListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Any kind other than 0 casts owner to StringPickerDialog.
        if (kind == 0) {
            InputTextWatcher.validate((IntPickerDialogFragment) owner);
            return;
        }
        InputTextWatcher.validate((StringPickerDialog) owner);
    }
}
