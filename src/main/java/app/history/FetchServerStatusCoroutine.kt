package app.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.alerts.retryCheckCoroutine
import app.alerts.ServerStatusChecker
import app.data.server.SettingsRepository

suspend fun fetchServerStatus(viewModel: ServerViewModel, serverId: Int) {
    val serverRepository = viewModel.serverRepository
    // Unknown ids return silently.
    val server = serverRepository.getServer(serverId) ?: return

    // Disabled servers are never checked.
    if (server.isDisabled()) return

    val serverStatus = viewModel.serverStatusRefreshService
    val settingsRepository = viewModel.settingsRepository
    // Reads the raw "TIMEOUT" preference, 30 when unset; this cast and the next assume these
    // concrete types.
    val timeout = (settingsRepository as SettingsRepository).prefs.sharedPreferences.getInt("TIMEOUT", 30)

    val checker = serverStatus as ServerStatusChecker
    // The check runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        checker.retryCheckCoroutine(
            timeout = timeout,
            serverConfig = server,
        )
    }
}
