/*
 * Holds one reusable SQL statement per kind for Room's SharedSQLiteStatement; ServerHistoryDao
 * builds kind 1 to clear a server's history.
 */
package app.database.server;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Statements on many rows: kind 0 renames a folder (new name, old name), any other kind deletes
 * the history of a server (server id).
 */
public final class ServerSharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public ServerSharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Only exactly 0 gives the folder update; 1 and every other value give the delete.
        return kind == 0 ? "UPDATE servers SET folder = ? WHERE folder = ?" : "DELETE FROM server_histories WHERE serverId = ?";
    }
}
