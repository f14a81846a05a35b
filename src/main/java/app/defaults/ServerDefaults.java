/*
 * Gathers constant defaults for a new server's check settings and for app settings such as the
 * auto-refresh unit, theme and list sort. The private constructor keeps it a static holder with no
 * instances.
 */
package app.defaults;

import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.Protocol;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;

import app.data.model.AutoRefreshUnit;
import app.data.model.ThemeMode;
import app.server.SignalQuality;
import sort.OrderBy;
import sort.SortBy;

/** Defaults of a new server and of the app's settings. */
public final class ServerDefaults {
    public static final ServerType DEFAULT_TYPE = ServerType.WEB_SERVER;
    public static final Protocol DEFAULT_PROTOCOL = Protocol.HTTPS;
    public static final HttpMethod DEFAULT_HTTP_METHOD = HttpMethod.GET;
    public static final TransportProtocol DEFAULT_TRANSPORT_PROTOCOL = TransportProtocol.TCP;
    /**
     * Kept as the int that SignalQuality.POOR.getValue returns, not as the enum, and read once
     * when the class initializes.
     */
    public static final int DEFAULT_SIGNAL_QUALITY = SignalQuality.POOR.getValue();

    public static final AutoRefreshUnit DEFAULT_AUTO_REFRESH_UNIT = AutoRefreshUnit.MINUTE;
    public static final ThemeMode DEFAULT_THEME = ThemeMode.SYSTEM;
    public static final SortBy DEFAULT_SORT = SortBy.NAME;
    public static final OrderBy DEFAULT_ORDER = OrderBy.ASC;

    private ServerDefaults() {
    }
}
