package app.server;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import server.model.ServerHistoryEntity;

public final class ServerHistoryRecord {

    public final ServerStatus status;
    public final Long id;
    public final Integer count;
    public final String label;
    public final Date createdAt;


    /**
     * Maps the entity's fields by position: latency becomes id, httpCode becomes count and
     * statusError becomes label.
     */
    public ServerHistoryRecord(ServerHistoryEntity serverHistoryEntity) {
        this(serverHistoryEntity.status, serverHistoryEntity.latency, serverHistoryEntity.httpCode, serverHistoryEntity.statusError, serverHistoryEntity.createdAt);
        Intrinsics.checkNotNullParameter(serverHistoryEntity, "serverHistoryEntity");
    }


    /**
     * status and createdAt must be non-null. id, count and label may be null.
     */
    public ServerHistoryRecord(ServerStatus status, Long id, Integer count, String label, Date createdAt) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.status = status;
        this.id = id;
        this.count = count;
        this.label = label;
        this.createdAt = createdAt;
    }
}
