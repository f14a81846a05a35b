/*
 * A ChartItem with a fixed colour and value, an empty axis label and no selection label. Every
 * getter ignores its context.
 */
package chart;

import android.content.Context;

/** A plain bar with no labels (the chart's placeholder bars). */
public final class ChartEntry implements ChartItem {
    public final int color;
    public final float value;

    public ChartEntry(int color, float value) {
        // color is returned as it is, so it must be a resolved colour int, not a resource id.
        this.color = color;
        this.value = value;
    }

    @Override
    public float getValue() { return value; }

    @Override
    public String getAxisLabel(Context context) { return ""; }

    @Override
    public String getLabel(Context context) { return null; }

    @Override
    public int getColor(Context context) { return color; }
}
