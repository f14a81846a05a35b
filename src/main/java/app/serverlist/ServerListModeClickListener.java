package app.serverlist;

import android.view.View;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.h0_2;

import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment;

import f5.B_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the popup opened by ServerListConfirmDialogObserver. Mode 0 starts
 * ServerUnknownStatusCoroutine, and any other mode starts ServerStatusCoroutine, for serverId.
 */
public final class ServerListModeClickListener implements View.OnClickListener {
    public final int mode;
    public final ServerListFragment fragment;
    public final int serverId;

    /**
     * The parameters do not follow the field order: i is the server id and i2 is the mode.
     */
    public ServerListModeClickListener(ServerListFragment serverListFragment, int i, int i2) {
        this.mode = i2;
        this.fragment = serverListFragment;
        this.serverId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.e(fragment, "this$0");
                ServerListViewModel viewModel = fragment.getServerListViewModel();
                int i = this.serverId;
                viewModel.getClass();
                // A new Q_2 is created on every click and passed only to the coroutine.
                Q_2 liveData = new Q_2();
                B_2.n(h0_2.k(viewModel), null, new ServerUnknownStatusCoroutine(viewModel, i, liveData, null), 3);
                return;
            }
            default: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.e(fragment, "this$0");
                ServerListViewModel viewModel = fragment.getServerListViewModel();
                int i = this.serverId;
                viewModel.getClass();
                Q_2 liveData = new Q_2();
                B_2.n(h0_2.k(viewModel), null, new ServerStatusCoroutine(viewModel, i, liveData, null), 3);
                return;
            }
        }
    }
}
