package com.zenretia.ismyserveronline.database;

import app.init.RoomDatabase;

import app.database.server.ServerDaoImpl;
import app.database.server.ServerHistoryDao;

/**
 * Abstract database; ServerDatabase_Impl supplies both DAO getters.
 */
public abstract class ServerDatabase extends RoomDatabase {
    public abstract ServerDaoImpl getServerDao();

    public abstract ServerHistoryDao getServerHistoryDao();
}
