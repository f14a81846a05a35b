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

/** Defaults of a new server; callers name each value in one of several ways. */
public final class ServerDefaults {
    public static final ServerType type = ServerType.WEB_SERVER;
    public static final Protocol protocol = Protocol.HTTPS;
    public static final Protocol DEFAULT_PROTOCOL = protocol;
    public static final HttpMethod httpMethod = HttpMethod.GET;
    public static final HttpMethod METHOD = httpMethod;
    public static final HttpMethod DEFAULT_HTTP_METHOD = httpMethod;
    public static final HttpMethod defaultMethod = httpMethod;
    public static final TransportProtocol transportProtocol = TransportProtocol.TCP;
    public static final TransportProtocol TRANSPORT_PROTOCOL = transportProtocol;
    public static final TransportProtocol DEFAULT_PROTOCOL_TRANSPORT = transportProtocol;
    public static final TransportProtocol defaultTransportProtocol = transportProtocol;
    public static final int signalQualityValue = SignalQuality.POOR.getValue();
    public static final int SIGNAL_QUALITY = signalQualityValue;
    public static final int defaultMinBandwidth = signalQualityValue;

    public static final AutoRefreshUnit defaultAutoRefreshUnit = AutoRefreshUnit.MINUTE;
    public static final ThemeMode defaultTheme = ThemeMode.SYSTEM;
    public static final SortBy DEFAULT_SORT = SortBy.NAME;
    public static final OrderBy DEFAULT_ORDER = OrderBy.ASC;

    private ServerDefaults() {
    }
}
