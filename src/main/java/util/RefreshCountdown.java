/*
 * Two mutable holders typed as Object, so readers must cast them to their real types; neither
 * field is synchronized.
 */
package util;

/** The countdown's coroutine scope and its current java.util.Timer (null before the first). */
public final class RefreshCountdown {
    public Object scope;
    public Object timer;
}
