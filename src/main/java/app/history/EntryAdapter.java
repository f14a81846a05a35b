/*
 * Shows server history records in a RecyclerView, one row per record with its time, latency, a
 * status icon tinted by status color and an optional error line. onCreateViewHolder inflates a row
 * and binds its child views, onBindViewHolder fills the row from the items list, and appendItems
 * grows that list in place and reports the inserted range.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.viewbinding.ViewBindings;

import com.zenretia.ismyserveronline.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.server.ServerHistoryRecord;
import app.server.ServerStatus;
import app.util.DateFormats;

import androidx.core.content.ContextCompat;

import databinding.ServerHistoryItemBinding;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class EntryAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final Context context;
    /**
     * Holds the records in display order, and onBindViewHolder casts each element to
     * ServerHistoryRecord, so only those may be added.
     */
    public final ArrayList items = new ArrayList();

    public EntryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, which only builds
        // ServerHistoryViewHolder.
        ServerHistoryViewHolder viewHolder = (ServerHistoryViewHolder) holder;
        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        ServerHistoryRecord record = (ServerHistoryRecord) item;
        // Formats the creation time with a fixed year/month/day and hour:minute:second pattern
        // whose hour is not zero-padded.
        String dateText = DateFormats.format(record.createdAt, this.context, "yyyy/MM/dd H:mm:ss");
        viewHolder.dateView.setText(dateText);
        Long latency = record.latency;
        // A null latency shows a fixed string, and a latency of 1 or more is formatted after narrowing to
        // int. Anything below 1 shows "< " before the text formatted with 1, so a latency of 0 reads
        // as "< " plus the 1-value text.
        String latencyText = latency == null ? this.context.getString(R.string.empty_value) : latency.longValue() >= 1 ? this.context.getString(R.string.history_latency, Integer.valueOf((int) latency.longValue())) : StringUtils.concat("< ", this.context.getString(R.string.history_latency, 1));
        viewHolder.latencyView.setText(latencyText);
        ServerStatus status = record.status;
        // The drawable and its tint both come from the record's status, so the icon's shape and
        // color change together.
        viewHolder.iconView.setImageResource(status.getIconRes());
        viewHolder.iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, status.getColorRes())));
        String statusError = record.statusError;
        // Hide the error when there is nothing to show
        viewHolder.errorView.setVisibility(statusError == null || statusError.length() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.errorView.setText(statusError);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_history, parent, false);
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception below names the view that was not found; without a latency view, the message
        // carries serverHistoryItemLatency.
        int missingId = R.id.serverHistoryItemDate;
        TextView dateView = (TextView) ViewBindings.findChildViewById(view, R.id.serverHistoryItemDate);
        if (dateView != null) {
            missingId = R.id.serverHistoryItemLatency;
            TextView latencyView = (TextView) ViewBindings.findChildViewById(view, R.id.serverHistoryItemLatency);
            if (latencyView != null) {
                missingId = R.id.serverHistoryItemIcon;
                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.serverHistoryItemIcon);
                if (iconView != null) {
                    missingId = R.id.serverHistoryItemError;
                    TextView errorView = (TextView) ViewBindings.findChildViewById(view, R.id.serverHistoryItemError);
                    if (errorView != null) {
                        return new ServerHistoryViewHolder(new ServerHistoryItemBinding((ConstraintLayout) view, dateView, latencyView, iconView, errorView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void appendItems(int index, List items) {
        // Only acts when the incoming list is longer than the current one, so an equal or shorter
        // list leaves the items and the view unchanged.
        if (items.size() > this.items.size()) {
            // The new range is taken from the incoming list at the positions it will occupy. With
            // 3 current items, 5 incoming and index 3, end is 5, so elements 3 and 4 are inserted
            // at 3 and the adapter is told that 2 items arrived there. The index must not exceed
            // the current count.
            int end = (index + items.size()) - this.items.size();
            this.items.addAll(index, items.subList(index, end));
            notifyItemRangeInserted(index, end - index);
        }
    }
}
