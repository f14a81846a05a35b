package app.serverstatus

import android.util.Log
import app.data.model.AutoRefreshSettings
import app.server.Server
import app.server.ServerStatus
import app.server.ServerUpdate
import com.zenretia.ismyserveronline.workers.ServerStatusWorker
import kotlinx.coroutines.delay

/**
 * Refreshes the status of one server, retrying while it is not online,
 * stores the result and collects the updated server.
 *
 * @param server The server to refresh.
 * @param config The retry settings.
 * @param timeout The check timeout in seconds.
 * @param updates The list collecting updated servers.
 */
suspend fun ServerStatusWorker.checkServer(
    server: Server,
    config: AutoRefreshSettings,
    timeout: Int,
    updates: ArrayList<Server>
) {
    // The check runs at most config.retryCount + 1 times, for example 3 times with a retryCount of 2, and
    // stops at the first ONLINE result.
    var retryCount = 0
    var update = ServerUpdate(server.id, ServerStatus.UNKNOWN, null, null, null, null, null, null, null, null, 0)

    // Listeners see the server's current state before the check starts.
    refreshService.value.notifyStatusChanged(server.id, ServerUpdate(server))
    delay(500)

    while (retryCount <= config.retryCount && update.status != ServerStatus.ONLINE) {
        if (retryCount > 0) {
            Log.v(ServerStatusWorker.TAG, "Works retry[$retryCount] for ${server.name} cause by ${update.statusError}")
        }
        update = refreshService.value.refreshServerStatus(server, timeout)

        retryCount++
        if (update.status != ServerStatus.ONLINE) {
            // The delay also follows the last failing attempt, so the final result is reported
            // after one more wait.
            delay(config.retryDelay)
        }
    }

    // Every result is stored, but unknown ones are not collected into updates.
    serverRepository.applyServerUpdate(update)?.takeIf { !it.isUnknown() }?.let { updatedServer ->
        updates.add(updatedServer)
    }

    // The final status is broadcast even when it was not collected.
    refreshService.value.notifyStatusChanged(server.id, update)
    delay(500)
}
