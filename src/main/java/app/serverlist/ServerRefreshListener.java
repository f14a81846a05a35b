/*
 * Reacts to the swipe-to-refresh gesture on the server list by running ServerListClickListener
 * mode 4 with no view, then clearing the spinner.
 */
package app.serverlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment;

/** Pull to refresh of the server list (kind 0): checks every enabled server as the FAB does, and stops the spinner. */
public final class ServerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public ServerRefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        // owner must be a ServerListFragment or this cast throws; kind is not read here.
        ServerListFragment fragment = (ServerListFragment) this.owner;
        new ServerListClickListener(fragment, 4).onClick(null);
        // The spinner is cleared as soon as onClick returns.
        fragment.binding.swipeRefreshLayout.setRefreshing(false);
    }
}
