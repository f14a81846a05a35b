/*
 * Reads the final values of several picker dialogs when their positive button is pressed and hands
 * them to the owner's callback: a date, the raw int-picker text, two status-to-boolean maps from
 * the notification settings, or the string-picker text. Each branch casts owner and checks it is
 * not null. It then reads binding or selectedDate and throws UninitializedPropertyAccessException
 * if the one it needs is null. The dialog and which arguments are never read.
 */
package app.donate;

import app.server.ServerStatus;
import databinding.NotificationSettingsBinding;
import databinding.IntPickerBinding;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import databinding.StringPickerBinding;

import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import java.util.Date;
import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Shared positive-button handler for several dialogs. kind picks how owner is cast: 0
 * DatePickerDialogFragment, 1 IntPickerDialogFragment, 2 NotificationSettingsDialog, any other
 * StringPickerDialog. A kind that does not match the owner's class fails with ClassCastException.
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, kind alone decides the branch, whatever the owner's real class.
     */
    public final int kind;
    /**
     * Typed as DialogFragment so one field fits every dialog; each case casts it to the class it
     * needs.
     */
    public final DialogFragment owner;

    /**
     * Kind and owner are stored without checking that they match, so a mismatch shows only when
     * the button is first pressed.
     */
    public PositiveButtonListener(DialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // owner is read once, and every case casts this same reference.
        final DialogFragment fragment = this.owner;
        // Every case ends in a return or a throw, so none falls through into the next.
        switch (this.kind) {
            case 0:
                // ClassCastException is thrown here if owner is not a DatePickerDialogFragment.
                final DatePickerDialogFragment datePickerDialogFragment = (DatePickerDialogFragment) fragment;
                Intrinsics.checkNotNullParameter(datePickerDialogFragment, "this$0");
                // selectedDate is seeded in onCreateDialog, updated by DatePickerChangeListener. If
                // it is still null, a Kotlin uninitialized-property exception for "currentDate" is
                // thrown and onDateSelected is not called.
                Date date = datePickerDialogFragment.selectedDate;
                if (date != null) {
                    datePickerDialogFragment.onDateSelected.invoke(date);
                    return;
                } else {
                    // This call always throws, so the throw null after it never runs and case 1 is
                    // never entered from here.
                    Intrinsics.throwUninitializedPropertyAccessException("currentDate");
                    throw null;
                }
            case 1:
                // ClassCastException is thrown here if owner is not an IntPickerDialogFragment.
                final IntPickerDialogFragment intPickerDialogFragment = (IntPickerDialogFragment) fragment;
                Intrinsics.checkNotNullParameter(intPickerDialogFragment, "this$0");
                IntPickerBinding binding = intPickerDialogFragment.binding;
                if (binding != null) {
                    // The field text goes to onConfirm unparsed. String.valueOf turns a null
                    // Editable into the text "null".
                    String string = String.valueOf(binding.input.getText());
                    // The positive button is enabled only while InputTextWatcher.validate finds no
                    // error, so this text has normally passed as a whole number between minValue
                    // and maxValue. onConfirm still receives a String and does any parsing itself.
                    intPickerDialogFragment.onConfirm.invoke(string);
                    return;
                }
                // Reached only when binding is null, and onConfirm is then not called.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                // ClassCastException is thrown here if owner is not a NotificationSettingsDialog.
                final NotificationSettingsDialog notificationSettingsDialog = (NotificationSettingsDialog) fragment;
                Intrinsics.checkNotNullParameter(notificationSettingsDialog, "this$0");
                // Builds two maps, push and mail, each with the same five keys in the
                // order ONLINE, OFFLINE, TIMEOUT, UNKNOWN, ERROR. binding is re-read before every
                // checkbox, and each read throws if it has become null.
                ServerStatus online = ServerStatus.ONLINE;
                // Each nested check below has its else throw after its closing brace, innermost
                // first, so the throw at the very end of this case belongs to this first read of
                // binding.
                NotificationSettingsBinding binding2 = notificationSettingsDialog.binding;
                if (binding2 != null) {
                    // Push values come from settingsNotificationLocal4 for ONLINE, Local3 for
                    // OFFLINE, Local5 for TIMEOUT and Local2 for ERROR; the numbers in these names
                    // do not follow the status order.
                    Boolean pushOnline = ((CheckBox) binding2.settingsNotificationLocal4).isChecked();
                    ServerStatus offline = ServerStatus.OFFLINE;
                    NotificationSettingsBinding binding3 = notificationSettingsDialog.binding;
                    if (binding3 != null) {
                        Boolean pushOffline = ((CheckBox) binding3.settingsNotificationLocal3).isChecked();
                        ServerStatus timeout = ServerStatus.TIMEOUT;
                        NotificationSettingsBinding binding4 = notificationSettingsDialog.binding;
                        if (binding4 != null) {
                            Pair pushTimeout = new Pair(timeout, ((CheckBox) binding4.settingsNotificationLocal5).isChecked());
                            // UNKNOWN has no checkbox and is always off.
                            ServerStatus unknown = ServerStatus.UNKNOWN;
                            Boolean off = Boolean.FALSE;
                            Pair unknownOff = new Pair(unknown, off);
                            ServerStatus error = ServerStatus.ERROR;
                            NotificationSettingsBinding binding5 = notificationSettingsDialog.binding;
                            if (binding5 != null) {
                                // Holds the push checkbox states. Its key set must stay in step
                                // with mailStatuses so both maps cover the same statuses.
                                Map pushStatuses = MapsKt.mapOf(new Pair(online, pushOnline), new Pair(offline, pushOffline), pushTimeout, unknownOff, new Pair(error, ((CheckBox) binding5.settingsNotificationLocal2).isChecked()));
                                NotificationSettingsBinding binding6 = notificationSettingsDialog.binding;
                                if (binding6 != null) {
                                    // The mail map takes ONLINE from settingsNotificationChannel2
                                    // and OFFLINE from settingsNotificationChannel1; the next two
                                    // reads fill TIMEOUT and ERROR.
                                    Boolean mailOnline = ((CheckBox) binding6.settingsNotificationChannel2).isChecked();
                                    NotificationSettingsBinding binding7 = notificationSettingsDialog.binding;
                                    if (binding7 != null) {
                                        Boolean mailOffline = ((CheckBox) binding7.settingsNotificationChannel1).isChecked();
                                        NotificationSettingsBinding binding8 = notificationSettingsDialog.binding;
                                        if (binding8 != null) {
                                            Boolean mailTimeout = ((CheckBox) binding8.settingsNotificationLocal0).isChecked();
                                            NotificationSettingsBinding binding9 = notificationSettingsDialog.binding;
                                            if (binding9 != null) {
                                                // Same keys as pushStatuses, read from the
                                                // mail checkboxes. UNKNOWN reuses the shared
                                                // FALSE constant.
                                                Map mailStatuses = MapsKt.mapOf(new Pair(online, mailOnline), new Pair(offline, mailOffline), new Pair(timeout, mailTimeout), new Pair(unknown, off), new Pair(error, ((CheckBox) binding9.settingsNotificationChannel0).isChecked()));
                                                // Both maps go out in one call, push first, and
                                                // only after every checkbox has been read.
                                                notificationSettingsDialog.onChange.invoke(pushStatuses, mailStatuses);
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Any kind other than 0, 1 or 2 lands here, and the field text is reported through
                // onAccept.
                final StringPickerDialog stringPickerDialog = (StringPickerDialog) fragment;
                Intrinsics.checkNotNullParameter(stringPickerDialog, "this$0");
                // The positive button is enabled only while InputTextWatcher.validate gets null
                // from this dialog's validator, so the raw field text handed to onAccept has
                // normally passed that validator.
                StringPickerBinding binding10 = stringPickerDialog.binding;
                if (binding10 != null) {
                    String value = String.valueOf(binding10.stringPickerDialogInput.getText());
                    stringPickerDialog.onAccept.invoke(value);
                    return;
                }
                // Thrown when binding is null, and onAccept is then not called.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
