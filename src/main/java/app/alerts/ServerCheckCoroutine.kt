/*
 * Picks how to check one server from its type: web servers get an HTTP check with the configured
 * method and accepted codes, app servers a socket probe on their port, and ping servers a ping
 * with TTL, packet size and IP version. The timeout is passed through unchanged.
 */
package app.alerts

import app.server.Server
import app.server.ServerStatus
import app.server.ServerUpdate
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.models.server.HttpMethod
import com.zenretia.ismyserveronline.models.server.ServerType

/**
 * Any incomplete configuration yields incompleteConfigUpdate instead of attempting a check.
 */
suspend fun ServerStatusChecker.serverCheckCoroutine(
    serverConfig: Server,
    timeout: Int
): ServerUpdate? {
    // Built before the branch, even when a check does run.
    val incompleteConfigUpdate = ServerUpdate(
        serverConfig.id,
        ServerStatus.ERROR, null, null, null, null, null, null, null,
        context.getString(R.string.server_waiting_for_status), 0
    )

    val serverUpdate = when (serverConfig.type) {
        ServerType.WEB_SERVER -> {
            val validHttpCodes = serverConfig.validHttpCodes
            val method: HttpMethod? = serverConfig.method
            // An empty code list is treated as incomplete, since no response could then be
            // accepted.
            if (validHttpCodes.isEmpty() || method == null) {
                incompleteConfigUpdate
            } else {
                checkHttpServer(
                    serverConfig,
                    method,
                    validHttpCodes,
                    timeout
                )
            }
        }

        // A null port falls through to the incomplete update through the elvis operator.
        ServerType.APP_SERVER -> serverConfig.port?.let { port ->
            probeServerSocket(
                server = serverConfig,
                port = port,
                timeout = timeout
            )
        } ?: incompleteConfigUpdate

        ServerType.PING_SERVER -> {
            val ttl: Int? = serverConfig.ttl
            val packetSize: Int? = serverConfig.packetSize
            val isIpV6: Boolean? = serverConfig.isIpV6
            // All three ping settings must be non-null; any single missing one skips the ping.
            if (ttl != null && packetSize != null && isIpV6 != null) {
                pingServer(
                    serverConfig,
                    ttl,
                    packetSize,
                    timeout,
                    isIpV6
                )
            } else {
                incompleteConfigUpdate
            }
        }
    }
    return serverUpdate
}
