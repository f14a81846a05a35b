/*
 * Writes each date the user moves to in the picker into the owning fragment's selectedDate field,
 * with the time of day taken from the fragment's endOfDay flag. Calendar.set leaves the
 * millisecond field at its value from getInstance(), so two picks of one day can differ by under a
 * second.
 */
package app.donate;

import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerChangeListener implements DatePicker.OnDateChangedListener {
    public final DatePickerDialogFragment dialog;

    public DatePickerChangeListener(DatePickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        final DatePickerDialogFragment dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Calendar calendar = Calendar.getInstance();
        // An end-of-day date covers the whole day up to 23:59:59, otherwise it starts at midnight.
        boolean endOfDay = dialog.endOfDay;
        calendar.set(year, monthOfYear, dayOfMonth, endOfDay ? 23 : 0, endOfDay ? 59 : 0, endOfDay ? 59 : 0);
        Date value = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(value, "getTime(...)");
        dialog.selectedDate = value;
    }
}
