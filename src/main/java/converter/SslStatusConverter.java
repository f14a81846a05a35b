package converter;

import app.server.ServerStatus;

/** Room type converter: ServerStatus is stored by name. */
public final class SslStatusConverter {
    public static ServerStatus fromString(String value) {
        return value == null ? null : ServerStatus.valueOf(value);
    }
}
