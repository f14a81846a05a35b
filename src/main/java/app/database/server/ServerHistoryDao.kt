/*
 * Gives suspend access to server_histories. Writes run through CoroutinesRoom.execute inside a
 * transaction. Reads go through query, which binds arguments in placeholder order and hands the
 * cursor to a reader lambda. readAll maps rows to ServerHistoryEntity, and the insert adapter and
 * delete statement are built once and reused.
 */
package app.database.server

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import app.server.ServerStatus
import converter.ServerStatusConverter
import server.model.ServerHistoryEntity
import util.DateConverter
import java.util.concurrent.Callable

/** Reads and writes the `server_histories` table, newest records first. */
class ServerHistoryDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = ServerInsertAdapter(this, database, 1)
    /**
     * Kind 1 of ServerSharedStatement is the history delete, and its one placeholder takes the
     * server id.
     */
    @JvmField val deleteAllStatement = ServerSharedStatement(database, 1)
    @JvmField val statusConverter = ServerStatusConverter()
    @JvmField val dateConverter = DateConverter()

    suspend fun insert(entity: ServerHistoryEntity): Long = CoroutinesRoom.execute(database, true, Callable {
        database.runInTransaction(Callable { insertAdapter.insertAndReturnId(entity) })
    })

    /**
     * Returns the number of deleted rows; the release in finally returns the statement for reuse
     * even when the delete throws.
     */
    suspend fun deleteAll(serverId: Int): Int = CoroutinesRoom.execute(database, true, Callable {
        val statement = deleteAllStatement.acquire()
        statement.bindLong(1, serverId.toLong())
        try {
            database.runInTransaction(Callable { statement.executeUpdateDelete() })
        } finally {
            deleteAllStatement.release(statement)
        }
    })

    /**
     * Arguments follow the order of the ? marks: statuses [ONLINE, OFFLINE] give IN (?,?) and bind
     * serverId, "ONLINE", "OFFLINE", limit and offset at positions 1 to 5. id DESC breaks
     * createdAt ties, so pages keep a fixed order.
     */
    suspend fun getPage(serverId: Int, statuses: List<ServerStatus>, limit: Int, offset: Int) =
        query("SELECT * FROM server_histories WHERE serverId = ? AND status IN (${placeholders(statuses)}) ORDER BY createdAt DESC, id DESC LIMIT ? OFFSET ?",
            listOf(serverId) + statuses.map { it.name } + listOf(limit, offset)) { readAll(it) }

    /** Records after [from] up to [to] inclusive. */
    suspend fun getBetween(serverId: Int, from: Long, to: Long, statuses: List<ServerStatus>) =
        query("SELECT * FROM server_histories WHERE serverId = ? AND createdAt > ? AND createdAt <= ? AND status IN (${placeholders(statuses)}) ORDER BY createdAt DESC, id DESC",
            listOf(serverId, from, to) + statuses.map { it.name }) { readAll(it) }

    /**
     * since is inclusive, and 0 is returned if the cursor yields no row.
     */
    suspend fun countSince(serverId: Int, since: Long): Int =
        query("SELECT COUNT(*) FROM server_histories WHERE serverId = ? AND createdAt >= ?", listOf(serverId, since)) { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** When the server entered [status]: the first record after the last one with another status. */
    suspend fun getStatusSince(serverId: Int, status: ServerStatus): Long? =
        query("SELECT MIN(createdAt) FROM server_histories WHERE serverId = ? AND createdAt > IFNULL((SELECT MAX(createdAt) FROM server_histories WHERE serverId = ? AND status != ?), -1)",
            listOf(serverId, serverId, status.name)) { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }

    private fun placeholders(values: List<*>) = values.joinToString(",") { "?" }

    private suspend fun <T> query(sql: String, args: List<Any>, read: (Cursor) -> T): T {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        // Parameters count from 1. A String is bound as text, and every other argument is cast to
        // Number and bound as a long, so Int ids and Long times both go through bindLong.
        args.forEachIndexed { i, arg -> if (arg is String) query.bindString(i + 1, arg) else query.bindLong(i + 1, (arg as Number).toLong()) }
        // false means no transaction; the CancellationSignal lets cancelling the coroutine stop
        // the query.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = dbQuery(database, query, false, null)
            try {
                read(cursor)
            } finally {
                // The cursor is closed and the query released even when read throws.
                cursor.close()
                query.release()
            }
        })
    }

    private fun readAll(cursor: Cursor): List<ServerHistoryEntity> {
        val items = ArrayList<ServerHistoryEntity>(cursor.count)
        // Indexes are looked up once, and a missing column throws IllegalArgumentException before
        // any row is read.
        val column = { name: String -> cursor.getColumnIndexOrThrow(name) }
        val (serverId, status, latency, httpCode, pingResult) = listOf("serverId", "status", "latency", "httpCode", "pingResult").map(column)
        val statusError = column("statusError")
        val createdAt = column("createdAt")
        val id = column("id")
        while (cursor.moveToNext()) {
            val entity = ServerHistoryEntity(cursor.getInt(serverId), ServerStatusConverter.fromString(cursor.getString(status)),
                if (cursor.isNull(latency)) null else cursor.getLong(latency),
                if (cursor.isNull(httpCode)) null else cursor.getInt(httpCode),
                cursor.getString(pingResult), cursor.getString(statusError),
                DateConverter.toDate(if (cursor.isNull(createdAt)) null else cursor.getLong(createdAt)))
            // The row id is set on sequence rather than passed to the constructor.
            entity.sequence = cursor.getInt(id)
            items.add(entity)
        }
        return items
    }
}
