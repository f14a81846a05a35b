package app.database.server;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import server.model.ServerEntity;

import java.util.concurrent.Callable;

/**
 * One database write for a ServerEntity, chosen by `kind`: 0 inserts, 1 uses deleteAdapter, and
 * any other value updates. Each write runs between beginTransaction() and endTransaction().
 */
public final class ServerWriteTask implements Callable {
    public final int kind;
    public final ServerDaoImpl dao;
    public final ServerEntity entity;

    public ServerWriteTask(ServerDaoImpl serverDaoImpl, ServerEntity serverEntity, int kind) {
        this.kind = kind;
        this.dao = serverDaoImpl;
        this.entity = serverEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object rowId;
        switch (this.kind) {
            case 0: {
                ServerDaoImpl serverDaoImpl = this.dao;
                RoomDatabase database = serverDaoImpl.database;
                // endTransaction() sits in a finally block, so it runs whether or not the write throws.
                // setTransactionSuccessful() is reached only when the write completed without an exception.
                database.beginTransaction();
                try {
                    ServerInsertAdapter serverInsertAdapter = serverDaoImpl.serverInsertAdapter;
                    ServerEntity serverEntity = this.entity;
                    SupportSQLiteStatement statement = serverInsertAdapter.acquire();
                    try {
                        serverInsertAdapter.bind(statement, serverEntity);
                        // This is the only branch that returns a value from the statement: a Long,
                        // boxed before returning. The delete and update branches return Unit.INSTANCE.
                        rowId = Long.valueOf(statement.executeInsert());
                    } finally {
                        // The statement goes back through release() even when binding throws, and
                        // before setTransactionSuccessful() is reached.
                        serverInsertAdapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return rowId;
            }
            case 1: {
                ServerDaoImpl serverDaoImpl = this.dao;
                RoomDatabase database = serverDaoImpl.database;
                database.beginTransaction();
                try {
                    // If handle() throws, setTransactionSuccessful() is skipped.
                    serverDaoImpl.deleteAdapter.handle(this.entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default:
                ServerDaoImpl serverDaoImpl = this.dao;
                RoomDatabase database = serverDaoImpl.database;
                database.beginTransaction();
                try {
                    serverDaoImpl.updateAdapter.handle(this.entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
        }
    }
}
