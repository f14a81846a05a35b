/*
 * Holds the server edit screen's navigation arguments, a server id and an optional URL. fromBundle
 * reads them from a Bundle, and equality compares both fields by value.
 */
package app.serveredit;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ServerEditFragmentArgs implements NavArgs {
    public ServerEditFragmentArgs(String url, int serverId) {
        this.serverId = serverId;
        this.url = url;
    }

    public static final ServerEditFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader on the bundle before any value is read from it.
        bundle.setClassLoader(ServerEditFragmentArgs.class.getClassLoader());
        // An absent serverId key leaves -1 and an absent url key leaves null, so an empty bundle
        // yields serverId=-1, url=null.
        int serverId = -1;
        if(bundle.containsKey("serverId"))
            serverId = bundle.getInt("serverId");
        String url = null;
        if(bundle.containsKey("url"))
            url = bundle.getString("url");
        return new ServerEditFragmentArgs(url, serverId);
    }

    public boolean equals(Object obj) {
        boolean bRet = true;
        if (this == obj) return bRet;
        if (!(obj instanceof ServerEditFragmentArgs)) return false;
        ServerEditFragmentArgs other = (ServerEditFragmentArgs) obj;
        if (this.serverId != other.serverId) return false;
        if (!Intrinsics.areEqual(this.url, other.url)) return false;
        return bRet;
    }

    public int hashCode() {
        // Example: serverId 2 with a null url hashes to 62; both fields feed the hash, so equal
        // args always hash alike.
        int hc = (serverId * 31) + (url == null ? 0 : url.hashCode());
        return hc;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ServerEditFragmentArgs(serverId=");
        sb.append(serverId);
        sb.append(", url=");
        sb.append(url);
        sb.append(")");
        return sb.toString();
    }

    public final int serverId;

    public final String url;
}
