/*
 * Immutable pairing of a server with its last recorded status, the time of that status, and the
 * time since which it has held. Only lastStatus is null-checked. Equality and hashing cover all
 * four values and defer to Server's own equals and hashCode.
 */
package app.server;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public final class ServerDetails {
    public final Server server;
    public final ServerStatus lastStatus;
    public final Date lastStatusDate;
    public final Date inStatusSinceDate;

    public ServerDetails(Server server, ServerStatus lastStatus, Date lastStatusDate, Date inStatusSinceDate) {
        Intrinsics.checkNotNullParameter(lastStatus, "lastStatus");
        this.server = server;
        this.lastStatus = lastStatus;
        this.lastStatusDate = lastStatusDate;
        this.inStatusSinceDate = inStatusSinceDate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerDetails)) {
            return false;
        }
        ServerDetails otherServerDetails = (ServerDetails) other;
        // areEqual compares possibly-null values, so two details objects with null servers and the
        // same other values are equal.
        if (!Intrinsics.areEqual(this.server, otherServerDetails.server) || this.lastStatus != otherServerDetails.lastStatus || !Intrinsics.areEqual(this.lastStatusDate, otherServerDetails.lastStatusDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.inStatusSinceDate, otherServerDetails.inStatusSinceDate);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this calls server.hashCode() directly, so hashing an instance built with
        // a null server throws NullPointerException.
        int result = ((this.server.hashCode() * 31) + this.lastStatus.hashCode()) * 31;
        Date lastStatusDate = this.lastStatusDate;
        int result2 = (result + (lastStatusDate == null ? 0 : lastStatusDate.hashCode())) * 31;
        Date inStatusSinceDate = this.inStatusSinceDate;
        return result2 + (inStatusSinceDate != null ? inStatusSinceDate.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ServerDetails(server=" + this.server + ", lastStatus=" + this.lastStatus + ", lastStatusDate=" + this.lastStatusDate + ", inStatusSinceDate=" + this.inStatusSinceDate + ')';
    }
}
