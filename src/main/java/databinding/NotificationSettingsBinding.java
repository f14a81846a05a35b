/*
 * Holds the checkboxes and the pro label of the notification settings dialog. Unlike the other
 * bindings, it has no constructor and its fields are not final.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of dialog_notification_settings: push boxes local_2..6, mail boxes channel_0..2 and local_0..1. */
public final class NotificationSettingsBinding {
    /**
     * Nothing here sets the fields, so each one is null until the inflating code assigns it;
     * reading one before that assignment gives null.
     */
    public ConstraintLayout rootView;
    public CheckBox settingsNotificationChannel0;
    public CheckBox settingsNotificationChannel1;
    public CheckBox settingsNotificationChannel2;
    public TextView settingsNotificationEmailProLabel;
    public CheckBox settingsNotificationLocal0;
    public CheckBox settingsNotificationLocal1;
    public CheckBox settingsNotificationLocal2;
    public CheckBox settingsNotificationLocal3;
    public CheckBox settingsNotificationLocal4;
    public CheckBox settingsNotificationLocal5;
    public CheckBox settingsNotificationLocal6;
}
