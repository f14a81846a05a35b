/*
 * Concrete Room database behind ServerDatabase: it tells Room which tables to watch for changes,
 * how to open the SQLite file, and hands out the two DAOs. Room calls createOpenHelper and
 * createInvalidationTracker during setup, and onOpened later stores the opened connection and
 * starts change tracking on it. Each DAO is created lazily, once per database object, and shared
 * by all callers.
 */
package com.zenretia.ismyserveronline.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import kotlin.jvm.internal.Intrinsics;

import app.database.server.ServerDaoImpl;
import app.database.server.ServerHistoryDao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServerDatabase_Impl extends ServerDatabase {
    /**
     * volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads that read it without taking the lock.
     */
    public volatile ServerDaoImpl serverDao;
    public volatile ServerHistoryDao serverHistoryDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // Only these two tables are tracked for changes; there are no shadow tables or views, so
        // both maps stay empty.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "servers", "server_histories");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two strings are the identity hashes RoomOpenHelper uses to detect a schema that
        // differs from the one recorded in the file.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new ServerDatabaseOpenDelegate(this), "77710f432cef22388c1d10106f1587c1", "1c2be83e105f3a9fa80e9204a5ee304c");
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Configuration openHelperConfig = new Configuration(context, configuration.name, callback, false, false);
        // The configured factory builds the helper; the database file itself is opened on first
        // access.
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are defined, and none of them need spec classes.
        return new ArrayList<>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // Each DAO is listed with an empty list, meaning neither needs a type converter.
        map.put(ServerDaoImpl.class, Collections.emptyList());
        map.put(ServerHistoryDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, before any database work begins.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction: if either fails, setTransactionSuccessful is
            // skipped and endTransaction rolls back, so neither table is left half cleared.
            super.beginTransaction();
            db.execSQL("DELETE FROM `servers`");
            db.execSQL("DELETE FROM `server_histories`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /** Called by the schema callback when the database opens. */
    public final void onOpened(SupportSQLiteDatabase db) {
        // The connection is stored before the invalidation tracker is initialised with it.
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final ServerDaoImpl getServerDao() {
        // Fast path without locking once the DAO exists; the second check inside the lock keeps
        // two threads from each creating one.
        if (this.serverDao != null) {
            return this.serverDao;
        }
        ServerDaoImpl dao;
        synchronized (this) {
            if (this.serverDao == null) {
                this.serverDao = new ServerDaoImpl(this);
            }
            dao = this.serverDao;
        }
        return dao;
    }

    @Override
    public final ServerHistoryDao getServerHistoryDao() {
        // Uses the same double-checked creation as getServerDao.
        if (this.serverHistoryDao != null) {
            return this.serverHistoryDao;
        }
        ServerHistoryDao historyDao;
        synchronized (this) {
            if (this.serverHistoryDao == null) {
                this.serverHistoryDao = new ServerHistoryDao(this);
            }
            historyDao = this.serverHistoryDao;
        }
        return historyDao;
    }
}
