/*
 * Turns single taps on a BarChart into bar selections. The detector calls onDown first, then
 * onSingleTapUp, which finds the bar under the tap and writes the chart's selectedIndex. It then
 * redraws the chart and notifies the chart's itemClickListener, if one is set.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenretia.ismyserveronline.ui.view.BarChart;

import chart.BarBounds;

import java.util.Map;

/** Selects the tapped bar of a BarChart and reports it to the chart's click listener. */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final BarChart chart;

    public GestureListener(BarChart chart) {
        this.chart = chart;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true accepts the gesture's down event; otherwise the detector stops there and
        // onSingleTapUp never fires for that touch.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Bars are tested in the map's iteration order, and the first whose slotRect contains the
        // tap point wins. A tap outside every slot matches nothing and returns false, which leaves
        // the selection unchanged.
        for (Object entry : chart.itemBounds.entrySet()) {
            // The map is iterated raw, so each entry is cast here; the keys must be Integer bar
            // indexes and the values BarBounds.
            Map.Entry<Integer, BarBounds> bounds = (Map.Entry<Integer, BarBounds>) entry;
            if (bounds.getValue().slotRect.contains(e.getX(), e.getY())) {
                // The selection is set and the redraw is requested before the listener runs, so
                // the listener already sees the new selectedIndex.
                chart.selectedIndex = bounds.getKey();
                chart.invalidate();
                if (chart.itemClickListener != null) {
                    chart.itemClickListener.onItemClick(bounds.getKey());
                }
                return true;
            }
        }
        return false;
    }
}
