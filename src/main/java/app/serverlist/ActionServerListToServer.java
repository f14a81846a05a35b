/*
 * Navigation directions that carry a server's id and name to the destination identified by
 * R.id.serverFragment. The navigation component reads getActionId for where to go and getArguments
 * for the Bundle the destination receives. Instances with the same id and name are equal and hash
 * the same.
 */
package app.serverlist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenretia.ismyserveronline.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionServerListToServer implements NavDirections {
    public final int serverId;
    public final String serverName;

    public ActionServerListToServer(String serverName, int serverId) {
        this.serverId = serverId;
        this.serverName = serverName;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.serverFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The keys "serverId" and "serverName" must match the argument names the destination
        // reads. A null name is stored in the Bundle as a null string.
        bundle.putInt("serverId", this.serverId);
        bundle.putString("serverName", this.serverName);
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionServerListToServer)) {
            return false;
        }
        ActionServerListToServer actionServerListToServer = (ActionServerListToServer) obj;
        return this.serverId == actionServerListToServer.serverId && Intrinsics.areEqual(this.serverName, actionServerListToServer.serverName);
    }

    public final int hashCode() {
        // Result is 31 * serverId plus the name's hash, with 0 for a null name. For example,
        // serverId 2 with a null name gives 62.
        int i = this.serverId * 31;
        String str = this.serverName;
        return i + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "ActionServerListToServer(serverId=" + this.serverId + ", serverName=" + this.serverName + ")";
    }
}
