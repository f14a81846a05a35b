/*
 * Holds every notification preference: the master push switch, whether notifications are
 * individual, the mail address, and per-status flags for push and mail. The push flags also go to
 * the StatusSettings superclass and the mail flags to a second StatusSettings, so code that takes
 * a StatusSettings can read either set.
 */
package app.data.model;

import app.settings.StatusSettings;

/**
 * Notification preferences. As a StatusSettings it carries the push flags; {@link #mail} carries
 * the mail flags.
 */
public final class NotificationSettings extends StatusSettings {
    public final boolean notificationsEnabled;
    /** Notify only on a status change. */
    public final boolean individualNotifications;
    public final String email;
    public final boolean notifyOnline, notifyTimeout, notifyOffline, notifyError, notifyUnknown;
    public final boolean mailOnline, mailTimeout, mailOffline, mailError, mailUnknown;
    public final StatusSettings mail;

    public NotificationSettings(boolean notificationsEnabled, boolean individualNotifications, String email,
            boolean notifyOnline, boolean notifyTimeout, boolean notifyOffline, boolean notifyError, boolean notifyUnknown,
            boolean mailOnline, boolean mailTimeout, boolean mailOffline, boolean mailError, boolean mailUnknown) {
        // StatusSettings takes online, offline, timeout, error, so offline and timeout swap places
        // relative to this constructor; notifyUnknown is not passed on.
        super(notifyOnline, notifyOffline, notifyTimeout, notifyError);
        this.notificationsEnabled = notificationsEnabled;
        this.individualNotifications = individualNotifications;
        this.email = email;
        this.notifyOnline = notifyOnline;
        this.notifyTimeout = notifyTimeout;
        this.notifyOffline = notifyOffline;
        this.notifyError = notifyError;
        this.notifyUnknown = notifyUnknown;
        this.mailOnline = mailOnline;
        this.mailTimeout = mailTimeout;
        this.mailOffline = mailOffline;
        this.mailError = mailError;
        this.mailUnknown = mailUnknown;
        // Same argument order as the super call; mailUnknown stays only in its field.
        this.mail = new StatusSettings(mailOnline, mailOffline, mailTimeout, mailError);
    }
}
