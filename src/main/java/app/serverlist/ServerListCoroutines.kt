package app.serverlist

import androidx.lifecycle.MutableLiveData
import app.alerts.ServerStatusChecker
import app.alerts.retryCheckCoroutine
import app.data.server.SettingsRepository
import app.server.Server
import app.server.ServerStatus
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Checks one server and shows its progress and result in the status map (refresh all). */
class ServerPingCoroutine(private val state: ServerListViewModel, private val server: Server) {
    suspend fun invoke(scope: CoroutineScope) {
        val timeout = (state.settingsRepository as SettingsRepository).prefs.sharedPreferences.getInt("TIMEOUT", 30)
        (state.refreshService as ServerStatusChecker).retryCheckCoroutine(server, timeout)
    }
}

/** Delete: keeps the server in selectedServer for the undo, then deletes it. */
class ServerLoadCoroutine(private val state: ServerListViewModel, private val id: Int, private val result: MutableLiveData<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val server = state.serverRepository.getServer(id)
        if (server == null) {
            result.postValue(false)
            return
        }
        state.selectedServer = server
        state.serverRepository.deleteServer(id)
        state.refreshServers()
        result.postValue(true)
    }
}

/** Undo of a delete: stores the deleted server again. */
class ServerUpdateCoroutine(private val state: ServerListViewModel, private val result: MutableLiveData<Boolean>, private val server: Server?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (server != null) state.serverRepository.addServer(server)
        state.refreshServers()
        result.postValue(server != null)
    }
}

/** Disables a server (also the undo of an enable). */
class ServerStatusCoroutine(private val state: ServerListViewModel, private val id: Int, private val result: MutableLiveData<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.setStatus(id, ServerStatus.DISABLED, result)
}

/** Enables a server: its status becomes UNKNOWN until the next check (also the undo of a disable). */
class ServerUnknownStatusCoroutine(private val state: ServerListViewModel, private val id: Int, private val result: MutableLiveData<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.setStatus(id, ServerStatus.UNKNOWN, result)
}

suspend fun ServerListViewModel.setStatus(id: Int, status: ServerStatus, result: MutableLiveData<Boolean>) {
    serverRepository.updateServerStatus(id, status)
    refreshServers()
    result.postValue(true)
}

/** Checks this one server now; its row shows the progress and the result. */
suspend fun ServerListViewModel.testStatus(server: Server, result: MutableLiveData<Boolean>) {
    ServerPingCoroutine(this, server).invoke(viewModelScope)
    refreshServers()
    result.postValue(true)
}

suspend fun ServerListViewModel.updateToUnknown(id: Int, result: MutableLiveData<Boolean>) = setStatus(id, ServerStatus.UNKNOWN, result)

suspend fun ServerListViewModel.updateToPending(id: Int, result: MutableLiveData<Boolean>) = setStatus(id, ServerStatus.DISABLED, result)

/** Moves every server of folder [oldName] to [newName]. */
fun ServerListViewModel.renameFolder(oldName: String, newName: String) {
    viewModelScope.launch {
        serverRepository.renameFolder(oldName, newName)
        refreshServers()
    }
}
