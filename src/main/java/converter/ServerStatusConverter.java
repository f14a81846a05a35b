/*
 * Rebuilds a ServerStatus from its stored name; null passes through, an unmatched name throws
 * IllegalArgumentException.
 */
package converter;

import app.server.ServerStatus;

/** Room type converter: ServerStatus is stored by name. */
public final class ServerStatusConverter {
    public static ServerStatus fromString(String value) {
        return value == null ? null : ServerStatus.valueOf(value);
    }
}
