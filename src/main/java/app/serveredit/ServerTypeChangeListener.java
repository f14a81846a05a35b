/*
 * Each check change on the server type toggle group is turned into a call to the fragment's view
 * model onTypeChanged; the handler reads the group's current checked button through the fragment
 * binding and compares it with the web, app and ping buttons in turn.
 */
package app.serveredit;

import com.google.android.material.button.MaterialButtonToggleGroup;

import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment;

/**
 * Maps the checked button of serverTypeToggle to a server type. Any other id, such as when nothing
 * is checked, passes null.
 */
public final class ServerTypeChangeListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * Held so each callback can reach the fragment's binding and view model.
     */
    public final ServerEditFragment fragment;

    public ServerTypeChangeListener(ServerEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override // MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        ServerEditFragment fragment = this.fragment;
        // The callback's checkedId and isChecked are ignored in favour of the group's current
        // state, so an uncheck event reports whichever button remains checked.
        int checkedButtonId = fragment.binding.serverTypeToggle.getCheckedButtonId();
        if (checkedButtonId == fragment.binding.webButton.getId()) {
            fragment.getServerEditViewModel().onTypeChanged(ServerType.WEB_SERVER);
            return;
        }
        if (checkedButtonId == fragment.binding.appButton.getId()) {
            fragment.getServerEditViewModel().onTypeChanged(ServerType.APP_SERVER);
            return;
        }
        if (checkedButtonId == fragment.binding.pingButton.getId()) {
            fragment.getServerEditViewModel().onTypeChanged(ServerType.PING_SERVER);
        } else {
            fragment.getServerEditViewModel().onTypeChanged(null);
        }
    }
}
