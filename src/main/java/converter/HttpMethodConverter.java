/*
 * Reads a stored name back as an HttpMethod; null stays null and an unknown name throws
 * IllegalArgumentException.
 */
package converter;

import com.zenretia.ismyserveronline.models.server.HttpMethod;

/** Room type converter: HttpMethod is stored by name. */
public final class HttpMethodConverter {
    public static HttpMethod fromString(String value) {
        return value == null ? null : HttpMethod.valueOf(value);
    }
}
