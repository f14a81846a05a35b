/*
 * Groups the auto-refresh options SettingRepository reads and writes: an interval of value in
 * unit, a retry count and delay, and whether to display the next time.
 */
package app.data.model;

/** Auto-refresh settings as stored in the AUTO_REFRESH_* preferences. */
public final class AutoRefreshSettings {
    /**
     * The only mutable field, so enabling or disabling needs no new object.
     */
    public boolean enabled;
    public final long value;
    public final AutoRefreshUnit unit;
    public final int retryCount;
    public final long retryDelay;
    public final boolean displayNextTime;

    public AutoRefreshSettings(boolean enabled, long value, AutoRefreshUnit unit, int retryCount, long retryDelay, boolean displayNextTime) {
        this.enabled = enabled;
        this.value = value;
        this.unit = unit;
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
        this.displayNextTime = displayNextTime;
    }
}
