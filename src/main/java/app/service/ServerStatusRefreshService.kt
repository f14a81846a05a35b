/*
 * An AutoRefreshSettings alarm scheduler that also checks one server within a timeout and reports
 * a status change by id.
 */
package app.service

import app.data.model.AutoRefreshSettings
import app.server.Server
import app.server.ServerUpdate

interface ServerStatusRefreshService : AlarmScheduler<AutoRefreshSettings> {
    suspend fun refreshServerStatus(server: Server, timeout: Int): ServerUpdate
    suspend fun notifyStatusChanged(id: Int, status: ServerUpdate)
}
