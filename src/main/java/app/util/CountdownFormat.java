/*
 * Formats countdowns with Android's DateUtils. The private constructor keeps the class from being
 * created.
 */
package app.util;

import android.text.format.DateUtils;

public final class CountdownFormat {
    private CountdownFormat() {
    }

    /** Time left until target as "MM:SS" or "H:MM:SS"; a time already past gives '-' signs. */
    public static String formatTimeUntil(long target, long now) {
        // target and now are in milliseconds. Integer division truncates, so 1999 ms left shows as
        // one second.
        return DateUtils.formatElapsedTime((target - now) / 1000);
    }
}
