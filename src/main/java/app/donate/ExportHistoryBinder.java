/*
 * Routes one value at a time into the export history screen: each instance is fixed to a kind, and
 * invoke casts its argument to the type that kind expects and then either updates views on
 * owner.binding, posts a date to the owner's view model, or starts a CSV save. Kinds 4 and 5 take
 * dates from the picker dialogs, 6 and 7 redraw the date fields, 1 and 2 set button and progress
 * state, 0 shows errors, and the default branch ticks status boxes from a list. onActivityResult
 * lets the same object act as a file-picker callback.
 */
package app.donate;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;
import android.widget.TextView;

import app.server.ServerStatus;
import app.history.SaveHistoryCsvCoroutineKt;
import app.serveredit.ForwardingObserver;
import app.util.DateFormats;
import app.billing.Feature2;
import com.google.android.material.snackbar.Snackbar;
import databinding.ExportSettingsBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import messages.ErrorMessage;

import java.util.Date;
import java.util.List;

/**
 * Updates the export history screen from one of its view-model values, chosen by {@code kind};
 * kind 17 takes the file picked for the export and writes the CSV to it.
 */
public final class ExportHistoryBinder extends Lambda implements Function1, ActivityResultCallback {
    /**
     * Fixed at construction; values 0 to 7 and 17 have their own branch, and any other value falls
     * to the default branch, which expects a List.
     */
    public final int kind;
    /**
     * Fragment whose binding, view model, context and entitlements the branches read on every
     * call.
     */
    public final ExportSettingsFragment owner;

    public ExportHistoryBinder(ExportSettingsFragment owner, int kind) {
        // Declares arity one, matching the single argument invoke takes.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(final Object value) {
        // Forwards the activity result unchanged, so with kind 17 a picked Uri reaches the save
        // branch exactly as a direct invoke call would.
        invoke(value);
    }

    @Override
    public final Object invoke(final Object value) {
        // Every branch either returns this Unit or throws.
        final Unit unit = Unit.INSTANCE;
        final ExportSettingsFragment owner = this.owner;
        switch (this.kind) {
            default:
                // The value must be a List, or the cast throws ClassCastException; each box is
                // ticked when its status is in the list.
                final List list = (List) value;
                final ExportSettingsBinding binding = owner.binding;
                // A null binding throws UninitializedPropertyAccessException, so this binder must
                // only run while the owner's view binding is set; the branches that touch views
                // repeat this check.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // ONLINE, OFFLINE, ERROR and TIMEOUT each map to one box; an empty list unticks
                // all five boxes.
                binding.exportHistoryOnline.setChecked(list.contains(ServerStatus.ONLINE));
                // owner.binding is read again before each view rather than kept in one local.
                final ExportSettingsBinding binding2 = this.owner.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.exportHistoryOffline.setChecked(list.contains(ServerStatus.OFFLINE));
                final ExportSettingsBinding binding3 = this.owner.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.exportHistoryError.setChecked(list.contains(ServerStatus.ERROR));
                final ExportSettingsBinding binding4 = this.owner.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.exportHistoryTimeout.setChecked(list.contains(ServerStatus.TIMEOUT));
                final ExportSettingsBinding binding5 = this.owner.binding;
                if (binding5 != null) {
                    // The Unknown box is checked only when DISABLED and UNKNOWN are both present.
                    // This matches ExportCheckedChangeListener kind 1, which toggles both at once; with
                    // just one of them present, the box stays unchecked.
                    binding5.exportHistoryUnknown.setChecked(list.containsAll(CollectionsKt.listOf(new ServerStatus[] { ServerStatus.DISABLED, ServerStatus.UNKNOWN })));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 7:
                final Date date = (Date) value;
                final ExportSettingsBinding binding6 = owner.binding;
                if (binding6 != null) {
                    final TextView textView = binding6.exportHistoryFromDate;
                    String formatDate;
                    // A null date clears the field to an empty string instead of being formatted.
                    if (date != null) {
                        // Uses the owner's context with the pattern yyyy/MM/dd, giving a
                        // four-digit year, two-digit month and two-digit day separated by slashes.
                        formatDate = DateFormats.format(date, owner.requireContext(), "yyyy/MM/dd");
                    }
                    else {
                        formatDate = "";
                    }
                    textView.setText(formatDate);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                // Same as kind 7, but fills the end date field.
                final Date date2 = (Date) value;
                final ExportSettingsBinding binding7 = owner.binding;
                if (binding7 != null) {
                    final TextView textView2 = binding7.exportHistoryToDate;
                    String formatDate2;
                    if (date2 != null) {
                        formatDate2 = DateFormats.format(date2, owner.requireContext(), "yyyy/MM/dd");
                    }
                    else {
                        formatDate2 = "";
                    }
                    textView2.setText(formatDate2);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                final Date fromDate = (Date) value;
                // A null date throws here instead of being posted; this kind is handed to the From
                // picker that FocusDatePickerListener opens.
                Intrinsics.checkNotNullParameter(fromDate, "it");
                // postValue hands the value to the main thread later, so observers see it after
                // this call returns, and only the last of several quick posts is delivered.
                owner.getViewModel().startDate.postValue(fromDate);
                return unit;
            case 4:
                final Date toDate = (Date) value;
                // Same rule as kind 5, for the end date from the To picker.
                Intrinsics.checkNotNullParameter(toDate, "it");
                owner.getViewModel().endDate.postValue(toDate);
                return unit;
            // Ticking all dates hides both date layouts with GONE, and unticking shows them
            // with VISIBLE.
            case 3:
                // The flag is both written to the All dates box and used to choose the two
                // layouts' visibility.
                final Boolean allDates = (Boolean) value;
                final ExportSettingsBinding binding8 = owner.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A null flag throws here before any view changes.
                Intrinsics.checkNotNull(allDates);
                binding8.exportHistoryAllDates.setChecked(allDates);
                final ExportSettingsBinding binding9 = owner.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final View toDateLayout = binding9.exportHistoryToDateLayout;
                Intrinsics.checkNotNullExpressionValue(toDateLayout, "exportHistoryToDateLayout");
                int visibility;
                if (allDates) {
                    visibility = View.GONE;
                }
                else {
                    visibility = View.VISIBLE;
                }
                toDateLayout.setVisibility(visibility);
                final ExportSettingsBinding binding10 = owner.binding;
                if (binding10 != null) {
                    final View fromDateLayout = binding10.exportHistoryFromDateLayout;
                    Intrinsics.checkNotNullExpressionValue(fromDateLayout, "exportHistoryFromDateLayout");
                    int visibility2;
                    if (!allDates) {
                        visibility2 = View.VISIBLE;
                    }
                    else {
                        visibility2 = View.GONE;
                    }
                    fromDateLayout.setVisibility(visibility2);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                final Boolean loading = (Boolean) value;
                final ExportSettingsBinding binding11 = owner.binding;
                // The loading value is unboxed by !loading, so a null value throws
                // NullPointerException.
                if (binding11 != null) {
                    // Cancel is enabled exactly when not loading.
                    binding11.exportHistoryCancel.setEnabled(!loading);
                    final ExportSettingsBinding binding12 = owner.binding;
                    if (binding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The date controls need both no loading and the ADVANCED_EXPORT_HISTORY
                    // feature: with loading false but the feature unsupported, true && false gives
                    // false and they stay disabled.
                    binding12.exportHistoryAllDates.setEnabled(!loading && owner.getEntitlements().isFeatureSupported(Feature2.ADVANCED_EXPORT_HISTORY));
                    final ExportSettingsBinding binding13 = owner.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding13.exportHistoryFromDateLayout.setEnabled(!loading && owner.getEntitlements().isFeatureSupported(Feature2.ADVANCED_EXPORT_HISTORY));
                    final ExportSettingsBinding binding14 = owner.binding;
                    if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding14.exportHistoryToDateLayout.setEnabled(!loading && owner.getEntitlements().isFeatureSupported(Feature2.ADVANCED_EXPORT_HISTORY));
                    final ExportSettingsBinding binding15 = owner.binding;
                    if (binding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Export, like Cancel, follows loading alone here; kind 1 can set it
                    // separately.
                    binding15.exportHistoryExport.setEnabled(!loading);
                    final ExportSettingsBinding binding16 = owner.binding;
                    if (binding16 != null) {
                        final View progress = binding16.exportHistoryProgress;
                        Intrinsics.checkNotNullExpressionValue(progress, "exportHistoryProgress");
                        int visibility3;
                        // The progress view is VISIBLE while loading and GONE otherwise.
                        if (loading) {
                            visibility3 = View.VISIBLE;
                        }
                        else {
                            visibility3 = View.GONE;
                        }
                        progress.setVisibility(visibility3);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                final Boolean enabled = (Boolean) value;
                final ExportSettingsBinding binding17 = owner.binding;
                if (binding17 != null) {
                    // A null value throws before the Export button is touched.
                    Intrinsics.checkNotNull(enabled);
                    binding17.exportHistoryExport.setEnabled(enabled);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 0:
                final ErrorMessage errorMessage = (ErrorMessage) value;
                // A null message shows nothing and returns at once.
                if (errorMessage != null) {
                    final ExportSettingsBinding binding18 = owner.binding;
                    if (binding18 != null) {
                        final int messageResId = errorMessage.resId;
                        // The text is the ErrorMessage's string resource id, shown in a long
                        // snackbar anchored on the content view.
                        Snackbar.make(binding18.exportHistoryContent, messageResId, Snackbar.LENGTH_LONG).show();
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return unit;
            case 17:
                final Uri uri = (Uri) value;
                // A null uri means no file was picked.
                if (uri != null) {
                    // A new LiveData per export carries the save's outcome; it is observed with
                    // the owner as lifecycle owner through a ForwardingObserver wrapping a kind 0
                    // binder, the branch that shows an ErrorMessage as a snackbar.
                    final MutableLiveData result = new MutableLiveData();
                    result.observe(owner, new ForwardingObserver(10, new ExportHistoryBinder(owner, 0)));
                    // The save receives the owner's view model, context, the picked uri and the
                    // LiveData to report into.
                    SaveHistoryCsvCoroutineKt.saveHistoryCsv(owner.getViewModel(), owner.requireContext(), uri, result);
                }
                return unit;
        }
    }
}
