/*
 * Everything the bar chart asks of each bar: its height, axis label, selection label and colour,
 * each resolved with a Context.
 */
package chart;

import android.content.Context;

/** A bar of ui.view.BarChart. */
public interface ChartItem {
    float getValue();

    String getAxisLabel(Context context);

    /** Shown over the bar when it is selected; null for none. */
    String getLabel(Context context);

    int getColor(Context context);
}
