/*
 * Routes a dialog button press to one of two ConfirmDialog callbacks, chosen by the kind fixed at
 * construction, so one class serves both the confirm and cancel buttons. Each branch checks owner
 * and the dialog for null, then passes the dialog to the callback.
 */
package app.donate;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

/**
 * kind 0 calls onConfirm, and every other value calls onCancel. The button index passed to
 * onClick is ignored.
 */
public final class ConfirmButtonListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ConfirmDialog owner;

    public ConfirmButtonListener(ConfirmDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only 0 selects onConfirm; 1, negative numbers and every other value select onCancel.
        switch (this.kind) {
            case 0:
                ConfirmDialog confirmDialog = this.owner;
                // Throws before any callback if owner is null.
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // A null dialogInterface throws here, before the callback runs.
                Intrinsics.checkNotNull(dialogInterface);
                confirmDialog.onConfirm.invoke(dialogInterface);
                break;
            default:
                ConfirmDialog confirmDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(confirmDialog2, "this$0");
                Intrinsics.checkNotNull(dialogInterface);
                confirmDialog2.onCancel.invoke(dialogInterface);
                break;
        }
    }
}
