/*
 * Runs the server list's repository actions as suspend steps on the list view model: ping, delete,
 * restore, enable, disable, test and folder rename. Most steps change the repository, call
 * refreshServers so the list reloads, and only then post a Boolean to a MutableLiveData the caller
 * holds. The classes that implement suspend (CoroutineScope) -> Unit can be handed straight to
 * launch as the coroutine body, which is how the undo snackbar starts them. deletedServer is the
 * state a delete leaves on the view model for a later restore.
 */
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
class ServerPingCoroutine(private val viewModel: ServerListViewModel, private val server: Server) {
    suspend fun invoke(scope: CoroutineScope) {
        // The timeout is the TIMEOUT preference, 30 when unset; this cast and the one below throw
        // ClassCastException if the view model holds other implementations.
        val timeout = (viewModel.settingsRepository as SettingsRepository).prefs.sharedPreferences.getInt("TIMEOUT", 30)
        (viewModel.refreshService as ServerStatusChecker).retryCheckCoroutine(server, timeout)
    }
}

/** Delete: keeps the server in deletedServer for the undo, then deletes it. */
class DeleteServerCoroutine(private val viewModel: ServerListViewModel, private val id: Int, private val result: MutableLiveData<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val server = viewModel.serverRepository.getServer(id)
        // An unknown id posts false and leaves the repository and the list as they were.
        if (server == null) {
            result.postValue(false)
            return
        }
        // deletedServer is set before the delete, so the server is still held after its row is
        // gone.
        viewModel.deletedServer = server
        viewModel.serverRepository.deleteServer(id)
        viewModel.refreshServers()
        result.postValue(true)
    }
}

/** Undo of a delete: stores the deleted server again. */
class RestoreServerCoroutine(private val viewModel: ServerListViewModel, private val result: MutableLiveData<Boolean>, private val server: Server?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (server != null) viewModel.serverRepository.addServer(server)
        viewModel.refreshServers()
        // A null server adds nothing, still refreshes the list, and posts false.
        result.postValue(server != null)
    }
}

/** Disables a server (also the undo of an enable). */
class DisableServerCoroutine(private val viewModel: ServerListViewModel, private val id: Int, private val result: MutableLiveData<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setStatus(id, ServerStatus.DISABLED, result)
}

/** Enables a server: its status becomes UNKNOWN until the next check (also the undo of a disable). */
class EnableServerCoroutine(private val viewModel: ServerListViewModel, private val id: Int, private val result: MutableLiveData<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setStatus(id, ServerStatus.UNKNOWN, result)
}

suspend fun ServerListViewModel.setStatus(id: Int, status: ServerStatus, result: MutableLiveData<Boolean>) {
    serverRepository.updateServerStatus(id, status)
    refreshServers()
    // True is posted whatever the repository did, because this step has no failure result.
    result.postValue(true)
}

/** Checks this one server now; its row shows the progress and the result. */
suspend fun ServerListViewModel.testStatus(server: Server, result: MutableLiveData<Boolean>) {
    // The scope is passed, but ServerPingCoroutine.invoke does not read it, so the check runs
    // inside this suspend call.
    ServerPingCoroutine(this, server).invoke(viewModelScope)
    refreshServers()
    result.postValue(true)
}

suspend fun ServerListViewModel.enableServer(id: Int, result: MutableLiveData<Boolean>) = setStatus(id, ServerStatus.UNKNOWN, result)

suspend fun ServerListViewModel.disableServer(id: Int, result: MutableLiveData<Boolean>) = setStatus(id, ServerStatus.DISABLED, result)

/** Moves every server of folder [oldName] to [newName]. */
fun ServerListViewModel.renameFolder(oldName: String, newName: String) {
    viewModelScope.launch {
        serverRepository.renameFolder(oldName, newName)
        refreshServers()
    }
}
