/*
 * Maps a server's enabled switch to a stored status. Disabling always gives DISABLED, enabling a
 * DISABLED server gives UNKNOWN, and any other status is kept.
 */
package app.history

import app.server.ServerStatus

suspend fun setServerStatus(
    viewModel: ServerViewModel,
    enabled: Boolean,
    currentStatus: ServerStatus,
    serverId: Int
) {
    val status = if (!enabled) {
        ServerStatus.DISABLED.takeIf { it != currentStatus } ?: currentStatus
    } else {
        if (currentStatus == ServerStatus.DISABLED) ServerStatus.UNKNOWN else currentStatus
    }

    // Only a real change clears isLoaded, writes the new status and reloads the history.
    if (status != currentStatus) {
        viewModel.isLoaded.postValue(false)
        viewModel.serverRepository.updateServerStatus(serverId, status)
        viewModel.refreshStatus()
    }
}
