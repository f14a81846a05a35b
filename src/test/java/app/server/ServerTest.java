/*
 * Checks that a server's status text combines its status with the HTTP code or the packet-loss
 * part of the ping output, plus the latency in milliseconds. One Server is reused, and its fields
 * are changed between asserts. Robolectric supplies the Context that the text is built from.
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenretia.ismyserveronline.models.server.ServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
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
        // A latency of 0 is shown as "< 1 ms" rather than "0 ms".
        assertEquals("Online (< 1 ms)", s.getStatusText(ctx));
        s.status = ServerStatus.OFFLINE;
        s.latency = null;
        // A null latency still prints as 0 ms.
        assertEquals("Offline (0 ms)", s.getStatusText(ctx));
        s.status = ServerStatus.ERROR;
        s.latency = 7L;
        assertEquals("Error (7 ms)", s.getStatusText(ctx));
        s.httpCode = 500;
        assertEquals("Error 500 (7 ms)", s.getStatusText(ctx));
        s.status = ServerStatus.UNKNOWN;
        // UNKNOWN gives no text at all, whatever the other fields hold.
        assertNull(s.getStatusText(ctx));
    }
}
