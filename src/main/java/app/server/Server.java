/*
 * Holds one monitored server's settings together with its latest check results. It can be built
 * from a stored entity, from a JSON import, or from just a type, name and URL. Every constructor
 * ends in the fifteen-argument constructor, which fixes the identity and result fields; the entity
 * and JSON constructors then fill in the mutable settings. Derived views such as display name,
 * hostname, protocol, local validity dates, status text and mute state only read fields. equals,
 * hashCode and toString cover only the fifteen constructor fields, so two servers that differ only
 * in id, port, method or other settings compare equal.
 */
package app.server;

import android.content.Context;

import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.JsonServer;
import com.zenretia.ismyserveronline.models.server.Protocol;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import server.model.ServerEntity;
import app.defaults.ServerDefaults;
import app.util.DateUtils;
import app.settings.StatusSettings;

public final class Server {
    public final Date createdAt;
    public final Date domainValidity;
    public Integer httpCode;
    public int id;
    public final Date lastDomainValidityCheck;
    public final Date lastDomainValidityNotification;
    public final Date lastSslValidityNotification;
    /**
     * Read by getStatusText, where null shows as 0 and values below 1 show as "< 1".
     */
    public Long latency;
    public SignalQuality minBandwidth;
    public HttpMethod method;
    public final String name;
    /**
     * Raw ping summary text. getStatusText splits it on commas and reads the packet loss from its
     * last part that has no timing.
     */
    public String pingResult;
    public Integer port;
    public Integer ttl;
    public final String url;
    public Boolean isIpV6;
    public Integer packetSize;
    public String folder;
    public ServerStatus status;
    public final Date sslValidity;
    public final String whoIsRaw;
    public String statusError;
    public Boolean checkSslValidity;
    public Boolean checkDomainValidity;
    /**
     * Starts as an empty list from the main constructor. The entity and JSON constructors replace
     * it with their own list, while copy adds into the fresh one.
     */
    public ArrayList<Integer> validHttpCodes;
    public String checkContent;
    /**
     * When set, getNetworkType reports WIFI whatever mobileOnly holds.
     */
    public boolean wifiOnly;
    public boolean mobileOnly;
    public String wifiSsid;
    public TransportProtocol transportProtocol;
    public final ServerType type;
    public Date updatedAt;

    public Server(ServerEntity serverEntity) {
        // The entity's stored result fields go through the main constructor first. The settings
        // below are then copied over, replacing the main constructor's defaults for
        // validHttpCodes, wifiSsid and minBandwidth.
        this(serverEntity.type, serverEntity.name, serverEntity.url, serverEntity.folder, serverEntity.status,
                serverEntity.latency, serverEntity.sslValidity, serverEntity.lastSslValidityNotification,
                serverEntity.domainValidity, serverEntity.lastDomainValidityNotification,
                serverEntity.lastDomainValidityCheck, serverEntity.whoIsRaw, serverEntity.statusError,
                serverEntity.updatedAt, serverEntity.createdAt);
        Intrinsics.checkNotNullParameter(serverEntity, "serverEntity");
        this.id = serverEntity._id;
        this.port = serverEntity.port;
        this.method = serverEntity.method;
        this.ttl = serverEntity.ttl;
        this.transportProtocol = serverEntity.transportProtocol;
        this.packetSize = serverEntity.packetSize;
        this.isIpV6 = serverEntity.isIpV6;
        this.httpCode = serverEntity.httpCode;
        this.pingResult = serverEntity.pingResult;
        this.validHttpCodes = serverEntity.validHttpCodes;
        this.checkContent = serverEntity.checkContent;
        this.checkDomainValidity = serverEntity.checkDomainValidity;
        this.checkSslValidity = serverEntity.checkSslValidity;
        this.wifiOnly = serverEntity.wifiOnly;
        this.mobileOnly = serverEntity.mobileOnly;
        this.wifiSsid = serverEntity.wifiSsid;
        // The stored bandwidth value is converted through SignalQuality.fromValue instead of being
        // stored directly.
        this.minBandwidth = SignalQuality.fromValue(serverEntity.minBandWidth);
    }

    public Server(JsonServer jsonServer) {
        // Through the three-argument constructor the server starts with status UNKNOWN, no
        // results, and createdAt set to the moment of import.
        this(jsonServer.getType(), jsonServer.getName(), jsonServer.getUrl());
        Intrinsics.checkNotNullParameter(jsonServer, "jsonServer");
        // A type-specific default applies only when the JSON field is missing and the server has
        // the matching type; otherwise the JSON value is kept, even when null. For example, a
        // PING_SERVER without ttl gets 115, while a WEB_SERVER without ttl keeps null.
        this.method = jsonServer.getType() == ServerType.WEB_SERVER && jsonServer.getMethod() == null ? ServerDefaults.DEFAULT_HTTP_METHOD : jsonServer.getMethod();
        this.ttl = (jsonServer.getType() == ServerType.PING_SERVER && jsonServer.getTtl() == null) ? Integer.valueOf(115) : jsonServer.getTtl();
        this.packetSize = (jsonServer.getType() == ServerType.PING_SERVER && jsonServer.getPacketSize() == null) ? Integer.valueOf(56) : jsonServer.getPacketSize();
        this.isIpV6 = (jsonServer.getType() == ServerType.PING_SERVER && jsonServer.isIpV6() == null) ? Boolean.FALSE : jsonServer.isIpV6();
        // Only APP_SERVER entries get port 80 and the default transport protocol when these are
        // missing.
        this.port = (jsonServer.getType() == ServerType.APP_SERVER && jsonServer.getPort() == null) ? Integer.valueOf(80) : jsonServer.getPort();
        this.transportProtocol = (jsonServer.getType() == ServerType.APP_SERVER && jsonServer.getTransportProtocol() == null) ? ServerDefaults.DEFAULT_TRANSPORT_PROTOCOL : jsonServer.getTransportProtocol();
        this.checkSslValidity = (jsonServer.getType() == ServerType.WEB_SERVER && jsonServer.getCheckSslValidity() == null) ? Boolean.FALSE : jsonServer.getCheckSslValidity();
        Boolean checkDomainValidity = jsonServer.getCheckDomainValidity();
        // Unlike the type-bound defaults above, a missing domain check falls back to FALSE for
        // every server type.
        this.checkDomainValidity = checkDomainValidity != null ? checkDomainValidity : Boolean.FALSE;
        this.validHttpCodes = jsonServer.getValidHttpCodes();
        this.checkContent = jsonServer.getCheckContent();
        this.wifiOnly = jsonServer.getWifiOnly();
        this.mobileOnly = jsonServer.getMobileOnly();
        this.minBandwidth = SignalQuality.fromValue(jsonServer.getMinBandWidth());
        // Replaces the empty folder set by the three-argument constructor.
        this.folder = jsonServer.getFolder();
        this.wifiSsid = jsonServer.getWifiSsid();
    }

    public Server(ServerType type, String name, String url) {
        // Starts a new server with an empty folder, UNKNOWN status, no results, no updatedAt, and
        // createdAt set to now.
        this(type, name, url, "", ServerStatus.UNKNOWN, null, null, null, null, null, null, null, null, null, new Date());
    }

    public Server(ServerType serverType, String name, String url, String folder, ServerStatus status, Long latency, Date sslValidity, Date lastSslValidityNotification, Date domainValidity, Date lastDomainValidityNotification, Date lastDomainValidityCheck, String whoIsRaw, String statusError, Date updatedAt, Date createdAt) {
        // type, name, url, folder, status and createdAt must be non-null, or these Kotlin checks
        // throw; the result dates and strings may be null.
        Intrinsics.checkNotNullParameter(serverType, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(folder, "folder");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.type = serverType;
        this.name = name;
        this.url = url;
        this.folder = folder;
        this.status = status;
        this.latency = latency;
        this.sslValidity = sslValidity;
        this.lastSslValidityNotification = lastSslValidityNotification;
        this.domainValidity = domainValidity;
        this.lastDomainValidityNotification = lastDomainValidityNotification;
        this.lastDomainValidityCheck = lastDomainValidityCheck;
        this.whoIsRaw = whoIsRaw;
        this.statusError = statusError;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        // These defaults give every construction path a fresh mutable code list, an empty SSID and
        // the default signal quality before any caller overrides them.
        this.validHttpCodes = new ArrayList<>();
        this.wifiSsid = "";
        this.minBandwidth = SignalQuality.fromValue(ServerDefaults.DEFAULT_SIGNAL_QUALITY);
    }

    public final Server copy() {
        // Only settings are carried over. id, status, latency, httpCode, pingResult, the validity
        // dates, whoIsRaw and statusError start empty, updatedAt is null, and createdAt becomes
        // now.
        Server serverCopy = new Server(this.type, this.name, this.url);
        serverCopy.method = this.method;
        serverCopy.packetSize = this.packetSize;
        serverCopy.folder = this.folder;
        serverCopy.port = this.port;
        serverCopy.ttl = this.ttl;
        serverCopy.transportProtocol = this.transportProtocol;
        serverCopy.minBandwidth = this.minBandwidth;
        serverCopy.checkSslValidity = this.checkSslValidity;
        serverCopy.checkDomainValidity = this.checkDomainValidity;
        serverCopy.wifiOnly = this.wifiOnly;
        serverCopy.mobileOnly = this.mobileOnly;
        serverCopy.isIpV6 = this.isIpV6;
        // addAll fills the copy's own list, so later additions or removals on either list don't
        // affect the other.
        serverCopy.validHttpCodes.addAll(this.validHttpCodes);
        serverCopy.checkContent = this.checkContent;
        serverCopy.wifiSsid = this.wifiSsid;
        return serverCopy;
    }

    public final String getDisplayName() {
        if (this.type == ServerType.APP_SERVER && this.port != null) {
            return this.url + ":" + this.port;
        }
        if (this.type != ServerType.WEB_SERVER || this.method == null) {
            return this.url;
        }
        HttpMethod method = this.method;
        String methodName = null;
        if (method != null) {
            methodName = method.name();
        }
        return methodName + " " + this.url;
    }

    /**
     * Passes the default time zone's raw offset in milliseconds to DateUtils.addTime. getRawOffset
     * leaves out daylight saving, so at UTC+1 the offset is 3,600,000 ms even in summer. Returns
     * null when no domain date is stored.
     */
    public final Date getDomainValidityLocal() {
        Date date = this.domainValidity;
        if (date != null) {
            return DateUtils.addTime(date, TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS);
        }
        return null;
    }

    public final String getHostname() {
        try {
            if (this.type == ServerType.WEB_SERVER) {
                URL url = new URL(this.url);
                String host = url.getHost();
                Intrinsics.checkNotNullExpressionValue(host, "getHost(...)");
                return StringsKt.removePrefix(host, "www.");
            }
            return this.url;
        } catch (Throwable th) {
            // A malformed url's MalformedURLException is rethrown unchanged through sneakyThrow,
            // even though this method declares no checked exception.
            throw sneakyThrow(th);
        }
    }

    public final NetworkType getNetworkType() {
        if (this.wifiOnly) {
            return NetworkType.WIFI;
        }
        // When both flags are set, wifiOnly wins; when neither is set, the result is ALL.
        return this.mobileOnly ? NetworkType.MOBILE : NetworkType.ALL;
    }

    public final Protocol getProtocol() {
        // Only web servers have a protocol, and it is decided by the url prefix; an unknown scheme
        // gives null.
        if (this.type != ServerType.WEB_SERVER) {
            return null;
        }
        return ProtocolResolver.resolveProtocol(this.url);
    }

    /**
     * Same raw-offset shift as getDomainValidityLocal, applied to the SSL expiry date; null when
     * none is stored.
     */
    public final Date getSslValidityLocal() {
        Date date = this.sslValidity;
        if (date != null) {
            return DateUtils.addTime(date, TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS);
        }
        return null;
    }

    public final String getStatusText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Long latency = this.latency;
        // A null latency prints "0", a value below 1 prints "< 1", and anything else prints its
        // whole number, e.g. 42 prints "42".
        String latencyText = latency == null ? "0" : latency.longValue() < 1 ? "< 1" : String.valueOf((int) latency.longValue());
        Integer httpCode = this.httpCode;
        String pingResult = this.pingResult;
        if (pingResult == null) {
            pingResult = "";
        }

        // Keep the ping summary parts that are not timings, then read the packet loss before '%'.
        Iterable<String> parts = StringsKt.split(pingResult, new String[]{","}, false, 0);
        ArrayList<String> list = new ArrayList<>();
        for (String element : parts) {
            String it = element;
            if (!StringsKt.contains(it, "time", false)) {
                list.add(element);
            }
        }

        // Keeps the text before the first '%' of the last part that has no "time". For example, "4
        // packets transmitted, 4 received, 0% packet loss, time 3004ms" gives " 0", with the space
        // after the comma kept. An empty pingResult splits into one empty part and so gives an
        // empty packet loss. If every part contains "time", the list is empty and last throws.
        String packetLoss = CollectionsKt.first(StringsKt.split((CharSequence) CollectionsKt.last(list), new char[]{'%'}, false, 0));
        // Branches on the status's declaration position in ServerStatus, so reordering that enum's
        // constants changes which text each status gets.
        int ordinal = this.status.ordinal();
        switch (ordinal) {
            case 0:
                // An HTTP code takes priority over packet loss, and a non-empty packet loss takes
                // priority over the plain latency text.
                return httpCode != null ?
                        context.getString(R.string.server_status_online_code, httpCode, latencyText) :
                        packetLoss.length() > 0 ? context.getString(R.string.server_status_online_loss, packetLoss, latencyText) :
                                context.getString(R.string.server_status_online, latencyText);
            case 1:
                return context.getString(R.string.server_status_offline, latencyText);
            case 2:
                return context.getString(R.string.server_status_timeout, latencyText);
            case 3:
            case 5:
                // These two positions produce no text, so callers must accept a null result.
                return null;
            case 4:
                // Same pattern as the first case but without packet loss: the HTTP code is shown
                // when present, otherwise only latency.
                return httpCode != null ?
                        context.getString(R.string.server_status_error_code, httpCode, latencyText) :
                        context.getString(R.string.server_status_error, latencyText);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean isDisabled() {
        return this.status == ServerStatus.DISABLED;
    }

    public final boolean isUnknown() {
        return this.status == ServerStatus.UNKNOWN;
    }

    public final boolean isMuted(StatusSettings settings) {
        // A disabled server is always muted. Otherwise it is muted only when its status is ERROR,
        // TIMEOUT, OFFLINE or ONLINE and the matching flag in settings is off, so a status such as
        // UNKNOWN is never muted.
        if (!isDisabled()) {
            ServerStatus currentStatus = this.status;
            if ((currentStatus != ServerStatus.ERROR || settings.errorEnabled) && ((currentStatus != ServerStatus.TIMEOUT || settings.timeoutEnabled) && ((currentStatus != ServerStatus.OFFLINE || settings.offlineEnabled) && (currentStatus != ServerStatus.ONLINE || settings.onlineEnabled)))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Server)) {
            return false;
        }
        Server otherServer = (Server) other;
        if (this.type != otherServer.type || !Intrinsics.areEqual(this.name, otherServer.name) || !Intrinsics.areEqual(this.url, otherServer.url) || !Intrinsics.areEqual(this.folder, otherServer.folder) || this.status != otherServer.status || !Intrinsics.areEqual(this.latency, otherServer.latency) || !Intrinsics.areEqual(this.sslValidity, otherServer.sslValidity) || !Intrinsics.areEqual(this.lastSslValidityNotification, otherServer.lastSslValidityNotification) || !Intrinsics.areEqual(this.domainValidity, otherServer.domainValidity) || !Intrinsics.areEqual(this.lastDomainValidityNotification, otherServer.lastDomainValidityNotification) || !Intrinsics.areEqual(this.lastDomainValidityCheck, otherServer.lastDomainValidityCheck) || !Intrinsics.areEqual(this.whoIsRaw, otherServer.whoIsRaw) || !Intrinsics.areEqual(this.statusError, otherServer.statusError) || !Intrinsics.areEqual(this.updatedAt, otherServer.updatedAt) || !Intrinsics.areEqual(this.createdAt, otherServer.createdAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same fifteen fields as equals with multiplier 31, counting null as 0, so
        // servers that are equal hash alike. The first six terms need no null check because the
        // constructor requires those fields.
        int result = (((this.type.hashCode() * 31 + this.name.hashCode()) * 31 + this.url.hashCode()) * 31 + this.folder.hashCode()) * 31;
        int result2 = (this.status.hashCode() + result) * 31;
        Long latency = this.latency;
        int result3 = (result2 + (latency == null ? 0 : latency.hashCode())) * 31;
        Date sslValidity = this.sslValidity;
        int result4 = (result3 + (sslValidity == null ? 0 : sslValidity.hashCode())) * 31;
        Date lastSslValidityNotification = this.lastSslValidityNotification;
        int result5 = (result4 + (lastSslValidityNotification == null ? 0 : lastSslValidityNotification.hashCode())) * 31;
        Date domainValidity = this.domainValidity;
        int result6 = (result5 + (domainValidity == null ? 0 : domainValidity.hashCode())) * 31;
        Date lastDomainValidityNotification = this.lastDomainValidityNotification;
        int result7 = (result6 + (lastDomainValidityNotification == null ? 0 : lastDomainValidityNotification.hashCode())) * 31;
        Date lastDomainValidityCheck = this.lastDomainValidityCheck;
        int result8 = (result7 + (lastDomainValidityCheck == null ? 0 : lastDomainValidityCheck.hashCode())) * 31;
        String whoIsRaw = this.whoIsRaw;
        int result9 = (result8 + (whoIsRaw == null ? 0 : whoIsRaw.hashCode())) * 31;
        String statusError = this.statusError;
        int result10 = (result9 + (statusError == null ? 0 : statusError.hashCode())) * 31;
        Date updatedAt = this.updatedAt;
        int result11 = (result10 + (updatedAt != null ? updatedAt.hashCode() : 0)) * 31;
        return this.createdAt.hashCode() + result11;
    }

    @Override
    public final String toString() {
        return "Server(type=" + this.type + ", name=" + this.name + ", url=" + this.url + ", folder=" + this.folder + ", status=" + this.status + ", latency=" + this.latency + ", sslValidity=" + this.sslValidity + ", lastSslValidityNotification=" + this.lastSslValidityNotification + ", domainValidity=" + this.domainValidity + ", lastDomainValidityNotification=" + this.lastDomainValidityNotification + ", lastDomainValidityCheck=" + this.lastDomainValidityCheck + ", whoIsRaw=" + this.whoIsRaw + ", statusError=" + this.statusError + ", updatedAt=" + this.updatedAt + ", createdAt=" + this.createdAt + ')';
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // as it is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
