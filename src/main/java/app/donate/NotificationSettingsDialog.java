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
     * Holds a Boolean per ServerStatus for the boxes Channel0 to Channel2, Local0 and Local1. A
     * true value only shows as checked when the mail feature is supported.
     */
    public final Map mailStatuses;
    public final Function2 onChange;

    /**
     * It is read through getValue() and cast to MainViewModel to run the feature check.
     */
    public final Lazy preferences;

    public NotificationSettingsBinding binding;

    /**
     * Both maps are kept as the references passed in, and are only read when the dialog is built.
     */
    public NotificationSettingsDialog(Map pushStatuses, Map mailStatuses, NotificationToggleAction onChange) {
        this.pushStatuses = pushStatuses;
        this.mailStatuses = mailStatuses;
        this.onChange = onChange;
        ViewModelOwnerProvider ownerProvider = new ViewModelOwnerProvider(11, this);
        this.preferences = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new MainViewModelProducer(requireActivity(), ownerProvider).invoke());
    }

    @Override
    public final Dialog onCreateDialog(Bundle state) {
        // The layout is inflated without a parent. Its root is cast to ConstraintLayout below, so
        // the layout's root must be one.
        View viewInflate = LayoutInflater.from(requireContext()).inflate(2131427376, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
        // i always holds the id being looked up, so the throw at the end names the first view
        // that came back null. Every lookup must succeed before the binding is built.
        int i = R.id.settings_notification_channel_0;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_channel_0);
        if (checkBox != null) {
            i = R.id.settings_notification_channel_1;
            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_channel_1);
            if (checkBox2 != null) {
                i = R.id.settings_notification_channel_2;
                CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_channel_2);
                if (checkBox3 != null) {
                    i = R.id.settings_notification_email_pro_label;
                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_email_pro_label);
                    if (textView != null) {
                        i = R.id.settings_notification_local_0;
                        CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_0);
                        if (checkBox4 != null) {
                            i = R.id.settings_notification_local_1;
                            CheckBox checkBox5 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_1);
                            if (checkBox5 != null) {
                                i = R.id.settings_notification_local_2;
                                CheckBox checkBox6 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_2);
                                if (checkBox6 != null) {
                                    i = R.id.settings_notification_local_3;
                                    CheckBox checkBox7 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_3);
                                    if (checkBox7 != null) {
                                        i = R.id.settings_notification_local_4;
                                        CheckBox checkBox8 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_4);
                                        if (checkBox8 != null) {
                                            i = R.id.settings_notification_local_5;
                                            CheckBox checkBox9 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_5);
                                            if (checkBox9 != null) {
                                                i = R.id.settings_notification_local_6;
                                                CheckBox checkBox10 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_local_6);
                                                if (checkBox10 != null) {
                                                    i = R.id.settings_notification_options;
                                                    // The GridLayout only has to exist; the binding does
                                                    // not keep it.
                                                    if ((GridLayout) ViewBindings.findChildViewById(viewInflate, R.id.settings_notification_options) != null) {
                                                        // binding is assigned before every read below, so
                                                        // none of the null checks on it can fire in this
                                                        // method.
                                                        NotificationSettingsBinding newBinding = new NotificationSettingsBinding();
                                                        newBinding.rootView = constraintLayout;
                                                        newBinding.settingsNotificationChannel0 = checkBox;
                                                        newBinding.settingsNotificationChannel1 = checkBox2;
                                                        newBinding.settingsNotificationChannel2 = checkBox3;
                                                        newBinding.settingsNotificationEmailProLabel = textView;
                                                        newBinding.settingsNotificationLocal0 = checkBox4;
                                                        newBinding.settingsNotificationLocal1 = checkBox5;
                                                        newBinding.settingsNotificationLocal2 = checkBox6;
                                                        newBinding.settingsNotificationLocal3 = checkBox7;
                                                        newBinding.settingsNotificationLocal4 = checkBox8;
                                                        newBinding.settingsNotificationLocal5 = checkBox9;
                                                        newBinding.settingsNotificationLocal6 = checkBox10;
                                                        this.binding = newBinding;
                                                        // One value drives the label, the enabled states and
                                                        // the default checks, so all three always agree.
                                                        boolean featureSupported = ((MainViewModel) this.preferences.getValue()).isFeatureSupported(Feature2.MAIL_NOTIFICATION);
                                                        NotificationSettingsBinding autoRefreshSettingsBinding = this.binding;
                                                        if (autoRefreshSettingsBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        TextView textView2 = autoRefreshSettingsBinding.settingsNotificationEmailProLabel;
                                                        Intrinsics.checkNotNullExpressionValue(textView2, "settingsNotificationEmailProLabel");
                                                        // With View.INVISIBLE and View.VISIBLE, the pro
                                                        // label shows only when the feature is missing, and
                                                        // it keeps its space in the layout while hidden.
                                                        textView2.setVisibility(featureSupported ? View.INVISIBLE : View.VISIBLE);
                                                        NotificationSettingsBinding autoRefreshSettingsBinding2 = this.binding;
                                                        if (autoRefreshSettingsBinding2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        autoRefreshSettingsBinding2.settingsNotificationChannel2.setEnabled(featureSupported);
                                                        NotificationSettingsBinding autoRefreshSettingsBinding3 = this.binding;
                                                        if (autoRefreshSettingsBinding3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        autoRefreshSettingsBinding3.settingsNotificationChannel1.setEnabled(featureSupported);
                                                        NotificationSettingsBinding autoRefreshSettingsBinding4 = this.binding;
                                                        if (autoRefreshSettingsBinding4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        autoRefreshSettingsBinding4.settingsNotificationLocal0.setEnabled(featureSupported);
                                                        NotificationSettingsBinding autoRefreshSettingsBinding5 = this.binding;
                                                        if (autoRefreshSettingsBinding5 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        autoRefreshSettingsBinding5.settingsNotificationLocal1.setEnabled(featureSupported);
                                                        NotificationSettingsBinding autoRefreshSettingsBinding6 = this.binding;
                                                        if (autoRefreshSettingsBinding6 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        autoRefreshSettingsBinding6.settingsNotificationChannel0.setEnabled(featureSupported);
                                                        // The switch maps each ordinal to a box: 0 to
                                                        // Local4, 1 to Local3, 2 to Local5, 3 to Local6, 4
                                                        // to Local2, and 5 to no box. Reordering the
                                                        // ServerStatus constants moves checks to other
                                                        // boxes, and an ordinal above 5 throws NoWhenBranchMatchedException. A
                                                        // status missing from the map leaves its box in its
                                                        // layout state.
                                                        for (Map.Entry entry : (Set<Map.Entry>) this.pushStatuses.entrySet()) {
                                                            CheckBox checkBox11 = null;
                                                            // A null key fails here at ordinal().
                                                            switch (((ServerStatus) entry.getKey()).ordinal()) {
                                                                case 0:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding8 = this.binding;
                                                                    if (autoRefreshSettingsBinding8 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox11 = autoRefreshSettingsBinding8.settingsNotificationLocal4;
                                                                    break;
                                                                case 1:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding9 = this.binding;
                                                                    if (autoRefreshSettingsBinding9 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox11 = autoRefreshSettingsBinding9.settingsNotificationLocal3;
                                                                    break;
                                                                case 2:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding10 = this.binding;
                                                                    if (autoRefreshSettingsBinding10 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox11 = autoRefreshSettingsBinding10.settingsNotificationLocal5;
                                                                    break;
                                                                case 3:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding11 = this.binding;
                                                                    if (autoRefreshSettingsBinding11 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox11 = autoRefreshSettingsBinding11.settingsNotificationLocal6;
                                                                    break;
                                                                case 4:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding12 = this.binding;
                                                                    if (autoRefreshSettingsBinding12 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox11 = autoRefreshSettingsBinding12.settingsNotificationLocal2;
                                                                    break;
                                                                case 5:
                                                                    checkBox11 = null;
                                                                    break;
                                                                default:
                                                                    throw new NoWhenBranchMatchedException();
                                                            }
                                                            if (checkBox11 != null) {
                                                                // Values must be non-null Booleans, because unboxing
                                                                // a null throws.
                                                                checkBox11.setChecked(((Boolean) entry.getValue()).booleanValue());
                                                            }
                                                        }
                                                        // Here the mapping is 0 to Channel2, 1 to Channel1,
                                                        // 2 to Local0, 3 to Local1, 4 to Channel0, and 5 to
                                                        // no box. None of these boxes is touched by the
                                                        // first loop, so the loops can run in either order
                                                        // and map iteration order does not matter.
                                                        for (Map.Entry entry2 : (Set<Map.Entry>) this.mailStatuses.entrySet()) {
                                                            CheckBox checkBox12 = null;
                                                            switch (((ServerStatus) entry2.getKey()).ordinal()) {
                                                                case 0:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding14 = this.binding;
                                                                    if (autoRefreshSettingsBinding14 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox12 = autoRefreshSettingsBinding14.settingsNotificationChannel2;
                                                                    break;
                                                                case 1:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding15 = this.binding;
                                                                    if (autoRefreshSettingsBinding15 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox12 = autoRefreshSettingsBinding15.settingsNotificationChannel1;
                                                                    break;
                                                                case 2:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding16 = this.binding;
                                                                    if (autoRefreshSettingsBinding16 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox12 = autoRefreshSettingsBinding16.settingsNotificationLocal0;
                                                                    break;
                                                                case 3:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding17 = this.binding;
                                                                    if (autoRefreshSettingsBinding17 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox12 = autoRefreshSettingsBinding17.settingsNotificationLocal1;
                                                                    break;
                                                                case 4:
                                                                    NotificationSettingsBinding autoRefreshSettingsBinding18 = this.binding;
                                                                    if (autoRefreshSettingsBinding18 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    checkBox12 = autoRefreshSettingsBinding18.settingsNotificationChannel0;
                                                                    break;
                                                                case 5:
                                                                    checkBox12 = null;
                                                                    break;
                                                                default:
                                                                    throw new NoWhenBranchMatchedException();
                                                            }
                                                            if (checkBox12 != null) {
                                                                // Without the feature every box here ends up
                                                                // unchecked whatever the map holds. For example, a
                                                                // value of true with featureSupported false gives
                                                                // false.
                                                                checkBox12.setChecked(((Boolean) entry2.getValue()).booleanValue() && featureSupported);
                                                            }
                                                        }
                                                        // The root view is the dialog's view. Each button's text and
                                                        // listener are set as a pair: positive, then
                                                        // negative.
                                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
                                                        Context params = builder.getContext();
                                                        NotificationSettingsBinding autoRefreshSettingsBinding19 = this.binding;
                                                        if (autoRefreshSettingsBinding19 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        builder.setView(autoRefreshSettingsBinding19.rootView);
                                                        PositiveButtonListener positiveListener = new PositiveButtonListener(this, 2);
                                                        CharSequence positiveText = params.getText(2131886136);
                                                        builder.setPositiveButton(positiveText, positiveListener);
                                                        DialogDismissListener negativeListener = new DialogDismissListener(2);
                                                        CharSequence negativeText = params.getText(2131886122);
                                                        builder.setNegativeButton(negativeText, negativeListener);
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
        // This line is reached only when a lookup returned null, and i then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(i)));
    }
}
