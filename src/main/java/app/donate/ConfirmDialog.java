/*
 * Builds a three-button alert dialog whose title, message and button labels all come from string
 * resources. The positive and negative buttons get ConfirmButtonListener instances that hold this
 * fragment, while the neutral button gets a DialogDismissListener that holds no reference to it.
 */
package app.donate;

import com.zenretia.ismyserveronline.R;
import util.StringUtils;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import android.app.Dialog;

public final class ConfirmDialog extends DialogFragment {

    /**
     * Computed once, when the class is initialised, from the class itself by StringUtils.tagFor.
     */
    public static final String TAG = StringUtils.tagFor(ConfirmDialog.class);

    /**
     * Both callbacks are only stored here, and this class never invokes either one itself. The
     * button listeners built in onCreateDialog receive this fragment instead.
     */
    public final Function1 onConfirm;
    public final Function1 onCancel;

    public ConfirmDialog(Function1 onConfirm, Function1 onCancel) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    /**
     * The dialog has three buttons: positive carries kind 0 (onConfirm), neutral the dismiss
     * listener, and negative carries kind 1 (onCancel).
     */
    @Override
    public final Dialog onCreateDialog(Bundle state) {
        // requireContext throws if the fragment is not attached. Every label is then read from the
        // builder's own context rather than from the fragment's.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        Context params = builder.getContext();
        builder.setTitle(params.getText(R.string.confirm_dialog_title));
        builder.setMessage(params.getText(R.string.confirm_dialog_message));
        ConfirmButtonListener positive = new ConfirmButtonListener(this, 0);
        CharSequence positiveText = params.getText(R.string.confirm_dialog_positive);
        builder.setPositiveButton(positiveText, positive);
        DialogDismissListener neutral = new DialogDismissListener(4);
        CharSequence neutralText = params.getText(R.string.cancel);
        builder.setNeutralButton(neutralText, neutral);
        ConfirmButtonListener negative = new ConfirmButtonListener(this, 1);
        CharSequence negativeText = params.getText(R.string.confirm_dialog_negative);
        builder.setNegativeButton(negativeText, negative);
        // create only builds the Dialog, and DialogFragment shows it.
        return builder.create();
    }
}
