/*
 * Records one status sample for a server identified by serverId: its status, optional latency,
 * HTTP code, ping output and error text, plus the moment the sample was taken. Every field except
 * sequence is final and set by the seven-argument constructor. sequence stays 0 unless it is
 * assigned directly, and equals, hashCode and toString all ignore it. The two-argument constructor
 * stamps the current time and leaves the measurements null.
 */
package server.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import app.server.ServerStatus;

public final class ServerHistoryEntity {
    public final int serverId;
    /**
     * sequence is not final and is not set by either constructor; two samples that differ only in
     * sequence are equal.
     */
    public int sequence;
    public final ServerStatus status;
    public final Long latency;
    public final Integer httpCode;
    public final String pingResult;
    public final String statusError;
    public final Date createdAt;

    /**
     * Delegates with latency, httpCode, pingResult and statusError set to null and createdAt set
     * to new Date() at the moment of the call.
     */
    public ServerHistoryEntity(final int serverId, final ServerStatus status) {
        this(serverId, status, null, null, null, null, new Date());
    }

    /**
     * Performs no validation; hashCode dereferences status and createdAt, so both must be
     * non-null.
     */
    public ServerHistoryEntity(final int serverId, final ServerStatus status, final Long latency, final Integer httpCode, final String pingResult, final String statusError, final Date createdAt) {
        this.serverId = serverId;
        this.status = status;
        this.latency = latency;
        this.httpCode = httpCode;
        this.pingResult = pingResult;
        this.statusError = statusError;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(final Object o) {
        boolean b;
        if (this == o) {
            b = true;
        } else if (!(o instanceof ServerHistoryEntity)) {
            b = false;
        } else {
            final ServerHistoryEntity serverHistoryEntity = (ServerHistoryEntity)o;
            if (this.serverId != serverHistoryEntity.serverId) {
                b = false;
            } else if (this.status != serverHistoryEntity.status) {
                b = false;
            } else if (!Intrinsics.areEqual(this.latency, serverHistoryEntity.latency)) {
                b = false;
            } else if (!Intrinsics.areEqual(this.httpCode, serverHistoryEntity.httpCode)) {
                b = false;
            } else if (!Intrinsics.areEqual(this.pingResult, serverHistoryEntity.pingResult)) {
                b = false;
            } else if (!Intrinsics.areEqual(this.statusError, serverHistoryEntity.statusError)) {
                b = false;
            } else {
                b = Intrinsics.areEqual(this.createdAt, serverHistoryEntity.createdAt);
            }
        }
        return b;
    }

    @Override
    public int hashCode() {
        // serverId serves as its own hash; with serverId 2 the fold starts at 2*31 + statusHash =
        // 62 + statusHash.
        final int serverIdHash = this.serverId;
        final int statusHash = this.status.hashCode();
        final Long latency = this.latency;
        // Starts at 0 so that a null statusError contributes nothing without needing an else
        // branch.
        int statusErrorHash = 0;
        int latencyHash;
        if (latency == null) {
            latencyHash = 0;
        }
        else {
            latencyHash = latency.hashCode();
        }
        final Integer httpCode = this.httpCode;
        int httpCodeHash;
        if (httpCode == null) {
            httpCodeHash = 0;
        }
        else {
            httpCodeHash = httpCode.hashCode();
        }
        final String pingResult = this.pingResult;
        int pingResultHash;
        if (pingResult == null) {
            pingResultHash = 0;
        }
        else {
            pingResultHash = pingResult.hashCode();
        }
        final String statusError = this.statusError;
        if (statusError != null) {
            statusErrorHash = statusError.hashCode();
        }
        // Folds with a multiplier of 31 in field order, then adds createdAt last without a final
        // multiply. Int overflow wraps silently.
        return this.createdAt.hashCode() + ((((((statusHash + serverIdHash * 31) * 31 + latencyHash) * 31 + httpCodeHash) * 31 + pingResultHash) * 31 + statusErrorHash) * 31);
    }

    @Override
    public String toString() {
        final int serverId = this.serverId;
        final ServerStatus status = this.status;
        final Long latency = this.latency;
        final Integer httpCode = this.httpCode;
        final String pingResult = this.pingResult;
        final String statusError = this.statusError;
        final Date createdAt = this.createdAt;
        final StringBuilder sb = new StringBuilder();
        sb.append("ServerHistoryEntity(serverId=");
        sb.append(serverId);
        sb.append(", status=");
        sb.append(status);
        sb.append(", latency=");
        sb.append(latency);
        sb.append(", httpCode=");
        sb.append(httpCode);
        sb.append(", pingResult=");
        sb.append(pingResult);
        sb.append(", statusError=");
        sb.append(statusError);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(")");
        return sb.toString();
    }
}
