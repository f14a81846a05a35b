/*
 * Caches the date, latency, icon and error views of one history row for the RecyclerView. The
 * binding's root becomes the holder's item view, and each child is cast and null-checked at
 * construction.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ServerHistoryItemBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the four views of one history row, taken once from the binding so they are not looked up
 * again.
 */
public final class ServerHistoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are final and assigned once, so the same view instances serve every reuse of
     * this holder.
     */
    public final TextView dateView;
    public final AppCompatImageView iconView;
    public final TextView errorView;
    public final TextView latencyView;

    public ServerHistoryViewHolder(ServerHistoryItemBinding binding) {
        // The root must be a ConstraintLayout; any other type throws ClassCastException before any
        // field is set.
        super((ConstraintLayout) binding.rootView);
        TextView serverHistoryItemDate = (TextView) binding.dateView;
        // A null child makes this check throw, so a holder never exists with one of its four views
        // missing.
        Intrinsics.checkNotNullExpressionValue(serverHistoryItemDate, "serverHistoryItemDate");
        this.dateView = serverHistoryItemDate;
        TextView serverHistoryItemLatency = (TextView) binding.latencyView;
        Intrinsics.checkNotNullExpressionValue(serverHistoryItemLatency, "serverHistoryItemLatency");
        this.latencyView = serverHistoryItemLatency;
        AppCompatImageView serverHistoryItemIcon = (AppCompatImageView) binding.iconView;
        Intrinsics.checkNotNullExpressionValue(serverHistoryItemIcon, "serverHistoryItemIcon");
        this.iconView = serverHistoryItemIcon;
        TextView serverHistoryItemError = (TextView) binding.errorView;
        Intrinsics.checkNotNullExpressionValue(serverHistoryItemError, "serverHistoryItemError");
        this.errorView = serverHistoryItemError;
    }
}
