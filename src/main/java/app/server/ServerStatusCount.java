/*
 * Immutable tally of five counts, online, offline, timeout, error and disabled, compared field by
 * field and printed in that order; the class does no counting itself and accepts any int,
 * including negatives.
 */
package app.server;

public final class ServerStatusCount {
    public final int online;
    public final int offline;
    public final int timeout;
    public final int error;
    public final int disabled;



    public ServerStatusCount(int online, int offline, int timeout, int error, int disabled) {
        this.online = online;
        this.offline = offline;
        this.timeout = timeout;
        this.error = error;
        this.disabled = disabled;
    }



    // Override the equals method to compare fields for equality
    @Override
    public boolean equals(Object object) {
        if (this == object) { return true; }
        if (!(object instanceof ServerStatusCount)) { return false; }
        ServerStatusCount other = (ServerStatusCount) object;
        // All fields are final, so two instances that compare equal stay equal.
        if (this.online != other.online) { return false; }
        if (this.offline != other.offline) { return false; }
        if (this.timeout != other.timeout) { return false; }
        if (this.error != other.error) { return false; }
        return this.disabled == other.disabled;
    }



    // Override the hashCode method to generate a hash code based on field values
    @Override
    public int hashCode() {
        // Combines the five counts as a base-31 polynomial, with int overflow wrapping silently.
        // Example: counts 1, 2, 0, 0, 0 give 1, then 1 * 31 + 2 = 33, then 33 * 31 = 1023, 1023 *
        // 31 = 31713, and 31713 * 31 = 983103.
        int result = this.online;
        result = result * 31 + this.offline;
        result = result * 31 + this.timeout;
        result = result * 31 + this.error;
        result = result * 31 + this.disabled;
        return result;
    }



    @Override
    public String toString() {
        return new StringBuilder("ServerStatusCount(online=").append(this.online).append(", offline=").append(this.offline)
                .append(", timeout=").append(this.timeout).append(", error=").append(this.error).append(", disabled=").append(this.disabled).append(")").toString();
    }
}
