/*
 * Removes one server row through Room: createQuery supplies the DELETE with a single id
 * placeholder, and bind fills it from each entity the adapter handles.
 */
package app.database.server;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import server.model.ServerEntity;

/** Deletes a ServerEntity from `servers` by its id. */
public final class ServerEntityDeleteAdapter extends EntityDeletionOrUpdateAdapter<ServerEntity> {
    public ServerEntityDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `servers` WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, ServerEntity entity) {
        // Only _id is bound, so the entity's other fields never affect which row is deleted.
        statement.bindLong(1, entity._id);
    }
}
