/*
 * Maps a stored name back to its ServerType constant; null gives null and an unknown name throws
 * IllegalArgumentException.
 */
package converter;

import com.zenretia.ismyserveronline.models.server.ServerType;

/** Room type converter: ServerType is stored by name. */
public final class ServerTypeConverter {
    public static ServerType fromString(String value) {
        return value == null ? null : ServerType.valueOf(value);
    }
}
