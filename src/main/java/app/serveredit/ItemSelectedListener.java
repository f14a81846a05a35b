package app.serveredit;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Q_2;

import app.fragment.BaseFragment;
import app.refresh.AutoRefreshUnit;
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
public final class ItemSelectedListener implements AdapterView.OnItemClickListener {
    public final int which;
    public final BaseFragment target;

    public ItemSelectedListener(int which, BaseFragment target) {
        this.which = which;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        BaseFragment target = this.target;
        switch (this.which) {
            case 0: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // position is used as the enum ordinal, so the dropdown items must follow values()
                // order. A position out of range throws ArrayIndexOutOfBoundsException.
                HttpMethod httpMethod = HttpMethod.values()[position];
                Q_2 httpMethodData = serverEditViewModel.httpMethod;
                // Picking the current value again returns early, so the dependent field is not
                // cleared.
                if (httpMethod != httpMethodData.d()) {
                    httpMethodData.i(httpMethod);
                    serverEditViewModel.transportProtocol.i(null);
                    return;
                }
                return;
            }
            case 1: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                NetworkType networkType = NetworkType.values()[position];
                Q_2 networkTypeData = serverEditViewModel.networkType;
                if (networkType != networkTypeData.d()) {
                    networkTypeData.i(networkType);
                    return;
                }
                return;
            }
            case 2: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                SignalQuality signalQuality = SignalQuality.values()[position];
                Q_2 signalQualityData = serverEditViewModel.networkError;
                if (signalQuality != signalQualityData.d()) {
                    signalQualityData.i(signalQuality);
                    serverEditViewModel.connectionError.i(null);
                    return;
                }
                return;
            }
            case 3: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // Same ordinal rule. A new protocol recomputes the HTTPS state from the current
                // server type and clears pingTarget.
                Protocol protocol = Protocol.values()[position];
                Q_2 protocolData = serverEditViewModel.protocol;
                if (protocol != protocolData.d()) {
                    protocolData.i(protocol);
                    ServerType serverType = (ServerType) serverEditViewModel.serverType.d();
                    serverEditViewModel.updateHttpsState(serverType, protocol);
                    serverEditViewModel.pingTarget.i(null);
                    return;
                }
                return;
            }
            case 4: {
                ServerEditFragment fragment = (ServerEditFragment) target;
                ServerEditViewModel serverEditViewModel = fragment.getServerEditViewModel();
                // Same ordinal rule. A changed value here clears pingTimeout.
                TransportProtocol transportProtocol = TransportProtocol.values()[position];
                Q_2 transportProtocolData = serverEditViewModel.pingInterval;
                if (transportProtocol != transportProtocolData.d()) {
                    transportProtocolData.i(transportProtocol);
                    serverEditViewModel.pingTimeout.i(null);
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
                for (AutoRefreshUnit unit : units) {
                    if (unit != AutoRefreshUnit.SECOND) {
                        arrayList.add(unit);
                    }
                }
                // A position beyond the filtered list throws IndexOutOfBoundsException.
                AutoRefreshUnit autoRefreshUnit = (AutoRefreshUnit) arrayList.get(position);
                Q_2 unitSelection = viewModel.unitSelection;
                if (unitSelection.d() != autoRefreshUnit) {
                    // The new unit is stored and the old unit error cleared before the current
                    // interval text is checked against the new unit.
                    unitSelection.i(autoRefreshUnit);
                    viewModel.unitError.i(null);
                    String intervalText = (String) viewModel.intervalText.d();
                    viewModel.validateIntervalForUnit(autoRefreshUnit, intervalText);
                    return;
                }
                return;
            }
        }
    }
}
