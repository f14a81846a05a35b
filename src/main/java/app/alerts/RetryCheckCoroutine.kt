/*
 * Rechecks one server: it first publishes an update built from the config, then computes and
 * stores the real status, waits 500 ms and publishes that result.
 */
package app.alerts

import app.server.Server
import app.server.ServerUpdate
import kotlinx.coroutines.delay

suspend fun ServerStatusChecker.retryCheckCoroutine(
    serverConfig: Server,
    timeout: Int,
) {
    notifyStatusChanged(
        serverConfig.id,
        ServerUpdate(serverConfig)
    )

    val checkedUpdate: ServerUpdate = refreshServerStatus(serverConfig, timeout)
    serverRepository.applyServerUpdate(checkedUpdate)

    delay(500)

    notifyStatusChanged(
        serverConfig.id,
        checkedUpdate // done
    )
}
