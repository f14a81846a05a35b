/*
 * Builds a dialog of notification checkboxes whose starting states come from two maps of
 * ServerStatus to Boolean, one for push boxes and one for mail boxes. The constructor only stores
 * the maps and the callback and sets up a lazily created MainViewModel, so all view work happens
 * in onCreateDialog. That method resolves every required view and builds the binding. It then asks
 * the view model once whether mail notifications are supported, gates the five mail boxes on the
 * answer, applies the push map and then the mail map, and wraps the layout in an alert dialog.
 * Only the positive button's listener is given this dialog.
 */
package app.donate;

import kotlin.Lazy;
import app.server.ServerStatus;
import factory.MainViewModelProducer;
import app.serveredit.ViewModelOwnerProvider;
import app.settings.NotificationToggleAction;
import databinding.NotificationSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import app.billing.Feature2;
import ui.viewmodel.MainViewModel;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Map;
import java.util.Set;

import androidx.viewbinding.ViewBindings;
import com.zenretia.ismyserveronline.R;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog of notification checkboxes. Two maps keyed by ServerStatus fill two separate sets of
 * boxes. Whether Feature2.MAIL_NOTIFICATION is supported decides which boxes are enabled and
 * whether the pro label shows.
 */
public final class NotificationSettingsDialog extends DialogFragment {

    /**
     * Holds a Boolean per ServerStatus for boxes Local2 to Local6. onCreateDialog's first loop reads
     * it.
     */
    public final Map pushStatuses;
    /**
     * Holds a Boolean per ServerStatus for the five mail boxes: Channel0 to Channel2, Local0 and
     * Local1. The second loop in onCreateDialog reads it, and a true value shows as checked only
     * while the mail feature is supported.
     */
    public final Map mailStatuses;
    /**
     * Stored as given, and no code in this class calls it. The positive button's listener is the
     * only object built here that receives this dialog.
     */
    public final Function2 onChange;

    /**
     * It is read through getValue() and cast to MainViewModel to run the feature check.
     */
    public final Lazy preferences;

    /**
     * Null until onCreateDialog assigns it, and replaced with freshly inflated views on every call
     * to that method. Each read afterwards repeats a null check that would throw an
     * uninitialized-property error.
     */
    public NotificationSettingsBinding binding;

    /**
     * Both maps are kept as the references passed in, and are only read when the dialog is built.
     */
    public NotificationSettingsDialog(Map pushStatuses, Map mailStatuses, NotificationToggleAction onChange) {
        // The maps are kept as references and read only in onCreateDialog, so entries a caller
        // changes before the dialog is built still show in the boxes.
        this.pushStatuses = pushStatuses;
        this.mailStatuses = mailStatuses;
        this.onChange = onChange;
        // The owner provider is built now, but the view model is produced only on the first
        // getValue(), which happens in onCreateDialog.
        ViewModelOwnerProvider ownerProvider = new ViewModelOwnerProvider(11, this);
        // LazyThreadSafetyMode.NONE takes no lock, so the value must be read from one thread only;
        // onCreateDialog runs on the main thread. A first read while the fragment has no activity
        // throws from requireActivity. Once created, the same MainViewModel is reused each time
        // the dialog is built again.
        this.preferences = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new MainViewModelProducer(requireActivity(), ownerProvider).invoke());
    }

    @Override
    public final Dialog onCreateDialog(Bundle state) {
        // Inflated with no parent because the view is handed to the dialog builder, not added to a
        // container. requireContext throws if the fragment is not attached.
        View viewInflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_notification_settings, null, false);
        // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view error at the end.
        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
        // missingId always holds the id being looked up, so the throw at the end names the first view
        // that came back null. Every lookup must succeed before the binding is built.
        int missingId = R.id.settings_notification_channel_0;
        // Lookups run in a fixed order, twelve in all: three channel boxes, the pro label, seven
        // local boxes, then the options grid. Adding a view to the binding means adding one more
        // nested step that sets missingId before its own lookup.
        CheckBox channel0 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_channel_0);
        if (channel0 != null) {
            missingId = R.id.settings_notification_channel_1;
            CheckBox channel1 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_channel_1);
            if (channel1 != null) {
                missingId = R.id.settings_notification_channel_2;
                CheckBox channel2 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_channel_2);
                if (channel2 != null) {
                    missingId = R.id.settings_notification_email_pro_label;
                    TextView emailProLabel = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_email_pro_label);
                    if (emailProLabel != null) {
                        missingId = R.id.settings_notification_local_0;
                        CheckBox local0 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_0);
                        if (local0 != null) {
                            missingId = R.id.settings_notification_local_1;
                            CheckBox local1 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_1);
                            if (local1 != null) {
                                missingId = R.id.settings_notification_local_2;
                                CheckBox local2 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_2);
                                if (local2 != null) {
                                    missingId = R.id.settings_notification_local_3;
                                    CheckBox local3 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_3);
                                    if (local3 != null) {
                                        missingId = R.id.settings_notification_local_4;
                                        CheckBox local4 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_4);
                                        if (local4 != null) {
                                            missingId = R.id.settings_notification_local_5;
                                            CheckBox local5 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_5);
                                            if (local5 != null) {
                                                missingId = R.id.settings_notification_local_6;
                                                CheckBox local6 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_6);
                                                if (local6 != null) {
                                                    missingId = R.id.settings_notification_options;
                                                    // The options grid only has to exist; it is neither
                                                    // kept in the binding nor used afterwards.
                                                    if ((GridLayout) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_options) != null) {
                                                        // The binding is filled field by field only after
                                                        // every lookup has succeeded, so this.binding never
                                                        // holds a half-built binding.
                                                        NotificationSettingsBinding newBinding = new NotificationSettingsBinding();
                                                        newBinding.rootView = constraintLayout;
                                                        newBinding.settingsNotificationChannel0 = channel0;
                                                        newBinding.settingsNotificationChannel1 = channel1;
                                                        newBinding.settingsNotificationChannel2 = channel2;
                                                        newBinding.settingsNotificationEmailProLabel = emailProLabel;
                                                        newBinding.settingsNotificationLocal0 = local0;
                                                        newBinding.settingsNotificationLocal1 = local1;
                                                        newBinding.settingsNotificationLocal2 = local2;
                                                        newBinding.settingsNotificationLocal3 = local3;
                                                        newBinding.settingsNotificationLocal4 = local4;
                                                        newBinding.settingsNotificationLocal5 = local5;
                                                        newBinding.settingsNotificationLocal6 = local6;
                                                        this.binding = newBinding;
                                                        // This is the only read of preferences in this
                                                        // class, and its single answer drives the pro label,
                                                        // which boxes are enabled, and the mail box states
                                                        // below. A change in feature support while the
                                                        // dialog is open has no effect until the dialog is
                                                        // built again.
                                                        boolean featureSupported = ((MainViewModel) this.preferences.getValue()).isFeatureSupported(Feature2.MAIL_NOTIFICATION);
                                                        NotificationSettingsBinding binding1 = this.binding;
                                                        // binding was assigned just above, so this check and
                                                        // each later one cannot fail here; they only uphold
                                                        // the uninitialized-property rule.
                                                        if (binding1 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // checkNotNullExpressionValue throws if the field is
                                                        // null, and it was set from a lookup that already
                                                        // proved non-null.
                                                        TextView proLabel = binding1.settingsNotificationEmailProLabel;
                                                        Intrinsics.checkNotNullExpressionValue(proLabel, "settingsNotificationEmailProLabel");
                                                        // With View.INVISIBLE and View.VISIBLE, the pro
                                                        // label shows only when the feature is missing, and
                                                        // it keeps its space in the layout while hidden.
                                                        proLabel.setVisibility(featureSupported ? View.INVISIBLE : View.VISIBLE);
                                                        NotificationSettingsBinding binding2 = this.binding;
                                                        if (binding2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // The five boxes switched here (Channel2, Channel1,
                                                        // Local0, Local1 and Channel0) are exactly the ones
                                                        // the mail loop fills. Without the feature they are
                                                        // both disabled and shown unchecked, while the five
                                                        // push boxes, Local2 to Local6, are never disabled.
                                                        binding2.settingsNotificationChannel2.setEnabled(featureSupported);
                                                        NotificationSettingsBinding binding3 = this.binding;
                                                        if (binding3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        binding3.settingsNotificationChannel1.setEnabled(featureSupported);
                                                        NotificationSettingsBinding binding4 = this.binding;
                                                        if (binding4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        binding4.settingsNotificationLocal0.setEnabled(featureSupported);
                                                        NotificationSettingsBinding binding5 = this.binding;
                                                        if (binding5 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        binding5.settingsNotificationLocal1.setEnabled(featureSupported);
                                                        NotificationSettingsBinding binding6 = this.binding;
                                                        if (binding6 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        binding6.settingsNotificationChannel0.setEnabled(featureSupported);
                                                        // The switch maps each ordinal to a box: 0 to
                                                        // Local4, 1 to Local3, 2 to Local5, 3 to Local6, 4
                                                        // to Local2, and 5 to no box. Reordering the
                                                        // ServerStatus constants moves checks to other
                                                        // boxes, and an ordinal above 5 throws NoWhenBranchMatchedException. A
                                                        // status missing from the map leaves its box in its
                                                        // layout state.
                                                        for (Map.Entry entry : (Set<Map.Entry>) this.pushStatuses.entrySet()) {
                                                            // pushBox stays null for ordinal 5, so that entry's
                                                            // value is never unboxed, and even a null value
                                                            // there does not throw.
                                                            CheckBox pushBox = null;
                                                            // A null key throws NullPointerException at
                                                            // ordinal(), and a key of another type throws
                                                            // ClassCastException. Each ordinal picks a different
                                                            // box, so the map's iteration order never changes
                                                            // the result.
                                                            switch (((ServerStatus) entry.getKey()).ordinal()) {
                                                                case 0:
                                                                    NotificationSettingsBinding binding8 = this.binding;
                                                                    if (binding8 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    pushBox = binding8.settingsNotificationLocal4;
                                                                    break;
                                                                case 1:
                                                                    NotificationSettingsBinding binding9 = this.binding;
                                                                    if (binding9 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    pushBox = binding9.settingsNotificationLocal3;
                                                                    break;
                                                                case 2:
                                                                    NotificationSettingsBinding binding10 = this.binding;
                                                                    if (binding10 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    pushBox = binding10.settingsNotificationLocal5;
                                                                    break;
                                                                case 3:
                                                                    NotificationSettingsBinding binding11 = this.binding;
                                                                    if (binding11 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    pushBox = binding11.settingsNotificationLocal6;
                                                                    break;
                                                                case 4:
                                                                    NotificationSettingsBinding binding12 = this.binding;
                                                                    if (binding12 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    pushBox = binding12.settingsNotificationLocal2;
                                                                    break;
                                                                case 5:
                                                                    pushBox = null;
                                                                    break;
                                                                default:
                                                                    // Thrown before the entry's value is read, so one
                                                                    // unknown status stops the whole dialog build, not
                                                                    // just its own box.
                                                                    throw new NoWhenBranchMatchedException();
                                                            }
                                                            if (pushBox != null) {
                                                                // The Boolean is unboxed without a check, so a null
                                                                // value throws NullPointerException. For example, an
                                                                // entry whose key has ordinal 3 and value true
                                                                // checks Local6.
                                                                pushBox.setChecked(((Boolean) entry.getValue()).booleanValue());
                                                            }
                                                        }
                                                        // The mail loop has the same shape but targets the
                                                        // mail boxes: 0 to Channel2, 1 to Channel1, 2 to
                                                        // Local0, 3 to Local1, 4 to Channel0, and 5 to no
                                                        // box. Ordinals above 5 throw
                                                        // NoWhenBranchMatchedException. It shares no box
                                                        // with the push loop, so running the two loops in
                                                        // either order gives the same checks.
                                                        for (Map.Entry entry2 : (Set<Map.Entry>) this.mailStatuses.entrySet()) {
                                                            // As in the push loop, ordinal 5 leaves mailBox
                                                            // null, so its value is skipped without being
                                                            // unboxed.
                                                            CheckBox mailBox = null;
                                                            switch (((ServerStatus) entry2.getKey()).ordinal()) {
                                                                case 0:
                                                                    NotificationSettingsBinding binding14 = this.binding;
                                                                    if (binding14 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    mailBox = binding14.settingsNotificationChannel2;
                                                                    break;
                                                                case 1:
                                                                    NotificationSettingsBinding binding15 = this.binding;
                                                                    if (binding15 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    mailBox = binding15.settingsNotificationChannel1;
                                                                    break;
                                                                case 2:
                                                                    NotificationSettingsBinding binding16 = this.binding;
                                                                    if (binding16 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    mailBox = binding16.settingsNotificationLocal0;
                                                                    break;
                                                                case 3:
                                                                    NotificationSettingsBinding binding17 = this.binding;
                                                                    if (binding17 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    mailBox = binding17.settingsNotificationLocal1;
                                                                    break;
                                                                case 4:
                                                                    NotificationSettingsBinding binding18 = this.binding;
                                                                    if (binding18 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    mailBox = binding18.settingsNotificationChannel0;
                                                                    break;
                                                                case 5:
                                                                    mailBox = null;
                                                                    break;
                                                                default:
                                                                    throw new NoWhenBranchMatchedException();
                                                            }
                                                            if (mailBox != null) {
                                                                // The value is unboxed before the AND, so a null
                                                                // value throws even when the feature is unsupported.
                                                                // With support missing, an entry with ordinal 2 and
                                                                // value true leaves Local0 unchecked; with support
                                                                // present, the box shows checked. A status absent
                                                                // from the map keeps its box in its layout state
                                                                // even when support is missing.
                                                                mailBox.setChecked(((Boolean) entry2.getValue()).booleanValue() && featureSupported);
                                                            }
                                                        }
                                                        // The root view is the dialog's view. Each button's text and
                                                        // listener are set as a pair: positive, then
                                                        // negative.
                                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
                                                        // Button labels are read from the builder's context
                                                        // rather than from the fragment's.
                                                        Context params = builder.getContext();
                                                        NotificationSettingsBinding binding19 = this.binding;
                                                        if (binding19 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // The view inflated in this call becomes the
                                                        // dialog's content, and a later call to
                                                        // onCreateDialog inflates and binds a new one.
                                                        builder.setView(binding19.rootView);
                                                        // The positive listener is built with this dialog,
                                                        // while the negative one below gets no reference to
                                                        // it.
                                                        PositiveButtonListener positiveListener = new PositiveButtonListener(this, 2);
                                                        CharSequence positiveText = params.getText(R.string.ok);
                                                        builder.setPositiveButton(positiveText, positiveListener);
                                                        DialogDismissListener negativeListener = new DialogDismissListener(2);
                                                        CharSequence negativeText = params.getText(R.string.cancel);
                                                        builder.setNegativeButton(negativeText, negativeListener);
                                                        // create only builds the Dialog, and DialogFragment
                                                        // shows it.
                                                        return builder.create();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, and missingId then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(missingId)));
    }
}
