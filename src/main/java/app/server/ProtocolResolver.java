/*
 * Maps a URL to the Protocol whose prefix it starts with. HTTPS is tried before HTTP, and null is
 * returned when neither prefix matches.
 */
package app.server;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.zenretia.ismyserveronline.models.server.Protocol;

public final class ProtocolResolver {
    public static Protocol resolveProtocol(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Protocol protocol = Protocol.HTTPS;
        // The false argument makes the prefix match case-sensitive, so an upper-case scheme
        // returns null.
        if (!StringsKt.startsWith(url, protocol.getPrefix(), false)) {
            Protocol protocol2 = Protocol.HTTP;
            if (!StringsKt.startsWith(url, protocol2.getPrefix(), false)) {
                return null;
            }
            return protocol2;
        }
        return protocol;
    }
}
