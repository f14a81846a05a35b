/*
 * Restores a TransportProtocol from the name kept in storage; null yields null while an unknown
 * name throws IllegalArgumentException.
 */
package converter;

import com.zenretia.ismyserveronline.models.server.TransportProtocol;

/** Room type converter: TransportProtocol is stored by name. */
public final class TransportProtocolConverter {
    public static TransportProtocol fromString(String value) {
        return value == null ? null : TransportProtocol.valueOf(value);
    }
}
