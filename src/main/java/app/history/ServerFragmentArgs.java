package app.history;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

/**
 * serverId is required. serverName is optional and may be null.
 */
public final class ServerFragmentArgs implements NavArgs {
    public final int serverId;
    public final String serverName;

    public ServerFragmentArgs(String str, int i) {
        this.serverId = i;
        this.serverName = str;
    }

    /**
     * The class loader is set on the bundle before anything is read from it.
     */
    public static final ServerFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ServerFragmentArgs.class.getClassLoader());
        // A missing serverId throws IllegalArgumentException. A missing serverName just yields
        // null.
        if (!bundle.containsKey("serverId")) {
            throw new IllegalArgumentException("Required argument \"serverId\" is missing and does not have an android:defaultValue");
        }
        int i = bundle.getInt("serverId");
        return new ServerFragmentArgs(bundle.containsKey("serverName") ? bundle.getString("serverName") : null, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerFragmentArgs)) {
            return false;
        }
        ServerFragmentArgs serverFragmentArgs = (ServerFragmentArgs) obj;
        return this.serverId == serverFragmentArgs.serverId && Intrinsics.areEqual(this.serverName, serverFragmentArgs.serverName);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * serverId plus the name's hash, with null counting as 0. For example, id
        // 2 with a null name gives 62.
        int i = this.serverId * 31;
        String str = this.serverName;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "ServerFragmentArgs(serverId=" + this.serverId + ", serverName=" + this.serverName + ")";
    }
}
