/*
 * Room database that exposes the server and history DAOs and is stored in the file servers.db.
 */
package com.zenretia.ismyserveronline.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.server.ServerDaoImpl;
import app.database.server.ServerHistoryDao;

public abstract class ServerDatabase extends RoomDatabase {
    public abstract ServerDaoImpl getServerDao();

    public abstract ServerHistoryDao getServerHistoryDao();

    public static ServerDatabase create(Context context) {
        // Each call builds a new database object with Room's default settings and no migrations;
        // Room instantiates the generated ServerDatabase_Impl subclass.
        return Room.databaseBuilder(context, ServerDatabase.class, "servers.db").build();
    }
}
