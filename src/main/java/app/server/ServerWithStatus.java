package app.server;

import java.util.Date;

public final class ServerWithStatus {
    public final Server server;
    public final ServerStatus lastKnownStatus;
    public final Date lastKnownUpdateDate;

    public ServerWithStatus(Server server, ServerStatus lastKnowStatus, Date date) {
        W4.h_2.e(server, "server");
        W4.h_2.e(lastKnowStatus, "lastKnowStatus");
        this.server = server;
        this.lastKnownStatus = lastKnowStatus;
        this.lastKnownUpdateDate = date;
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
        if (!W4.h_2.a(this.server, otherServerWithStatus.server) || this.lastKnownStatus != otherServerWithStatus.lastKnownStatus) {
            return false;
        }
        return W4.h_2.a(this.lastKnownUpdateDate, otherServerWithStatus.lastKnownUpdateDate);
    }

    @Override
    public final int hashCode() {
        int result = ((this.server.hashCode() * 31) + this.lastKnownStatus.hashCode()) * 31;
        Date date = this.lastKnownUpdateDate;
        return result + (date == null ? 0 : date.hashCode());
    }

    @Override
    public final String toString() {
        return "ServerWithLastKnowStatus(server=" + this.server + ", lastKnowStatus=" + this.lastKnownStatus + ", lastKnowUpdateDate=" + this.lastKnownUpdateDate + ')';
    }
}
