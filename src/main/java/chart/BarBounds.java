/*
 * Immutable pair of RectF references. The rectangles are stored as passed, not copied, and stay
 * mutable.
 */
package chart;

import android.graphics.RectF;

/** Where a bar was drawn: its whole slot and the bar itself. */
public final class BarBounds {
    public final RectF slotRect;
    public final RectF barRect;

    public BarBounds(RectF slotRect, RectF barRect) {
        this.slotRect = slotRect;
        this.barRect = barRect;
    }
}
