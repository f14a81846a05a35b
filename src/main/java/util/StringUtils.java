/*
 * Small static helpers; the private constructor keeps the class from being instantiated.
 */
package util;

/** String helpers: log tags from class names and concatenation. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String tagFor(Class<?> type) {
        // Uses the simple name without its package, so two classes with the same simple name get
        // the same tag.
        return type.getSimpleName();
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) writes a null part as the text "null"; an empty parts array gives an
            // empty result.
            builder.append(part);
        }
        return builder.toString();
    }
}
