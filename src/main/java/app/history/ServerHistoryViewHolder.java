package app.history;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import registry.InstanceRegistry;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the four views of one history row, taken once from the registry so they are not looked up
 * again.
 */
public final class ServerHistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    public final AppCompatImageView iconView;
    public final TextView errorView;
    public final TextView latencyView;

    public ServerHistoryViewHolder(InstanceRegistry instanceRegistry) {
        // The root view must be a ConstraintLayout and each child must have the type it is cast
        // to. Anything else fails with ClassCastException during construction.
        super((ConstraintLayout) instanceRegistry.rootView);
        TextView serverHistoryItemDate = (TextView) instanceRegistry.dateView;
        Intrinsics.checkNotNullExpressionValue(serverHistoryItemDate, "serverHistoryItemDate");
        this.dateView = serverHistoryItemDate;
        TextView serverHistoryItemLatency = (TextView) instanceRegistry.latencyView;
        Intrinsics.checkNotNullExpressionValue(serverHistoryItemLatency, "serverHistoryItemLatency");
        this.latencyView = serverHistoryItemLatency;
        AppCompatImageView serverHistoryItemIcon = (AppCompatImageView) instanceRegistry.iconView;
        Intrinsics.checkNotNullExpressionValue(serverHistoryItemIcon, "serverHistoryItemIcon");
        this.iconView = serverHistoryItemIcon;
        TextView serverHistoryItemError = (TextView) instanceRegistry.errorView;
        Intrinsics.checkNotNullExpressionValue(serverHistoryItemError, "serverHistoryItemError");
        this.errorView = serverHistoryItemError;
    }
}
