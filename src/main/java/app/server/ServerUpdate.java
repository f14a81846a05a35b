/*
 * Immutable snapshot of one check outcome for a server id: status, latency, HTTP code, ping text,
 * validity dates, whois text, error, timestamp and a loading flag. The mask constructor builds a
 * finished result stamped with the current time, and the Server constructor captures a server's
 * stored results marked as loading. Both delegate to the full constructor. equals and hashCode
 * cover all twelve fields, and toString shortens whoIsRaw.
 */
package app.server;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.Date;

public final class ServerUpdate {
    public final int serverId;
    public final ServerStatus status;
    public final Long latency;
    public final Integer httpCode;
    public final String pingResult;
    public final Date sslValidity;
    public final Date domainValidity;
    public final Date lastDomainValidityCheck;
    public final String whoIsRaw;
    public final String statusError;
    public final Date updateAt;
    /**
     * false for results from the mask constructor and true for snapshots taken from a Server; the
     * full constructor takes it as given.
     */
    public final boolean isLoading;

    // Each bit set in defaultsMask replaces the matching argument with null.
    public ServerUpdate(int serverId, ServerStatus status, Long latency, Integer httpCode, String pingResult,
            Date sslValidity, Date domainValidity, Date lastDomainValidityCheck, String whoIsRaw, String statusError,
            int defaultsMask) {
        // Bits 4 through 0x200 match latency through statusError in argument order. serverId and
        // status are always kept, since bits 1 and 2 and any higher bits are not tested. For
        // example, mask 0x0C nulls latency and httpCode and keeps everything else. The result is
        // stamped with new Date() and is not loading.
        this(serverId, status, (defaultsMask & 4) != 0 ? null : latency, (defaultsMask & 8) != 0 ? null : httpCode,
                (defaultsMask & 0x10) != 0 ? null : pingResult, (defaultsMask & 0x20) != 0 ? null : sslValidity,
                (defaultsMask & 0x40) != 0 ? null : domainValidity,
                (defaultsMask & 0x80) != 0 ? null : lastDomainValidityCheck,
                (defaultsMask & 0x100) != 0 ? null : whoIsRaw, (defaultsMask & 0x200) != 0 ? null : statusError,
                new Date(), false);
    }

    public ServerUpdate(int serverId, ServerStatus status, Long latency, Integer httpCode, String pingResult,
            Date sslValidity, Date domainValidity, Date lastDomainValidityCheck, String whoIsRaw, String statusError,
            Date updateAt, boolean isLoading) {
        // status is the only reference argument that must be non-null; every result field and
        // updateAt may be null.
        Intrinsics.checkNotNullParameter(status, "status");
        this.serverId = serverId;
        this.status = status;
        this.latency = latency;
        this.httpCode = httpCode;
        this.pingResult = pingResult;
        this.sslValidity = sslValidity;
        this.domainValidity = domainValidity;
        this.lastDomainValidityCheck = lastDomainValidityCheck;
        this.whoIsRaw = whoIsRaw;
        this.statusError = statusError;
        this.updateAt = updateAt;
        this.isLoading = isLoading;
    }

    public ServerUpdate(Server server) {
        // Takes the server's id, stored results and its updatedAt, which may be null, and marks
        // the update as loading. Server settings are not carried.
        this(server.id, server.status, server.latency, server.httpCode, server.pingResult, server.sslValidity,
                server.domainValidity, server.lastDomainValidityCheck, server.whoIsRaw, server.statusError,
                server.updatedAt, true);
        Intrinsics.checkNotNullParameter(server, "server");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerUpdate)) {
            return false;
        }
        ServerUpdate otherUpdate = (ServerUpdate) other;
        // The primitive serverId and enum status are compared by identity first; the nullable
        // fields below use areEqual so that two nulls count as equal.
        if (this.serverId != otherUpdate.serverId || this.status != otherUpdate.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latency, otherUpdate.latency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.httpCode, otherUpdate.httpCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pingResult, otherUpdate.pingResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sslValidity, otherUpdate.sslValidity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.domainValidity, otherUpdate.domainValidity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastDomainValidityCheck, otherUpdate.lastDomainValidityCheck)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whoIsRaw, otherUpdate.whoIsRaw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusError, otherUpdate.statusError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updateAt, otherUpdate.updateAt)) {
            return false;
        }
        return this.isLoading == otherUpdate.isLoading;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold over all twelve fields as equals, with null counting as 0 and
        // isLoading as 1 or 0.
        int result = (this.serverId * 31) + this.status.hashCode();
        Long latency = this.latency;
        int result2 = ((result * 31) + (latency == null ? 0 : latency.hashCode())) * 31;
        Integer httpCode = this.httpCode;
        int result3 = (result2 + (httpCode == null ? 0 : httpCode.hashCode())) * 31;
        String pingResult = this.pingResult;
        int result4 = (result3 + (pingResult == null ? 0 : pingResult.hashCode())) * 31;
        Date sslValidity = this.sslValidity;
        int result5 = (result4 + (sslValidity == null ? 0 : sslValidity.hashCode())) * 31;
        Date domainValidity = this.domainValidity;
        int result6 = (result5 + (domainValidity == null ? 0 : domainValidity.hashCode())) * 31;
        Date lastDomainValidityCheck = this.lastDomainValidityCheck;
        int result7 = (result6 + (lastDomainValidityCheck == null ? 0 : lastDomainValidityCheck.hashCode())) * 31;
        String whoIsRaw = this.whoIsRaw;
        int result8 = (result7 + (whoIsRaw == null ? 0 : whoIsRaw.hashCode())) * 31;
        String statusError = this.statusError;
        int result9 = (result8 + (statusError == null ? 0 : statusError.hashCode())) * 31;
        Date updateAt = this.updateAt;
        int result10 = (result9 + (updateAt == null ? 0 : updateAt.hashCode())) * 31;
        boolean isLoading = this.isLoading;
        int loadingHash = isLoading ? 1 : 0;
        return result10 + loadingHash;
    }

    @Override
    public final String toString() {
        String line;
        String whoIsRaw = this.whoIsRaw;
        if (whoIsRaw != null) {
            // Newlines become " - " before truncation, so a multi-line whois record prints on one
            // line; "a\nb" prints as "a - b".
            line = whoIsRaw.replace("\n", " - ");
        } else {
            line = null;
        }
        // take keeps at most the first 300 characters and returns shorter strings whole; a null
        // whoIsRaw prints as "null".
        String whoIs = line != null ? StringsKt.take(line, 300) : null;
        return "ServerUpdate(serverId=" + this.serverId + ", status=" + this.status + ", latency=" + this.latency + ", httpCode=" + this.httpCode + ", pingResult=" + this.pingResult + ", sslValidity=" + this.sslValidity + ", domainValidity=" + this.domainValidity + ", lastDomainValidityCheck=" + this.lastDomainValidityCheck + ", whoIsRaw=" + whoIs + ", statusError=" + this.statusError + ", updateAt=" + this.updateAt + ", isLoading=" + this.isLoading + ')';
    }
}
