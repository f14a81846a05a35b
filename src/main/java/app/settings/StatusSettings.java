/*
 * Holds four flags, set once in the constructor, for the online, offline, timeout and error
 * statuses.
 */
package app.settings;

/** Which statuses one notification channel (push or mail) reports. */
public class StatusSettings {
    public final boolean onlineEnabled;
    public final boolean offlineEnabled;
    public final boolean timeoutEnabled;
    public final boolean errorEnabled;

    public StatusSettings(boolean onlineEnabled, boolean offlineEnabled, boolean timeoutEnabled, boolean errorEnabled) {
        this.onlineEnabled = onlineEnabled;
        this.offlineEnabled = offlineEnabled;
        this.timeoutEnabled = timeoutEnabled;
        this.errorEnabled = errorEnabled;
    }
}
