/*
 * Formats dates into chart bucket keys and axis labels in the device locale, with a new
 * SimpleDateFormat on each call so no formatter is shared between calls.
 */
package app.stats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Chart bucket steps: the key names the bucket a date falls in, the axis label is shown under its bar. */
public enum BucketSize {
    HOUR("yyyy/MM/dd H", "H"),
    DAY("yyyy/MM/dd", "d"),
    /**
     * WEEK keys by day as DAY does, so its bars are days, labelled with the weekday name.
     */
    WEEK("yyyy/MM/dd", "EEE");

    private final String keyPattern;
    private final String axisPattern;

    BucketSize(String keyPattern, String axisPattern) {
        this.keyPattern = keyPattern;
        this.axisPattern = axisPattern;
    }

    public String key(Date date) {
        return new SimpleDateFormat(keyPattern, Locale.getDefault()).format(date);
    }

    public String axisLabel(Date date) {
        return new SimpleDateFormat(axisPattern, Locale.getDefault()).format(date);
    }
}
