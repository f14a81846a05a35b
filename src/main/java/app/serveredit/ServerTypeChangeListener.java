package app.serveredit;

import app.widget.SelectionChangeListener;

import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment;

/**
 * Maps the checked button of serverTypeGroup to a server type. Any other id, such as when nothing
 * is checked, passes null.
 */
public final class ServerTypeChangeListener implements SelectionChangeListener {
    public final ServerEditFragment fragment;

    public ServerTypeChangeListener(ServerEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.widget.SelectionChangeListener
    public final void onSelectionChanged() {
        ServerEditFragment fragment = this.fragment;
        // Button ids are read from the binding on each call, so the mapping follows the current
        // views.
        int checkedButtonId = fragment.binding.serverTypeGroup.getCheckedButtonId();
        if (checkedButtonId == fragment.binding.webServerButton.getId()) {
            fragment.getServerEditViewModel().onTypeChanged(ServerType.WEB_SERVER);
            return;
        }
        if (checkedButtonId == fragment.binding.appServerButton.getId()) {
            fragment.getServerEditViewModel().onTypeChanged(ServerType.APP_SERVER);
            return;
        }
        if (checkedButtonId == fragment.binding.pingServerButton.getId()) {
            fragment.getServerEditViewModel().onTypeChanged(ServerType.PING_SERVER);
        } else {
            fragment.getServerEditViewModel().onTypeChanged(null);
        }
    }
}
