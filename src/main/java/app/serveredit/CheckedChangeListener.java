package app.serveredit;

import android.widget.CompoundButton;

import androidx.lifecycle.Q_2;

import app.server.NetworkFilterAll;
import app.server.NetworkType;
import app.server.ProtocolResolver;

import com.zenretia.ismyserveronline.models.server.Protocol;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment;

/**
 * which picks the toggle: 0 is pingOverWifi, 1 is certificateCheck, 2 is dnsError, and any other
 * value ties the checkbox to whether a host is set.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int which;
    public final ServerEditFragment fragment;

    public CheckedChangeListener(ServerEditFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ServerEditFragment fragment = this.fragment;
        switch (this.which) {
            case 0: {
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // Comparing the boxed value with equals means a null stored value always counts as
                // a change and gets replaced.
                Boolean checked = Boolean.valueOf(isChecked);
                Q_2 pingOverWifi = serverEditViewModel.pingOverWifi;
                if (!checked.equals(pingOverWifi.d())) {
                    pingOverWifi.i(checked);
                    ServerType serverType = (ServerType) serverEditViewModel.serverType.d();
                    // Wi-Fi state is recomputed from the current server type and the new checked
                    // state.
                    serverEditViewModel.updateWifiState(serverType, isChecked);
                    NetworkType networkType = (NetworkType) serverEditViewModel.networkType.d();
                    if (!checked.equals(Boolean.FALSE) && checked.equals(Boolean.TRUE)) {
                        NetworkFilterAll all = NetworkType.ALL;
                    }
                    return;
                }
                return;
            }
            case 1: {
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                Boolean checked = Boolean.valueOf(isChecked);
                Q_2 certificateCheck = serverEditViewModel.certificateCheck;
                if (!checked.equals(certificateCheck.d())) {
                    certificateCheck.i(checked);
                    Protocol protocol = (Protocol) serverEditViewModel.protocol.d();
                    ProtocolResolver protocolResolver = Protocol.Companion;
                    return;
                }
                return;
            }
            case 2: {
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                Boolean checked = Boolean.valueOf(isChecked);
                Q_2 dnsError = serverEditViewModel.dnsError;
                if (!checked.equals(dnsError.d())) {
                    dnsError.i(checked);
                    return;
                }
                return;
            }
            // Checking with no host passes an empty host, and unchecking with a host passes null.
            // The other two combinations change nothing.
            default:
                if (fragment.getServerEditViewModel().host.d() == null && isChecked) {
                    fragment.getServerEditViewModel().onHostChanged("");
                }
                if (fragment.getServerEditViewModel().host.d() == null || isChecked) {
                    return;
                }
                fragment.getServerEditViewModel().onHostChanged(null);
                return;
        }
    }
}
