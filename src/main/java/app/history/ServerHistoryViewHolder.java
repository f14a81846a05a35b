package app.history;

import A0.w0_2;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import registry.InstanceRegistry;
import W4.Intrinsics;

/**
 * Holds the four views of one history row, taken once from the registry so they are not looked up
 * again.
 */
public final class ServerHistoryViewHolder extends w0_2 {
    public final TextView dateView;
    public final AppCompatImageView iconView;
    public final TextView errorView;
    public final TextView latencyView;

    public ServerHistoryViewHolder(InstanceRegistry instanceRegistry) {
        // The root view must be a ConstraintLayout and each child must have the type it is cast
        // to. Anything else fails with ClassCastException during construction.
        super((ConstraintLayout) instanceRegistry.rootView);
        TextView serverHistoryItemDate = (TextView) instanceRegistry.dateView;
        Intrinsics.d(serverHistoryItemDate, "serverHistoryItemDate");
        this.dateView = serverHistoryItemDate;
        TextView serverHistoryItemLatency = (TextView) instanceRegistry.latencyView;
        Intrinsics.d(serverHistoryItemLatency, "serverHistoryItemLatency");
        this.latencyView = serverHistoryItemLatency;
        AppCompatImageView serverHistoryItemIcon = (AppCompatImageView) instanceRegistry.iconView;
        Intrinsics.d(serverHistoryItemIcon, "serverHistoryItemIcon");
        this.iconView = serverHistoryItemIcon;
        TextView serverHistoryItemError = (TextView) instanceRegistry.errorView;
        Intrinsics.d(serverHistoryItemError, "serverHistoryItemError");
        this.errorView = serverHistoryItemError;
    }
}
