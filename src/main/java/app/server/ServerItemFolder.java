package app.server;

import kotlin.jvm.internal.Intrinsics;

/**
 * List entry for a folder header. Two headers are equal when name and collapse state both match.
 */
public final class ServerItemFolder extends ServerItem {

    public final String name;
    public final boolean isCollapsed;



    public ServerItemFolder(String name, boolean isCollapsed) {
        this.name = name;
        this.isCollapsed = isCollapsed;
    }



    // Override the equals method to compare properties for equality
    @Override
    public boolean equals(Object object) {
        if (this == object) { return true; }
        if (!(object instanceof ServerItemFolder)) { return false; }
        ServerItemFolder other = (ServerItemFolder) object;
        if (!Intrinsics.areEqual(name, other.name)) { return false; }
        return this.isCollapsed == other.isCollapsed;
    }



    // Override the hashCode method to generate a hash code based on field values
    @Override
    public int hashCode() {
        // name is dereferenced directly, so hashing needs a non-null name, which the constructor
        // does not check.
        int result = this.name.hashCode();
        result = result * 31 + (this.isCollapsed ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        return "ServerItemFolder(name=" + this.name + ", isCollapsed=" + this.isCollapsed + ")";
    }
}
