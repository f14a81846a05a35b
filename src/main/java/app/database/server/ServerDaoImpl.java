/*
 * Gives coroutine-based access to the `servers` table through Room. Each method builds either a
 * RoomSQLiteQuery with a ServerQueryTask mode number or a ServerWriteTask with a write kind, and
 * passes it to CoroutinesRoom.execute together with the caller's Continuation. The adapters
 * created here hold a reference back to this object and read its converter fields while binding.
 * renameFolder instead drives a shared prepared statement inside its own transaction.
 */
package app.database.server;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import common.StringListConverter;

import converter.ServerTypeConverter;
import converter.HttpMethodConverter;
import converter.TransportProtocolConverter;
import converter.ServerStatusConverter;

import util.DateConverter;

import server.model.ServerEntity;

import android.os.CancellationSignal;

import com.zenretia.ismyserveronline.database.ServerDatabase;

import kotlin.coroutines.Continuation;

public final class ServerDaoImpl {
    /**
     * Every column is aliased to its own name, so this string fixes the result's column names and
     * order, not the table layout. The two validity queries append a WHERE clause to it, so
     * adding, dropping or moving a column here changes what all three reads receive.
     */
    public static final String SELECT_SERVERS = "SELECT `servers`.`type` AS `type`, `servers`.`name` AS `name`, `servers`.`url` AS `url`, `servers`.`folder` AS `folder`, `servers`.`method` AS `method`, `servers`.`port` AS `port`, `servers`.`ttl` AS `ttl`, `servers`.`packetSize` AS `packetSize`, `servers`.`transportProtocol` AS `transportProtocol`, `servers`.`isIpV6` AS `isIpV6`, `servers`.`validHttpCodes` AS `validHttpCodes`, `servers`.`checkContent` AS `checkContent`, `servers`.`checkSslValidity` AS `checkSslValidity`, `servers`.`checkDomainValidity` AS `checkDomainValidity`, `servers`.`status` AS `status`, `servers`.`latency` AS `latency`, `servers`.`sslValidity` AS `sslValidity`, `servers`.`lastSslValidityNotification` AS `lastSslValidityNotification`, `servers`.`domainValidity` AS `domainValidity`, `servers`.`lastDomainValidityNotification` AS `lastDomainValidityNotification`, `servers`.`lastDomainValidityCheck` AS `lastDomainValidityCheck`, `servers`.`whoIsRaw` AS `whoIsRaw`, `servers`.`httpCode` AS `httpCode`, `servers`.`pingResult` AS `pingResult`, `servers`.`wifiOnly` AS `wifiOnly`, `servers`.`mobileOnly` AS `mobileOnly`, `servers`.`wifiSsid` AS `wifiSsid`, `servers`.`minBandWidth` AS `minBandWidth`, `servers`.`statusError` AS `statusError`, `servers`.`updatedAt` AS `updatedAt`, `servers`.`createdAt` AS `createdAt`, `servers`.`id` AS `id` FROM servers";
    public final ServerInsertAdapter serverInsertAdapter;
    public final ServerEntityDeleteAdapter deleteAdapter;
    public final ServerUpdateAdapter updateAdapter;
    public final RoomDatabase database;
    /**
     * Prepared once and reused by renameFolder, which acquires it for each run and hands it back
     * with release().
     */
    public final ServerSharedStatement renameFolderStatement;
    /**
     * Field initializers run before the constructor body, so these converters already exist when
     * `this` is handed to the adapters; the adapters reach them through their dao reference during
     * bind().
     */
    public final ServerTypeConverter serverTypeConverter = new ServerTypeConverter();
    public final HttpMethodConverter httpMethodConverter = new HttpMethodConverter();
    public final TransportProtocolConverter transportProtocolConverter = new TransportProtocolConverter();
    public final StringListConverter stringListConverter = new StringListConverter();
    public final ServerStatusConverter statusConverter = new ServerStatusConverter();
    public final DateConverter dateConverter = new DateConverter();

    public ServerDaoImpl(ServerDatabase serverDatabase) {
        this.database = serverDatabase;
        this.serverInsertAdapter = new ServerInsertAdapter(this, serverDatabase, 0);
        this.deleteAdapter = new ServerEntityDeleteAdapter(serverDatabase);
        this.updateAdapter = new ServerUpdateAdapter(this, serverDatabase);
        this.renameFolderStatement = new ServerSharedStatement(serverDatabase, 0);
    }

    public final Object getAllServers(Continuation continuation) {
        // The second argument of acquire() is the number of bind arguments, 0 here because the SQL
        // has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(SELECT_SERVERS, 0);
        // The false flag asks for no wrapping transaction, and the CancellationSignal lets Room
        // stop the running query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ServerQueryTask(this, query, 4), continuation);
    }

    public final Object getServerById(int id, Continuation continuation) {
        // Unlike the other list reads this uses SELECT *, so columns come back in the table's own
        // order, not in the order of SELECT_SERVERS.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE id = ?", 1);
        // The single placeholder is position 1; the int id is widened to long by bindLong.
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ServerQueryTask(this, query, 0), continuation);
    }

    public final Object updateServer(ServerEntity serverEntity, Continuation continuation) {
        // The true flag marks a write; kind 2 falls into ServerWriteTask's default branch, which
        // calls updateAdapter.handle between beginTransaction() and endTransaction().
        return CoroutinesRoom.execute(this.database, true, new ServerWriteTask(this, serverEntity, 2), continuation);
    }

    public final Object insertServer(ServerEntity serverEntity, Continuation continuation) {
        // Kind 0 is the only write that produces a value: the Long row id from executeInsert().
        return CoroutinesRoom.execute(this.database, true, new ServerWriteTask(this, serverEntity, 0), continuation);
    }

    public final Object deleteServer(ServerEntity serverEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ServerWriteTask(this, serverEntity, 1), continuation);
    }

    public final Object getFolders(Continuation continuation) {
        // DISTINCT returns each folder once; SQLite treats all NULL folders as one value, and
        // ORDER BY puts that NULL row before every text value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT folder FROM servers ORDER BY folder", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ServerQueryTask(this, query, 3), continuation);
    }

    /** Mode 1 and 2 read the columns in the order getAllServers selects them. */
    public final Object getSslValidityServers(Continuation continuation) {
        // Only rows that store 1 match; rows where the flag was bound as 0 or NULL are left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(SELECT_SERVERS + " WHERE checkSslValidity = 1", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ServerQueryTask(this, query, 1), continuation);
    }

    public final Object getDomainValidityServers(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(SELECT_SERVERS + " WHERE checkDomainValidity = 1", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ServerQueryTask(this, query, 2), continuation);
    }

    public final Object renameFolder(String oldFolder, String newFolder, Continuation continuation) {
        // Resolves to the number of rows the shared statement changed, boxed as an Integer.
        return CoroutinesRoom.execute(this.database, true, () -> {
            SupportSQLiteStatement statement = renameFolderStatement.acquire();
            // newFolder fills placeholder 1 and oldFolder placeholder 2, so the statement's SQL
            // must use them in that order.
            statement.bindString(1, newFolder);
            statement.bindString(2, oldFolder);
            database.beginTransaction();
            try {
                // If the update throws, setTransactionSuccessful() is skipped and endTransaction()
                // rolls the change back.
                int count = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return count;
            } finally {
                // The transaction closes before the statement returns to renameFolderStatement,
                // and both steps run even when the update throws.
                database.endTransaction();
                renameFolderStatement.release(statement);
            }
        }, continuation);
    }
}
