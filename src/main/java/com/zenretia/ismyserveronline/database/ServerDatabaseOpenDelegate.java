/*
 * Room open-helper delegate. It creates or drops the servers and server_histories tables and
 * passes the open event on to the database object. Room calls createAllTables for a new database
 * and dropAllTables when it rebuilds the schema.
 */
package com.zenretia.ismyserveronline.database;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;


/** Creates the schema the DAO adapters read and write: tables `servers` and `server_histories`. */
public final class ServerDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    public final ServerDatabase_Impl database;

    public ServerDatabaseOpenDelegate(ServerDatabase_Impl database) {
        // 1 is the schema version passed to Room.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Column names must match what the DAO adapters read and write. type, validHttpCodes,
        // status, wifiOnly, mobileOnly and minBandWidth are NOT NULL, so an insert without them
        // fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`type` TEXT NOT NULL, `name` TEXT, `url` TEXT, `folder` TEXT, `method` TEXT, `port` INTEGER, `ttl` INTEGER, `packetSize` INTEGER, `transportProtocol` TEXT, `isIpV6` INTEGER, `validHttpCodes` TEXT NOT NULL, `checkContent` TEXT, `checkSslValidity` INTEGER, `checkDomainValidity` INTEGER, `status` TEXT NOT NULL, `latency` INTEGER, `sslValidity` INTEGER, `lastSslValidityNotification` INTEGER, `domainValidity` INTEGER, `lastDomainValidityNotification` INTEGER, `lastDomainValidityCheck` INTEGER, `whoIsRaw` TEXT, `httpCode` INTEGER, `pingResult` TEXT, `wifiOnly` INTEGER NOT NULL, `mobileOnly` INTEGER NOT NULL, `wifiSsid` TEXT, `minBandWidth` INTEGER NOT NULL, `statusError` TEXT, `updatedAt` INTEGER, `createdAt` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // IF NOT EXISTS lets these statements run again without error when the tables already
        // exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `server_histories` (`serverId` INTEGER NOT NULL, `status` TEXT NOT NULL, `latency` INTEGER, `httpCode` INTEGER, `pingResult` TEXT, `statusError` TEXT, `createdAt` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Indexes serverId so queries that filter history rows by server avoid a full table scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_server_histories_serverId` ON `server_histories` (`serverId`)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `servers`");
        db.execSQL("DROP TABLE IF EXISTS `server_histories`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Passes the open database to ServerDatabase_Impl.onOpened.
        database.onOpened(db);
    }
}
