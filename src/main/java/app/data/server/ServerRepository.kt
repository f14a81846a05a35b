/*
 * Defines the storage operations for monitored servers: changes to servers and folders, status
 * updates that also log history, status counts, history queries by page or by time span, and the
 * servers whose SSL or domain validity is tracked, with their last-notification dates.
 */
package app.data.server

import app.server.Server
import app.server.ServerDetails
import app.server.ServerHistoryRecord
import app.server.ServerStatus
import app.server.ServerStatusCount
import app.server.ServerUpdate
import app.server.ServerWithStatus
import sort.OrderBy
import sort.SortBy
import java.util.Date

/** Servers and their check history. History lists are newest first. */
interface ServerRepository {
    suspend fun getAllServers(): List<Server>
    /**
     * ServerRepositoryImpl sorts ascending first and reverses the whole list for DESC.
     */
    suspend fun getSortedServers(sort: SortBy, orderBy: OrderBy): List<Server>
    suspend fun getServer(id: Int): Server?
    suspend fun getServerDetails(id: Int): ServerDetails?
    suspend fun getFolders(): List<String>
    /** Returns the new server's id. */
    suspend fun addServer(server: Server): Long
    suspend fun updateServer(server: Server)
    /**
     * In ServerRepositoryImpl this also removes the server's history; an unknown id changes
     * nothing.
     */
    suspend fun deleteServer(id: Int)
    suspend fun renameFolder(oldFolder: String, newFolder: String)
    /**
     * Also appends a history record carrying just the id and the status.
     */
    suspend fun updateServerStatus(id: Int, status: ServerStatus)
    /** Stores a check result on its server and in the history; null when the server is gone. */
    suspend fun applyServerUpdate(update: ServerUpdate): Server?
    suspend fun getServerStatusList(): List<ServerWithStatus>
    suspend fun getStatusCounts(): ServerStatusCount
    /** Rows page * pageSize until pageSize * pageCount rows. */
    suspend fun getHistoriesPage(id: Int, page: Int, pageSize: Int, pageCount: Int, statuses: List<ServerStatus>): List<ServerHistoryRecord>
    /** Records after [from] up to [to] (epoch ms). */
    suspend fun getHistoriesBetween(id: Int, from: Long, to: Long, statuses: List<ServerStatus>): List<ServerHistoryRecord>
    /**
     * since is compared as epoch milliseconds.
     */
    suspend fun countHistoriesSince(id: Int, since: Date): Int
    suspend fun getSslValidityServers(): List<Server>
    suspend fun getDomainValidityServers(): List<Server>
    /**
     * Stores date as the server's last SSL validity notification; an unknown id is ignored.
     */
    suspend fun updateSslValidityNotification(id: Int, date: Date)
    suspend fun updateDomainValidityNotification(id: Int, date: Date)
}
