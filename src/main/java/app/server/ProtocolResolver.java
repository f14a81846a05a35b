package app.server;

import com.zenretia.ismyserveronline.models.server.Protocol;

public final class ProtocolResolver {
    /**
     * The HTTPS prefix is tried before HTTP; null when neither fits.
     */
    public static Protocol resolveProtocol(String url) {
        W4.h_2.e(url, "url");
        Protocol protocol = Protocol.HTTPS;
        if (!d5.l_2.V(url, protocol.getPrefix())) {
            Protocol protocol2 = Protocol.HTTP;
            if (!d5.l_2.V(url, protocol2.getPrefix())) {
                return null;
            }
            return protocol2;
        }
        return protocol;
    }
}
