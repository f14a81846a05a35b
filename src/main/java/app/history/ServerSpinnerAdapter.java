/*
 * Fills the chart time range spinner with one text row per TimeRange and uses the index as the id.
 * The closed spinner shows a plain label. Dropdown rows for advanced ranges get the pro label
 * format and are disabled unless advancedLatencyChartEnabled is set. A change to that flag shows
 * up on the next bind, since the adapter does not notify observers itself.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.stats.TimeRange;
import com.zenretia.ismyserveronline.R;

/** Chart time ranges; without ADVANCED_LATENCY_CHART the advanced ones are marked and can't be picked. */
public final class ServerSpinnerAdapter extends BaseAdapter {
    public final Context context;
    public final TimeRange[] ranges;
    public boolean advancedLatencyChartEnabled;

    public ServerSpinnerAdapter(Context context, TimeRange[] ranges) {
        this.context = context;
        this.ranges = ranges;
    }

    @Override
    public int getCount() { return ranges.length; }

    @Override
    public Object getItem(int position) { return ranges[position]; }

    @Override
    public long getItemId(int position) { return position; }

    /**
     * Returning false makes the list ask isEnabled for each row instead of treating every row as
     * selectable.
     */
    @Override
    public boolean areAllItemsEnabled() { return false; }

    @Override
    public boolean isEnabled(int position) { return advancedLatencyChartEnabled || !ranges[position].advanced; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
        if (!isEnabled(position)) view.setText(context.getString(R.string.time_range_pro, view.getText()));
        view.setEnabled(isEnabled(position));
        return view;
    }

    private TextView bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as it is, so every bind must reset its text, and the dropdown
        // path also resets the enabled state.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(ranges[position].labelRes);
        return view;
    }
}
