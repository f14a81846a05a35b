/*
 * Routes a switch or chip change on the server screen to the server view model, chosen by kind.
 * Kind 2 launches a coroutine in the view model's scope that sets monitoring from the checked
 * state, the current status and the server id. Every other kind toggles one or two statuses in the
 * history filter.
 */
package app.history

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.server.ServerStatus
import com.zenretia.ismyserveronline.ui.server.ServerFragment
import kotlinx.coroutines.launch

/** Server screen switches by kind: 2 monitoring on/off; history filter chips 0 TIMEOUT, 1 DISABLED and UNKNOWN, 3 ONLINE, 4 OFFLINE, other ERROR. */
class ServerCheckedChangeListener(val fragment: ServerFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val viewModel = fragment.getServerViewModel()
        when (kind) {
            2 -> {
                // With no loaded status or no server id, the call ends without launching anything.
                val status = viewModel.serverDetails.value?.server?.status ?: return
                val id = viewModel.serverId ?: return
                viewModel.viewModelScope.launch { setServerStatus(viewModel, checked, status, id) }
            }
            0 -> viewModel.toggleHistoryStatus(ServerStatus.TIMEOUT, checked)
            1 -> {
                viewModel.toggleHistoryStatus(ServerStatus.DISABLED, checked)
                viewModel.toggleHistoryStatus(ServerStatus.UNKNOWN, checked)
            }
            3 -> viewModel.toggleHistoryStatus(ServerStatus.ONLINE, checked)
            4 -> viewModel.toggleHistoryStatus(ServerStatus.OFFLINE, checked)
            else -> viewModel.toggleHistoryStatus(ServerStatus.ERROR, checked)
        }
    }
}
