/*
 * Four quality steps, each tying a stored value to a bar level, a bandwidth threshold in kbps and
 * a title resource. fromValue maps a stored number back with a linear scan.
 * DropdownItemClickListener picks a step by its ordinal, which here equals value.
 */
package app.server;

import com.zenretia.ismyserveronline.R;

/**
 * Minimum network quality a check needs: value is what the database stores, level the signal
 * bars (1 poor .. 4 great, as Android counts them) and bandwidth the downstream kbps.
 */
public enum SignalQuality {
    POOR(0, 1, 0, R.string.signal_quality_poor),
    MODERATE(1, 2, 150, R.string.signal_quality_moderate),
    GOOD(2, 3, 1000, R.string.signal_quality_good),
    EXCELLENT(3, 4, 5000, R.string.signal_quality_excellent);

    private final int value;
    private final int level;
    private final int bandwidth;
    private final int titleRes;

    SignalQuality(int value, int level, int bandwidth, int titleRes) {
        this.value = value;
        this.level = level;
        this.bandwidth = bandwidth;
        this.titleRes = titleRes;
    }

    public int getValue() { return value; }
    public int getLevel() { return level; }
    public int getBandwidth() { return bandwidth; }
    public int getTitleRes() { return titleRes; }

    /** An unknown stored value falls back to POOR, the weakest requirement. */
    public static SignalQuality fromValue(int value) {
        // Example: a stored 2 returns GOOD, and a stored 7 or -1 matches nothing and falls back.
        for (SignalQuality quality : values()) {
            if (quality.value == value) {
                return quality;
            }
        }
        return POOR;
    }
}
