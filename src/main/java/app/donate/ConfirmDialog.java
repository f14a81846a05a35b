package app.donate;

import logging.ErrorReporter;

import android.app.Dialog;

public final class ConfirmDialog extends j0.n_2 {

    public static final String TAG = ErrorReporter.tagFor(ConfirmDialog.class);

    public final V4.l_2 onConfirm;
    public final V4.l_2 onCancel;

    public ConfirmDialog(V4.l_2 function1, V4.l_2 function12) {
        this.onConfirm = function1;
        this.onCancel = function12;
    }

    /**
     * The dialog has three buttons: g/h carry which 0 (onConfirm), k/l carry the dismiss listener,
     * and i/j carry which 1 (onCancel).
     */
    @Override
    public final Dialog X() {
        i2.b_2 builder = new i2.b_2(O());
        h.d_2 params = (h.d_2) builder.q;
        params.d = params.a.getText(2131886590);
        params.f = params.a.getText(2131886250);
        DialogButtonListener2 positive = new DialogButtonListener2(this, 0);
        params.g = params.a.getText(2131886149);
        params.h = positive;
        DialogDismissListener negative = new DialogDismissListener(4);
        params.k = params.a.getText(2131886122);
        params.l = negative;
        DialogButtonListener2 positive2 = new DialogButtonListener2(this, 1);
        params.i = params.a.getText(2131886135);
        params.j = positive2;
        return builder.b();
    }
}
