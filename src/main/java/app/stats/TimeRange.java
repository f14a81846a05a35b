/*
 * Pairs each range with a label string resource and an advanced flag, which only Month sets.
 * Reordering the constants changes their ordinals.
 */
package app.stats;

import com.zenretia.ismyserveronline.R;

/** Chart time ranges in spinner order; the 30-day range needs ADVANCED_LATENCY_CHART. */
public enum TimeRange {
    Day(R.string.time_range_day, false),
    Week(R.string.time_range_week, false),
    Month(R.string.time_range_month, true);

    public final int labelRes;
    public final boolean advanced;

    TimeRange(int labelRes, boolean advanced) {
        this.labelRes = labelRes;
        this.advanced = advanced;
    }
}
