/*
 * Both directions map null to null, so an absent value stays absent. A round trip keeps the exact
 * millisecond value.
 */
package util;

import java.util.Date;

/** Room type converter: a Date is stored as epoch milliseconds. */
public final class DateConverter {
    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
