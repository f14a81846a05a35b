/*
 * Copies the state of a toggle on the server edit form into the matching LiveData of the
 * fragment's ServerEditViewModel. The first three cases post a Boolean only when it differs from
 * the stored one, and the pingOverWifi case also recomputes the Wi-Fi state. The last case does
 * not store the Boolean. It turns the switch into setting or clearing the content to check through
 * onCheckContentChanged.
 */
package app.serveredit;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment;

/**
 * which picks the toggle: 0 is pingOverWifi, 1 is checkSslValidity, 2 is checkDomainValidity, and any other
 * value ties the switch to whether response content to check is set.
 */
public final class ServerEditCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int which;
    public final ServerEditFragment fragment;

    public ServerEditCheckedChangeListener(ServerEditFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ServerEditFragment fragment = this.fragment;
        // Cases 0 to 2 return in both branches, and only the default case runs two separate
        // checks.
        switch (this.which) {
            case 0: {
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // Comparing the boxed value with equals means a null stored value always counts as
                // a change and gets replaced.
                Boolean checked = Boolean.valueOf(isChecked);
                MutableLiveData pingOverWifi = serverEditViewModel.pingOverWifi;
                if (!checked.equals(pingOverWifi.getValue())) {
                    pingOverWifi.postValue(checked);
                    // type may still be null, and updateWifiState gets it unchanged.
                    ServerType serverType = serverEditViewModel.type.getValue();
                    // Wi-Fi state is recomputed from the current server type and the new checked
                    // state.
                    serverEditViewModel.updateWifiState(serverType, isChecked);
                    return;
                }
                return;
            }
            case 1: {
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                Boolean checked = Boolean.valueOf(isChecked);
                MutableLiveData certificateCheck = serverEditViewModel.checkSslValidity;
                // Same boxed comparison as case 0, so a null stored value counts as a change.
                if (!checked.equals(certificateCheck.getValue())) {
                    certificateCheck.postValue(checked);
                    return;
                }
                return;
            }
            case 2: {
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                Boolean checked = Boolean.valueOf(isChecked);
                MutableLiveData domainCheck = serverEditViewModel.checkDomainValidity;
                if (!checked.equals(domainCheck.getValue())) {
                    domainCheck.postValue(checked);
                    return;
                }
                return;
            }
            // Checking with no content passes empty content, and unchecking with content passes null.
            // The other two combinations change nothing.
            default:
                if (fragment.getServerEditViewModel().checkContent.getValue() == null && isChecked) {
                    fragment.getServerEditViewModel().onCheckContentChanged("");
                }
                // A true isChecked alone also returns here, so the empty-content call above is
                // never followed by a clear in the same event.
                if (fragment.getServerEditViewModel().checkContent.getValue() == null || isChecked) {
                    return;
                }
                // Passing null removes the content, which keeps an unchecked switch and a null
                // checkContent in step.
                fragment.getServerEditViewModel().onCheckContentChanged(null);
                return;
        }
    }
}
