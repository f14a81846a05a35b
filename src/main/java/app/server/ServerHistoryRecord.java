package app.server;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import server.model.ServerHistoryEntity;

public final class ServerHistoryRecord {

    public final ServerStatus status;
    public final Long latency;
    public final Integer httpCode;
    public final String statusError;
    public final Date createdAt;


    /**
     * Maps the entity's fields by position: status, latency, httpCode, createdAt and
     * statusError keep their names.
     */
    public ServerHistoryRecord(ServerHistoryEntity serverHistoryEntity) {
        this(serverHistoryEntity.status, serverHistoryEntity.latency, serverHistoryEntity.httpCode, serverHistoryEntity.statusError, serverHistoryEntity.createdAt);
        Intrinsics.checkNotNullParameter(serverHistoryEntity, "serverHistoryEntity");
    }


    /**
     * status and createdAt must be non-null. latency, httpCode and statusError may be null.
     */
    public ServerHistoryRecord(ServerStatus status, Long latency, Integer httpCode, String statusError, Date createdAt) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.status = status;
        this.latency = latency;
        this.httpCode = httpCode;
        this.statusError = statusError;
        this.createdAt = createdAt;
    }
}
