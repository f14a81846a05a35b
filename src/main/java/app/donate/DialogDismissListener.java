/*
 * Closes the dialog on a button click; every value of kind, listed in the switch or not, reaches
 * the same dismiss() call. The date picker's Cancel button uses kind 0.
 */
package app.donate;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Only selects a switch branch; it does not change what the click does.
     */
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.kind) {
            default:
                dialogInterface.dismiss();
                break;
            case 3:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 0:
                dialogInterface.dismiss();
                break;
        }
    }
}
