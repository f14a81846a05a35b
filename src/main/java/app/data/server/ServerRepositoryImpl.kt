/*
 * Implements ServerRepository on the server and history DAOs of a ServerDatabase. Reads load
 * ServerEntity rows and wrap each one in a Server. Writes turn a Server back into an entity with
 * toEntity, or load one entity, change it and save it through update. Sorting and status counts
 * run in memory over all servers, and every status write also adds a history row.
 */
package app.data.server

import app.server.Server
import app.server.ServerDetails
import app.server.ServerHistoryRecord
import app.server.ServerStatus
import app.server.ServerStatusCount
import app.server.ServerUpdate
import app.server.ServerWithStatus
import com.zenretia.ismyserveronline.database.ServerDatabase
import server.model.ServerEntity
import server.model.ServerHistoryEntity
import sort.OrderBy
import sort.SortBy
import java.util.Date
import java.util.Locale

/** ServerRepository over the Room DAOs of [database]. */
class ServerRepositoryImpl(database: ServerDatabase) : ServerRepository {
    private val serverDao = database.serverDao
    private val historyDao = database.serverHistoryDao

    /**
     * The DAO result is cast to List<ServerEntity> without an element check.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun entities() = serverDao.getAllServers() as List<ServerEntity>

    /**
     * Null when no row has this id.
     */
    private suspend fun entity(id: Int) = serverDao.getServerById(id) as ServerEntity?

    private suspend fun update(id: Int, change: (ServerEntity) -> Unit) {
        // An unknown id returns without calling change or writing anything.
        val entity = entity(id) ?: return
        change(entity)
        serverDao.updateServer(entity)
    }

    override suspend fun getAllServers() = entities().map(::Server)

    override suspend fun getSortedServers(sort: SortBy, orderBy: OrderBy): List<Server> {
        // Names compare lowercased in the default locale, so "alpha" comes before "Beta".
        val name = compareBy<ServerEntity> { it.name.lowercase(Locale.getDefault()) }
        val comparator = when (sort) {
            SortBy.NAME -> name
            // Highest sortOrder first; ties are ordered by name.
            SortBy.STATUS -> compareByDescending<ServerEntity> { it.status.sortOrder }.then(name)
            SortBy.CREATED_AT -> compareBy<ServerEntity> { it.createdAt }.then(name)
        }
        val sorted = entities().sortedWith(comparator).map(::Server)
        // DESC reverses the finished list, tie-breaks included: STATUS with DESC puts the lowest
        // sortOrder first, with its names from Z to A.
        return if (orderBy == OrderBy.DESC) sorted.reversed() else sorted
    }

    override suspend fun getServer(id: Int) = entity(id)?.let(::Server)

    override suspend fun getServerDetails(id: Int): ServerDetails? {
        val server = getServer(id) ?: return null
        // The DAO value for the current status becomes a Date, or stays null when the DAO returns
        // null.
        val since = historyDao.getStatusSince(id, server.status)
        return ServerDetails(server, server.status, server.updatedAt, since?.let(::Date))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getFolders() = serverDao.getFolders() as List<String>

    override suspend fun addServer(server: Server) = serverDao.insertServer(server.toEntity()) as Long

    override suspend fun updateServer(server: Server) {
        // toEntity copies the id into _id, so the write targets the row with that id.
        serverDao.updateServer(server.toEntity())
    }

    override suspend fun deleteServer(id: Int) {
        val entity = entity(id) ?: return
        // History rows go first, then the server row; an unknown id deletes neither.
        historyDao.deleteAll(id)
        serverDao.deleteServer(entity)
    }

    override suspend fun renameFolder(oldFolder: String, newFolder: String) {
        serverDao.renameFolder(oldFolder, newFolder)
    }

    override suspend fun updateServerStatus(id: Int, status: ServerStatus) {
        update(id) { it.status = status }
        historyDao.insert(ServerHistoryEntity(id, status))
    }

    override suspend fun applyServerUpdate(update: ServerUpdate): Server? {
        // An unknown id returns null with nothing written.
        val entity = entity(update.serverId) ?: return null
        entity.status = update.status
        entity.latency = update.latency
        entity.httpCode = update.httpCode
        entity.pingResult = update.pingResult
        entity.statusError = update.statusError
        entity.updatedAt = update.updateAt
        // A null sslValidity keeps the stored value instead of clearing it.
        update.sslValidity?.let { entity.sslValidity = it }
        // Domain data changes only with a new check time; domainValidity and whoIsRaw are then
        // copied even when null.
        update.lastDomainValidityCheck?.let {
            entity.lastDomainValidityCheck = it
            entity.domainValidity = update.domainValidity
            entity.whoIsRaw = update.whoIsRaw
        }
        serverDao.updateServer(entity)
        // The history row is stamped with updateAt, or with the current time when that is null.
        historyDao.insert(ServerHistoryEntity(update.serverId, update.status, update.latency, update.httpCode,
            update.pingResult, update.statusError, update.updateAt ?: Date()))
        return Server(entity)
    }

    override suspend fun getServerStatusList() = getAllServers().map { ServerWithStatus(it, it.status, it.updatedAt) }

    override suspend fun getStatusCounts(): ServerStatusCount {
        // Loads all servers and counts each of the five statuses with its own pass over the list.
        val statuses = getAllServers().map { it.status }
        fun count(status: ServerStatus) = statuses.count { it == status }
        return ServerStatusCount(count(ServerStatus.ONLINE), count(ServerStatus.OFFLINE), count(ServerStatus.TIMEOUT),
            count(ServerStatus.ERROR), count(ServerStatus.DISABLED))
    }

    /**
     * Example: page 2, pageSize 20 and pageCount 3 pass 60 and 40, which gives up to 60 rows
     * starting at row 40.
     */
    override suspend fun getHistoriesPage(id: Int, page: Int, pageSize: Int, pageCount: Int, statuses: List<ServerStatus>) =
        historyDao.getPage(id, statuses, pageSize * pageCount, page * pageSize).map(::ServerHistoryRecord)

    override suspend fun getHistoriesBetween(id: Int, from: Long, to: Long, statuses: List<ServerStatus>) =
        historyDao.getBetween(id, from, to, statuses).map(::ServerHistoryRecord)

    /**
     * The DAO gets since as epoch milliseconds.
     */
    override suspend fun countHistoriesSince(id: Int, since: Date) = historyDao.countSince(id, since.time)

    @Suppress("UNCHECKED_CAST")
    override suspend fun getSslValidityServers() = (serverDao.getSslValidityServers() as List<ServerEntity>).map(::Server)

    @Suppress("UNCHECKED_CAST")
    override suspend fun getDomainValidityServers() = (serverDao.getDomainValidityServers() as List<ServerEntity>).map(::Server)

    /**
     * Both notification setters go through update, so an unknown id is silently ignored.
     */
    override suspend fun updateSslValidityNotification(id: Int, date: Date) = update(id) { it.lastSslValidityNotification = date }

    override suspend fun updateDomainValidityNotification(id: Int, date: Date) = update(id) { it.lastDomainValidityNotification = date }

    /**
     * The id is set on _id after construction, and minBandwidth is stored by its value.
     */
    private fun Server.toEntity() = ServerEntity(type, name, url, folder, method, port, ttl, packetSize, transportProtocol, isIpV6,
        validHttpCodes, checkContent, checkSslValidity, checkDomainValidity, status, latency, sslValidity, lastSslValidityNotification,
        domainValidity, lastDomainValidityNotification, lastDomainValidityCheck, whoIsRaw, httpCode, pingResult, wifiOnly, mobileOnly,
        wifiSsid, minBandwidth.value, statusError, updatedAt, createdAt).also { it._id = id }
}
