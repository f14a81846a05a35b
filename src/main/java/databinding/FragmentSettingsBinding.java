/*
 * Holds direct references to every view of the settings screen, so code that reads or writes
 * settings reaches each widget without a lookup by id. All fields are final and set once by the
 * constructor, so one binding always points at one inflated view tree. The class does no work
 * itself; listeners and values are attached by whoever builds it.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zenretia.ismyserveronline.ui.view.TwoLineItemView;
import com.zenretia.ismyserveronline.ui.view.VerticalIconTextView;

/** Views of fragment_settings, in id order. */
public final class FragmentSettingsBinding {
    /**
     * The top-level view; snackbarAnchor is a second CoordinatorLayout field, kept separately so
     * the two are never confused by type alone.
     */
    public final CoordinatorLayout rootView;
    /**
     * okCountView, warningCountView and errorCountView are the three VerticalIconTextView fields,
     * told apart only by name.
     */
    public final VerticalIconTextView okCountView;
    public final VerticalIconTextView warningCountView;
    public final VerticalIconTextView errorCountView;
    /**
     * The six MaterialSwitch fields (display-next, auto-refresh, domain, push, status-change and
     * SSL) share one type, so code that reads a checked state must pick the field by name.
     */
    public final MaterialSwitch settingsAutoRefreshDisplayNext;
    /**
     * The seven TwoLineItemView fields are rows of this same type, distinguished only by their
     * names.
     */
    public final TwoLineItemView settingsAutoRefreshLink;
    public final MaterialSwitch settingsAutoRefreshSwitch;
    public final ImageButton settingsBack;
    public final Button settingsBackup;
    public final CoordinatorLayout snackbarAnchor;
    /**
     * The three theme radio buttons are kept as separate fields from their RadioGroup, so a caller
     * can check one button directly or read the group's selection.
     */
    public final AppCompatRadioButton settingsDisplayThemeAuto;
    public final AppCompatRadioButton settingsDisplayThemeDark;
    /**
     * The group field sits between the Dark and Light buttons in declaration order and in the
     * constructor, so argument order there must follow this interleaving.
     */
    public final RadioGroup settingsDisplayThemeGroup;
    public final AppCompatRadioButton settingsDisplayThemeLight;
    public final TwoLineItemView settingsDomainDaysBefore;
    /**
     * settingsDomainProChip and settingsSslProChip are the only Chip fields.
     */
    public final Chip settingsDomainProChip;
    public final MaterialSwitch settingsDomainSwitch;
    public final TwoLineItemView settingsNotificationEmail;
    /**
     * settingsNotificationEmailError, settingsNotificationSelectionError, settingsSanityBadge and
     * settingsVersion are the four plain TextView fields.
     */
    public final TextView settingsNotificationEmailError;
    public final MaterialSwitch settingsNotificationPushSwitch;
    public final TwoLineItemView settingsNotificationSelection;
    public final TextView settingsNotificationSelectionError;
    public final MaterialSwitch settingsNotificationStatusChangeSwitch;
    /**
     * settingsBackup and settingsRestore are the two Button fields, so swapping them compiles
     * without warning.
     */
    public final Button settingsRestore;
    public final TextView settingsSanityBadge;
    public final TwoLineItemView settingsSanityCheck;
    public final TwoLineItemView settingsServerTimeout;
    public final Chip settingsSslProChip;
    public final MaterialSwitch settingsSslSwitch;
    public final TwoLineItemView settingsSslWarningDays;
    public final TextView settingsVersion;

    /**
     * Parameters are matched to fields by position only. With seven TwoLineItemView, six
     * MaterialSwitch, four TextView and three AppCompatRadioButton parameters, a reordered call
     * still compiles and binds the wrong widget. When adding a view, keep the parameter list and
     * the assignments below in the same order.
     */
    public FragmentSettingsBinding(CoordinatorLayout rootView, VerticalIconTextView okCountView, VerticalIconTextView warningCountView,
            VerticalIconTextView errorCountView, MaterialSwitch settingsAutoRefreshDisplayNext, TwoLineItemView settingsAutoRefreshLink,
            MaterialSwitch settingsAutoRefreshSwitch, ImageButton settingsBack, Button settingsBackup, CoordinatorLayout snackbarAnchor,
            AppCompatRadioButton settingsDisplayThemeAuto, AppCompatRadioButton settingsDisplayThemeDark, RadioGroup settingsDisplayThemeGroup,
            AppCompatRadioButton settingsDisplayThemeLight, TwoLineItemView settingsDomainDaysBefore, Chip settingsDomainProChip,
            MaterialSwitch settingsDomainSwitch, TwoLineItemView settingsNotificationEmail, TextView settingsNotificationEmailError,
            MaterialSwitch settingsNotificationPushSwitch, TwoLineItemView settingsNotificationSelection, TextView settingsNotificationSelectionError,
            MaterialSwitch settingsNotificationStatusChangeSwitch, Button settingsRestore, TextView settingsSanityBadge,
            TwoLineItemView settingsSanityCheck, TwoLineItemView settingsServerTimeout, Chip settingsSslProChip, MaterialSwitch settingsSslSwitch,
            TwoLineItemView settingsSslWarningDays, TextView settingsVersion) {
        // Each assignment copies the parameter of the same name, so the order here is the
        // parameter order.
        this.rootView = rootView;
        this.okCountView = okCountView;
        this.warningCountView = warningCountView;
        this.errorCountView = errorCountView;
        this.settingsAutoRefreshDisplayNext = settingsAutoRefreshDisplayNext;
        this.settingsAutoRefreshLink = settingsAutoRefreshLink;
        this.settingsAutoRefreshSwitch = settingsAutoRefreshSwitch;
        this.settingsBack = settingsBack;
        this.settingsBackup = settingsBackup;
        this.snackbarAnchor = snackbarAnchor;
        this.settingsDisplayThemeAuto = settingsDisplayThemeAuto;
        this.settingsDisplayThemeDark = settingsDisplayThemeDark;
        this.settingsDisplayThemeGroup = settingsDisplayThemeGroup;
        this.settingsDisplayThemeLight = settingsDisplayThemeLight;
        this.settingsDomainDaysBefore = settingsDomainDaysBefore;
        this.settingsDomainProChip = settingsDomainProChip;
        this.settingsDomainSwitch = settingsDomainSwitch;
        this.settingsNotificationEmail = settingsNotificationEmail;
        this.settingsNotificationEmailError = settingsNotificationEmailError;
        this.settingsNotificationPushSwitch = settingsNotificationPushSwitch;
        this.settingsNotificationSelection = settingsNotificationSelection;
        this.settingsNotificationSelectionError = settingsNotificationSelectionError;
        this.settingsNotificationStatusChangeSwitch = settingsNotificationStatusChangeSwitch;
        this.settingsRestore = settingsRestore;
        this.settingsSanityBadge = settingsSanityBadge;
        this.settingsSanityCheck = settingsSanityCheck;
        this.settingsServerTimeout = settingsServerTimeout;
        this.settingsSslProChip = settingsSslProChip;
        this.settingsSslSwitch = settingsSslSwitch;
        this.settingsSslWarningDays = settingsSslWarningDays;
        this.settingsVersion = settingsVersion;
    }
}
