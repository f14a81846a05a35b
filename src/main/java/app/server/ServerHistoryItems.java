/*
 * Wraps a list of history records with two flags, isInsert and isReset, and gives the three values
 * field-based equals, hashCode and toString; nothing here acts on the flags.
 */
package app.server;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ServerHistoryItems {

    public final List<ServerHistoryRecord> history;
    public final boolean isInsert;
    public final boolean isReset;



    /**
     * mask clears flags regardless of the arguments: bit 2 forces isInsert false and bit 4 forces
     * isReset false. Example: mask 6 with both arguments true yields both false, while mask 0
     * keeps them as passed.
     */
    public ServerHistoryItems(List<ServerHistoryRecord> history, boolean isInsert, boolean isReset, int mask) {
        isInsert = (mask & 2) != 0 ? false : isInsert;
        isReset = (mask & 4) != 0 ? false : isReset;
        this.history = history;
        this.isInsert = isInsert;
        this.isReset = isReset;
    }



    // Override the equals method to compare fields for equality
    @Override
    public boolean equals(Object object) {
        if (this == object) { return true; }
        if (!(object instanceof ServerHistoryItems)) { return false; }
        ServerHistoryItems other = (ServerHistoryItems) object;
        if (!Intrinsics.areEqual(this.history, other.history)) { return false; }
        if (this.isInsert != other.isInsert) { return false; }
        return this.isReset == other.isReset;
    }



    // Override the hashCode method to generate a hash code based on field values
    @Override
    public int hashCode() {
        int result = this.history.hashCode();
        result = result * 31 + (this.isInsert ? 1 : 0);
        result = result * 31 + (this.isReset ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        return "ServerHistoryItems(history=" + this.history + ", isInsert=" + this.isInsert + ", isReset=" + this.isReset + ")";
    }
}
