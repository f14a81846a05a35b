/*
 * Pairs a Server with an isLoading flag as a ServerItem variant; equality and hash depend on both,
 * so the same server in a different loading state is a distinct value.
 */
package app.server;

import kotlin.jvm.internal.Intrinsics;

public final class ServerItemServer extends ServerItem {

    public final Server server;
    public final boolean isLoading;



    public ServerItemServer(Server server, boolean isLoading) {
        super();
        // A null server is rejected here, which lets hashCode call server.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(server, "server");
        this.server = server;
        this.isLoading = isLoading;
    }



    // Override the equals method to compare fields for equality
    @Override
    public boolean equals(Object object) {
        if (this == object) { return true; }
        if (!(object instanceof ServerItemServer)) { return false; }
        ServerItemServer other = (ServerItemServer) object;
        if (!Intrinsics.areEqual(this.server, other.server)) { return false; }
        return this.isLoading == other.isLoading;
    }



    // Override the hashCode method to generate a hash code based on field values
    @Override
    public int hashCode() {
        int result = this.server.hashCode();
        // isLoading adds 1 when true and 0 when false after the multiply by 31.
        result = result * 31 + (this.isLoading ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        return "ServerItemServer(server=" + this.server + ", isLoading=" + this.isLoading + ")";
    }
}
