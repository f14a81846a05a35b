/*
 * Navigation directions to the destination identified by R.id.serverEdit, carrying a server id and
 * a URL as arguments. The navigation component calls getActionId for the target and getArguments
 * for the Bundle. Value equality on both fields makes equal directions compare and hash alike.
 */
package app.serverlist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenretia.ismyserveronline.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionServerListToServerEdit implements NavDirections {
    public final int serverId;
    public final String url;

    public ActionServerListToServerEdit(String url, int serverId) {
        this.serverId = serverId;
        this.url = url;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.serverEdit;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("serverId", this.serverId);
        // "serverId" and "url" are the argument keys the edit destination has to read. A null URL
        // is put into the Bundle as null.
        bundle.putString("url", this.url);
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionServerListToServerEdit)) {
            return false;
        }
        ActionServerListToServerEdit actionServerListToServerEdit = (ActionServerListToServerEdit) obj;
        return this.serverId == actionServerListToServerEdit.serverId && Intrinsics.areEqual(this.url, actionServerListToServerEdit.url);
    }

    public final int hashCode() {
        // Uses the same 31-multiplier scheme as the server directions, so serverId 3 with a null
        // URL hashes to 93.
        int i = this.serverId * 31;
        String str = this.url;
        return i + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "ActionServerListToServerEdit(serverId=" + this.serverId + ", url=" + this.url + ")";
    }
}
