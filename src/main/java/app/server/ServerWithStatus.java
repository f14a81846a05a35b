/*
 * Immutable pairing of a non-null server with its last known status and an optional update date,
 * with value equality and hashing over all three.
 */
package app.server;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public final class ServerWithStatus {
    public final Server server;
    public final ServerStatus lastKnownStatus;
    public final Date lastKnownUpdateDate;

    public ServerWithStatus(Server server, ServerStatus lastKnowStatus, Date lastKnownUpdateDate) {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(lastKnowStatus, "lastKnowStatus");
        this.server = server;
        this.lastKnownStatus = lastKnowStatus;
        this.lastKnownUpdateDate = lastKnownUpdateDate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerWithStatus)) {
            return false;
        }
        ServerWithStatus otherServerWithStatus = (ServerWithStatus) other;
        // Server equality ignores id and settings, so two wrappers around servers that differ only
        // in those settings compare equal.
        if (!Intrinsics.areEqual(this.server, otherServerWithStatus.server) || this.lastKnownStatus != otherServerWithStatus.lastKnownStatus) {
            return false;
        }
        return Intrinsics.areEqual(this.lastKnownUpdateDate, otherServerWithStatus.lastKnownUpdateDate);
    }

    @Override
    public final int hashCode() {
        // server is non-null by constructor check, so only the date needs the null-as-0 case.
        int result = ((this.server.hashCode() * 31) + this.lastKnownStatus.hashCode()) * 31;
        Date lastKnownUpdateDate = this.lastKnownUpdateDate;
        return result + (lastKnownUpdateDate == null ? 0 : lastKnownUpdateDate.hashCode());
    }

    @Override
    public final String toString() {
        // The text uses the labels ServerWithLastKnowStatus, lastKnowStatus and
        // lastKnowUpdateDate, which differ from the class and field names; log searches must use
        // these spellings.
        return "ServerWithLastKnowStatus(server=" + this.server + ", lastKnowStatus=" + this.lastKnownStatus + ", lastKnowUpdateDate=" + this.lastKnownUpdateDate + ')';
    }
}
