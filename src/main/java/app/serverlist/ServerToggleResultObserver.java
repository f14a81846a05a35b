/*
 * Observes the Boolean result of a server enable or disable and, on success, shows an anchored
 * snackbar whose undo reverses that change. mode picks the message and the undo mode. The fragment
 * and serverId pass unchanged into the ServerToggleUndoListener it creates, which launches the
 * opposite coroutine when clicked.
 */
package app.serverlist;

import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.snackbar.Snackbar;

import com.zenretia.ismyserveronline.R;

/**
 * Result of enabling (mode 1) or disabling (mode 0) a server, with an undo action.
 * Only TRUE shows a snackbar, while FALSE or null does nothing.
 */
public final class ServerToggleResultObserver extends Lambda implements Function1 {
    public final int mode;
    public final ServerListFragment fragment;
    public final int serverId;

    /**
     * As in ServerToggleUndoListener, the second int is the mode and the first is the server
     * id.
     */
    public ServerToggleResultObserver(ServerListFragment fragment, int serverId, int mode) {
        // Arity 1 marks this Lambda as a one-argument function, matching Function1.
        super(1);
        this.mode = mode;
        this.fragment = fragment;
        this.serverId = serverId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // The cast keeps null as null, and areEqual below then treats null the same as FALSE.
        Boolean it = (Boolean) value;
        switch (this.mode) {
            case 0:
                if (Intrinsics.areEqual(it, Boolean.TRUE)) {
                    ServerListFragment serverListFragment = this.fragment;
                    Snackbar snackbar = ServerListFragment.createAnchoredSnackbar(serverListFragment, R.string.server_disabled);
                    // Observer mode 0 wires its snackbar to listener mode 0, and other modes wire to
                    // listener mode 1. This keeps each snackbar text paired with its action.
                    snackbar.setAction(R.string.undo, new ServerToggleUndoListener(serverListFragment, this.serverId, 0));
                    snackbar.show();
                }
                return Unit.INSTANCE;
            // Every mode other than 0 takes this branch, so an unknown mode is handled as an
            // enable.
            default:
                if (Intrinsics.areEqual(it, Boolean.TRUE)) {
                    ServerListFragment serverListFragment2 = this.fragment;
                    Snackbar snackbar2 = ServerListFragment.createAnchoredSnackbar(serverListFragment2, R.string.server_enabled);
                    snackbar2.setAction(R.string.undo, new ServerToggleUndoListener(serverListFragment2, this.serverId, 1));
                    snackbar2.show();
                }
                // Unit is returned in every case because Function1 must return an object.
                return Unit.INSTANCE;
        }
    }
}
