/*
 * A single-method callback, so one lambda can serve as a chart's tap handler.
 */
package functions;

/** Tap on a bar of ui.view.BarChart, by its index. */
public interface ClickCallback {
    void onItemClick(int index);
}
