/*
 * Opens a date picker dialog when a date field on the export settings screen gains focus; losing
 * focus does nothing. Kind 0 edits the end date with endOfDay true, and any other kind edits the
 * start date at midnight; the dialog is handed an ExportHistoryBinder of kind 4 or 5 as its
 * onDateSelected callback, and those kinds post a date to the view model's endDate or startDate.
 */
package app.donate;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class FocusDatePickerListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ExportSettingsFragment owner;

    public FocusDatePickerListener(ExportSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                if (hasFocus) {
                    final ExportSettingsFragment exportSettingsFragment = this.owner;
                    Date now;
                    // The dialog starts on the stored start date, or on the current moment when
                    // none is stored yet.
                    if ((now = ((Date) exportSettingsFragment.getViewModel().startDate.getValue())) == null) {
                        now = new Date();
                    }
                    new DatePickerDialogFragment(now, false, new ExportHistoryBinder(exportSettingsFragment, 5)).show(exportSettingsFragment.getChildFragmentManager(), "DatePickerFromDialog");
                    break;
                }
                break;
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                if (hasFocus) {
                    final ExportSettingsFragment exportSettingsFragment2 = this.owner;
                    Date now2;
                    if ((now2 = ((Date) exportSettingsFragment2.getViewModel().endDate.getValue())) == null) {
                        now2 = new Date();
                    }
                    // The tag, distinct from the start picker's, names this dialog in the child
                    // fragment manager.
                    new DatePickerDialogFragment(now2, true, new ExportHistoryBinder(exportSettingsFragment2, 4)).show(exportSettingsFragment2.getChildFragmentManager(), "DatePickerToDialog");
                    break;
                }
                break;
        }
    }
}
