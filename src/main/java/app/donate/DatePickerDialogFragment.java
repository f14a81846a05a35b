/*
 * Shows a DatePicker inside an AlertDialog, starting on initialDate, and keeps the latest pick in
 * selectedDate through a DatePickerChangeListener. The endOfDay flag travels to that listener,
 * which sets 23:59:59 or midnight on each pick; OK goes to a PositiveButtonListener of kind 0 and
 * Cancel to a DialogDismissListener of kind 0.
 */
package app.donate;

import androidx.fragment.app.DialogFragment;
import com.zenretia.ismyserveronline.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerDialogFragment extends DialogFragment {
    public final Date initialDate;
    public final boolean endOfDay;
    public final Function1 onDateSelected;
    public Date selectedDate;

    public DatePickerDialogFragment(Date initialDate, boolean endOfDay, Function1 onDateSelected) {
        this.initialDate = initialDate;
        this.endOfDay = endOfDay;
        this.onDateSelected = onDateSelected;
    }

    @Override
    public final Dialog onCreateDialog(Bundle state) {
        final Date initialDate = this.initialDate;
        // Seeded here so that pressing OK without touching the picker still leaves the initial
        // date in selectedDate.
        this.selectedDate = initialDate;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(initialDate);
        final DatePicker datePicker = new DatePicker(this.requireContext());
        // The Calendar fields are YEAR, MONTH and DAY_OF_MONTH, with the zero-based month
        // DatePicker.init also uses.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePickerChangeListener(this));
        // show() builds and displays the dialog in one step, and that same instance is returned to
        // the fragment.
        final Dialog show = new AlertDialog.Builder(this.requireContext()).setView(datePicker).setPositiveButton(R.string.ok, new PositiveButtonListener(this, 0)).setNegativeButton(R.string.cancel, new DialogDismissListener(0)).show();
        Intrinsics.checkNotNullExpressionValue(show, "show(...)");
        return show;
    }
}
