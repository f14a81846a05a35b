/*
 * Runs one status check for a stored server, stopping early when the server is missing or
 * disabled. The check calls retryCheckCoroutine on the refresh service with the stored timeout.
 */
package app.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.alerts.retryCheckCoroutine
import app.alerts.ServerStatusChecker

suspend fun fetchServerStatus(viewModel: ServerViewModel, serverId: Int) {
    val serverRepository = viewModel.serverRepository
    val server = serverRepository.getServer(serverId) ?: return

    if (server.isDisabled()) return

    val refreshService = viewModel.serverStatusRefreshService
    val settingsRepository = viewModel.settingsRepository
    // Reads the raw "TIMEOUT" preference, 30 when unset; the cast below assumes the service's
    // concrete type.
    val timeout = settingsRepository.prefs.sharedPreferences.getInt("TIMEOUT", 30)

    val checker = refreshService as ServerStatusChecker
    // The check runs on the IO dispatcher, so the caller's thread is not blocked while it retries.
    withContext(Dispatchers.IO) {
        checker.retryCheckCoroutine(
            timeout = timeout,
            serverConfig = server,
        )
    }
}
