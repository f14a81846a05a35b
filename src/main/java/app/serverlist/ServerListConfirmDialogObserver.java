package app.serverlist;

import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.snackbar.Snackbar;

import com.zenretia.ismyserveronline.R;

/**
 * Only TRUE opens a popup, while FALSE or null does nothing.
 */
public final class ServerListConfirmDialogObserver extends Lambda implements Function1 {
    public final int mode;
    public final ServerListFragment fragment;
    public final int serverId;

    /**
     * As in ServerListModeClickListener, the second int is the mode and the first is the server
     * id.
     */
    public ServerListConfirmDialogObserver(ServerListFragment serverListFragment, int i, int i2) {
        super(1);
        this.mode = i2;
        this.fragment = serverListFragment;
        this.serverId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Boolean it = (Boolean) value;
        switch (this.mode) {
            case 0:
                if (Intrinsics.areEqual(it, Boolean.TRUE)) {
                    ServerListFragment serverListFragment = this.fragment;
                    Snackbar createAnchoredPopup = ServerListFragment.createAnchoredSnackbar(serverListFragment, 2131886573);
                    // Observer mode 0 wires its popup to listener mode 0, and other modes wire to
                    // listener mode 1. This keeps each popup text paired with its action.
                    createAnchoredPopup.setAction(R.string.undo, new ServerListModeClickListener(serverListFragment, this.serverId, 0));
                    createAnchoredPopup.show();
                }
                return Unit.INSTANCE;
            default:
                if (Intrinsics.areEqual(it, Boolean.TRUE)) {
                    ServerListFragment serverListFragment2 = this.fragment;
                    Snackbar createAnchoredPopup2 = ServerListFragment.createAnchoredSnackbar(serverListFragment2, 2131886574);
                    createAnchoredPopup2.setAction(R.string.undo, new ServerListModeClickListener(serverListFragment2, this.serverId, 1));
                    createAnchoredPopup2.show();
                }
                return Unit.INSTANCE;
        }
    }
}
