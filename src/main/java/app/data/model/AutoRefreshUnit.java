/*
 * Names the units an auto-refresh interval can be given in, each with the TimeUnit that converts
 * it and the string shown for it.
 */
package app.data.model;

import com.zenretia.ismyserveronline.R;

import java.util.concurrent.TimeUnit;

/** Unit of the auto-refresh interval; min and max are 1 minute and 1440 minutes in this unit. */
public enum AutoRefreshUnit {
    /**
     * Example: value 90 with SECOND lies within 60..86400 and converts through
     * TimeUnit.SECONDS.toMillis to 90000 ms.
     */
    SECOND(TimeUnit.SECONDS, 60L, 86400L, R.string.auto_refresh_unit_second),
    MINUTE(TimeUnit.MINUTES, 1L, 1440L, R.string.auto_refresh_unit_minute),
    HOUR(TimeUnit.HOURS, 1L, 24L, R.string.auto_refresh_unit_hour);

    private final TimeUnit timeUnit;
    private final Long minValue;
    private final Long maxValue;
    private final int labelRes;

    AutoRefreshUnit(TimeUnit timeUnit, Long minValue, Long maxValue, int labelRes) {
        this.timeUnit = timeUnit;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.labelRes = labelRes;
    }

    public TimeUnit getTimeUnit() { return timeUnit; }
    public Long getMinValue() { return minValue; }
    public Long getMaxValue() { return maxValue; }
    public int getLabelRes() { return labelRes; }
}
