/*
 * Turns a picked dropdown row into an enum value and posts it to the LiveData of the matching view
 * model. The five server edit cases map the position straight to an enum ordinal and store the
 * value only when it differs from the current one. They then clear the field's error or refresh
 * dependent state. The default case serves the auto refresh unit dropdown, which leaves SECOND
 * out, so its positions are shifted against the enum. Every write uses postValue, so observers see
 * the new value only after the main thread runs the posted task.
 */
package app.serveredit;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.MutableLiveData;

import androidx.fragment.app.Fragment;
import app.data.model.AutoRefreshUnit;
import app.server.NetworkType;
import app.server.SignalQuality;
import app.settings.AutoRefreshViewModel;

import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.Protocol;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment;
import com.zenretia.ismyserveronline.ui.settings.AutoRefreshSettingsFragment;

import java.util.ArrayList;

/**
 * One listener for several dropdowns, chosen by which. Cases 0 to 4 need a ServerEditFragment
 * target and any other value needs an AutoRefreshSettingsFragment, otherwise the cast throws
 * ClassCastException.
 */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fixed at construction, so one instance serves one dropdown.
     */
    public final int which;
    public final Fragment target;

    public DropdownItemClickListener(int which, Fragment target) {
        this.which = which;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Fragment target = this.target;
        // Each case returns in both branches, so no case falls through.
        switch (this.which) {
            case 0: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // position is used as the enum ordinal, so the dropdown items must follow values()
                // order. A position out of range throws ArrayIndexOutOfBoundsException.
                HttpMethod httpMethod = HttpMethod.values()[position];
                MutableLiveData httpMethodData = serverEditViewModel.method;
                // Picking the current value again returns early, so the dependent field is not
                // cleared.
                if (httpMethod != httpMethodData.getValue()) {
                    httpMethodData.postValue(httpMethod);
                    // Clearing methodError lets an earlier validation message disappear once a new
                    // method is chosen.
                    serverEditViewModel.methodError.postValue(null);
                    return;
                }
                return;
            }
            case 1: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // Same ordinal rule as case 0. The network type has no error field, so only the
                // value is posted.
                NetworkType networkType = NetworkType.values()[position];
                MutableLiveData networkTypeData = serverEditViewModel.networkType;
                // Enum constants are singletons, so a reference comparison is enough, and a null
                // current value always counts as a change.
                if (networkType != networkTypeData.getValue()) {
                    networkTypeData.postValue(networkType);
                    return;
                }
                return;
            }
            case 2: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // The order POOR, MODERATE, GOOD, EXCELLENT must match the dropdown, so position 2
                // gives GOOD.
                SignalQuality signalQuality = SignalQuality.values()[position];
                MutableLiveData signalQualityData = serverEditViewModel.signalQuality;
                if (signalQuality != signalQualityData.getValue()) {
                    // As in case 0, the error is cleared only on a real change, so picking the
                    // same quality again keeps any message shown.
                    signalQualityData.postValue(signalQuality);
                    serverEditViewModel.signalQualityError.postValue(null);
                    return;
                }
                return;
            }
            case 3: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // Same ordinal rule. A new protocol recomputes the HTTPS state from the current
                // server type and clears protocolError.
                Protocol protocol = Protocol.values()[position];
                MutableLiveData protocolData = serverEditViewModel.protocol;
                if (protocol != protocolData.getValue()) {
                    protocolData.postValue(protocol);
                    // type may be null before the form is filled, and updateHttpsState receives it
                    // as it is.
                    ServerType serverType = serverEditViewModel.type.getValue();
                    // The new protocol is passed directly because protocolData still holds the old
                    // value until the posted update runs.
                    serverEditViewModel.updateHttpsState(serverType, protocol);
                    serverEditViewModel.protocolError.postValue(null);
                    return;
                }
                return;
            }
            case 4: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // Same ordinal rule. A changed value here clears transportProtocolError.
                TransportProtocol transportProtocol = TransportProtocol.values()[position];
                MutableLiveData transportProtocolData = serverEditViewModel.transportProtocol;
                if (transportProtocol != transportProtocolData.getValue()) {
                    transportProtocolData.postValue(transportProtocol);
                    serverEditViewModel.transportProtocolError.postValue(null);
                    return;
                }
                return;
            }
            default: {
                AutoRefreshSettingsFragment fragment = (AutoRefreshSettingsFragment) target;
                AutoRefreshViewModel viewModel = fragment.getViewModel();
                AutoRefreshUnit[] units = AutoRefreshUnit.values();
                // The position indexes the units without SECOND
                ArrayList arrayList = new ArrayList();
                // Enum order is kept, so position n picks the n-th unit once SECOND is skipped,
                // wherever SECOND sits.
                for (AutoRefreshUnit unit : units) {
                    if (unit != AutoRefreshUnit.SECOND) {
                        arrayList.add(unit);
                    }
                }
                // A position beyond the filtered list throws IndexOutOfBoundsException.
                AutoRefreshUnit autoRefreshUnit = (AutoRefreshUnit) arrayList.get(position);
                // unitSelection may still be null before a first pick, and any unit then counts as
                // a change.
                MutableLiveData unitSelection = viewModel.unitSelection;
                if (unitSelection.getValue() != autoRefreshUnit) {
                    // The new unit is stored and the old unit error cleared before the current
                    // interval text is checked against the new unit.
                    unitSelection.postValue(autoRefreshUnit);
                    viewModel.unitError.postValue(null);
                    // validateIntervalForUnit gets the new unit directly, since unitSelection
                    // still returns the old one until the posted value lands.
                    String intervalText = viewModel.intervalText.getValue();
                    viewModel.validateIntervalForUnit(autoRefreshUnit, intervalText);
                    return;
                }
                return;
            }
        }
    }
}
