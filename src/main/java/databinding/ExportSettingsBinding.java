/*
 * Gives the export history dialog's code typed access to its views as fields, so nothing is looked
 * up again after construction. All seventeen references arrive through the constructor and are
 * final, so the set of views cannot change afterwards; a new binding is needed if the views are
 * inflated again. The constructor only stores what it is given, with no inflation, lookup or null
 * check.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of the export history dialog (dialog_export_history). */
public final class ExportSettingsBinding {
    public final CoordinatorLayout root;
    public final MaterialSwitch exportHistoryAllDates;
    public final ChipGroup exportHistoryChipGroup;
    public final ImageButton exportHistoryCancel;
    public final CoordinatorLayout exportHistoryContent;
    public final Chip exportHistoryDateRangeProInfoChip;
    public final Chip exportHistoryError;
    public final Button exportHistoryExport;
    public final TextInputEditText exportHistoryFromDate;
    public final TextInputLayout exportHistoryFromDateLayout;
    public final Chip exportHistoryOffline;
    public final Chip exportHistoryOnline;
    public final CircularProgressIndicator exportHistoryProgress;
    public final Chip exportHistoryTimeout;
    public final TextInputEditText exportHistoryToDate;
    public final TextInputLayout exportHistoryToDateLayout;
    public final Chip exportHistoryUnknown;

    /**
     * Arguments are positional and many share a type (six Chip, two TextInputEditText, two
     * TextInputLayout, two CoordinatorLayout), so swapping two of the same type still compiles but
     * wires the wrong view; callers must keep this exact order.
     */
    public ExportSettingsBinding(CoordinatorLayout root, MaterialSwitch allDates, ChipGroup chipGroup, ImageButton cancel, CoordinatorLayout content,
                                 Chip proInfoChip, Chip error, Button export, TextInputEditText fromDate, TextInputLayout fromDateLayout, Chip offline,
                                 Chip online, CircularProgressIndicator progress, Chip timeout, TextInputEditText toDate, TextInputLayout toDateLayout, Chip unknown) {
        this.root = root;
        // The short parameter names map to the exportHistory-prefixed fields of the same meaning,
        // while root keeps its name.
        this.exportHistoryAllDates = allDates;
        this.exportHistoryChipGroup = chipGroup;
        this.exportHistoryCancel = cancel;
        this.exportHistoryContent = content;
        this.exportHistoryDateRangeProInfoChip = proInfoChip;
        this.exportHistoryError = error;
        this.exportHistoryExport = export;
        this.exportHistoryFromDate = fromDate;
        this.exportHistoryFromDateLayout = fromDateLayout;
        this.exportHistoryOffline = offline;
        this.exportHistoryOnline = online;
        this.exportHistoryProgress = progress;
        this.exportHistoryTimeout = timeout;
        this.exportHistoryToDate = toDate;
        this.exportHistoryToDateLayout = toDateLayout;
        this.exportHistoryUnknown = unknown;
    }
}
