/*
 * Holds the views of one history row. Every field is typed as plain View, so the adapter must cast
 * each one before setting text or images, and the final fields tie a binding to one row view for
 * its whole life.
 */
package databinding;

import android.view.View;

/** Views of one history row (item_server_history), bound by app.history.EntryAdapter. */
public final class ServerHistoryItemBinding {
    public final View rootView;
    public final View dateView;
    public final View latencyView;
    public final View iconView;
    public final View errorView;

    public ServerHistoryItemBinding(View rootView, View dateView, View latencyView, View iconView, View errorView) {
        this.rootView = rootView;
        this.dateView = dateView;
        this.latencyView = latencyView;
        this.iconView = iconView;
        this.errorView = errorView;
    }
}
