package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.JsonServer;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;

import java.net.MalformedURLException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private static Server fromJson(ServerType type) {
        return new Server(new JsonServer(type, "n", "h", "", null, null, null, null, null, null,
                new ArrayList<>(), null, null, null, false, false, "", 2));
    }

    @Test
    public void jsonDefaultsFollowType() {
        Server web = fromJson(ServerType.WEB_SERVER);
        assertEquals(HttpMethod.GET, web.method);
        assertEquals(Boolean.FALSE, web.checkSslValidity);
        assertNull(web.ttl);
        assertEquals(SignalQuality.GOOD, web.minBandwidth);
        Server ping = fromJson(ServerType.PING_SERVER);
        assertEquals(Integer.valueOf(115), ping.ttl);
        assertEquals(Integer.valueOf(56), ping.packetSize);
        assertEquals(Boolean.FALSE, ping.isIpV6);
        assertNull(ping.method);
        assertNull(ping.port);
        Server app = fromJson(ServerType.APP_SERVER);
        assertEquals(Integer.valueOf(80), app.port);
        assertEquals(TransportProtocol.TCP, app.transportProtocol);
        assertNull(app.checkSslValidity);
        assertEquals(Boolean.FALSE, app.checkDomainValidity);
    }

    @Test
    public void displayNameAndHostname() {
        Server app = new Server(ServerType.APP_SERVER, "n", "10.0.0.1");
        assertEquals("10.0.0.1", app.getDisplayName());
        app.port = 8080;
        assertEquals("10.0.0.1:8080", app.getDisplayName());
        assertEquals("10.0.0.1", app.getHostname());
        Server web = new Server(ServerType.WEB_SERVER, "n", "https://www.example.com/x");
        assertEquals("https://www.example.com/x", web.getDisplayName());
        web.method = HttpMethod.POST;
        assertEquals("POST https://www.example.com/x", web.getDisplayName());
        assertEquals("example.com", web.getHostname());
        assertThrows(MalformedURLException.class, () -> new Server(ServerType.WEB_SERVER, "n", "example.com").getHostname());
    }

    @Test
    public void statusTextFollowsStatus() {
        Context ctx = RuntimeEnvironment.getApplication();
        Server s = new Server(ServerType.PING_SERVER, "n", "h");
        s.status = ServerStatus.ONLINE;
        s.latency = 42L;
        s.httpCode = 200;
        assertEquals("Online 200 (42 ms)", s.getStatusText(ctx));
        s.httpCode = null;
        s.pingResult = "4 packets transmitted, 3 received, 25% packet loss, time 3004ms";
        assertTrue(s.getStatusText(ctx).contains("25% packet loss (42 ms)"));
        s.pingResult = null;
        s.latency = 0L;
        assertEquals("Online (< 1 ms)", s.getStatusText(ctx));
        s.status = ServerStatus.OFFLINE;
        s.latency = null;
        assertEquals("Offline (0 ms)", s.getStatusText(ctx));
        s.status = ServerStatus.ERROR;
        s.latency = 7L;
        assertEquals("Error (7 ms)", s.getStatusText(ctx));
        s.httpCode = 500;
        assertEquals("Error 500 (7 ms)", s.getStatusText(ctx));
        s.status = ServerStatus.UNKNOWN;
        assertNull(s.getStatusText(ctx));
    }
}
