/*
 * Carries the server screen's navigation arguments, a required integer id and an optional name,
 * and rebuilds them from a Bundle. Equality and hashing use both values, so argument objects
 * compare by content.
 */
package app.history;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class ServerFragmentArgs implements NavArgs {
    public final int serverId;
    public final String serverName;

    /**
     * Parameters come name first and id second, the reverse of the field order, so callers must
     * pass them in that order.
     */
    public ServerFragmentArgs(String serverName, int serverId) {
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public static final ServerFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so that parcelled values in the Bundle resolve
        // against this app's classes.
        bundle.setClassLoader(ServerFragmentArgs.class.getClassLoader());
        // Bundle.getInt returns 0 for an absent key instead of failing, which is why presence is
        // checked before reading.
        if (!bundle.containsKey("serverId")) {
            throw new IllegalArgumentException("Required argument \"serverId\" is missing and does not have an android:defaultValue");
        }
        int serverId = bundle.getInt("serverId");
        // An absent serverName becomes null, which equals and hashCode both accept.
        return new ServerFragmentArgs(bundle.containsKey("serverName") ? bundle.getString("serverName") : null, serverId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerFragmentArgs)) {
            return false;
        }
        ServerFragmentArgs other = (ServerFragmentArgs) obj;
        return this.serverId == other.serverId && Intrinsics.areEqual(this.serverName, other.serverName);
    }

    @Override
    public final int hashCode() {
        // For id 3 and a null name this yields 93; a non-null name adds its String hash on top.
        int result = this.serverId * 31;
        String name = this.serverName;
        return result + (name == null ? 0 : name.hashCode());
    }

    @Override
    public final String toString() {
        return "ServerFragmentArgs(serverId=" + this.serverId + ", serverName=" + this.serverName + ")";
    }
}
