/*
 * Stores the settings of one server entry as public fields and gives it value semantics: equals,
 * hashCode and toString each cover all nineteen fields in declaration order. The constructor
 * checks only two parameters and assigns the rest as given, so every other field may be null.
 * Three fields, folder, port and mobileOnly, are final; the others can be reassigned after
 * construction, and since hashCode reads them all, an instance edited while held as a key in a
 * hash-based set or map would no longer be found under its old hash.
 */
package app.server;

import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.Protocol;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ServerEdit {
    public ServerType type;
    public String name;
    /**
     * Never null once constructed, because the constructor rejects a null folder; hashCode relies
     * on this and calls folder.hashCode() without a check.
     */
    public final String folder;
    public Protocol protocol;
    public HttpMethod method;
    public String url;
    /**
     * Held as text, like ttl and packetSize; nothing in this class parses or range-checks these
     * values.
     */
    public final String port;
    public String ttl;
    public String packetSize;
    public TransportProtocol transportProtocol;
    public Boolean isIpV6;
    /**
     * Compared and hashed by list content, so two instances holding equal codes in the same order
     * are equal even when they hold different list objects.
     */
    public ArrayList<String> validHttpCodes;
    public String checkContent;
    public Boolean wifiOnly;
    public final Boolean mobileOnly;
    /**
     * Must stay non-null after construction: unlike the other reassignable fields, hashCode calls
     * wifiSsid.hashCode() with no null check.
     */
    public String wifiSsid;
    public Boolean checkSslValidity;
    public Boolean checkDomainValidity;
    public SignalQuality signalQuality;



    /**
     * Only folder and wifiSsid are checked; Intrinsics.checkNotNullParameter throws if either is
     * null, before any field is assigned.
     */
    public ServerEdit(ServerType type, String name, String folder, Protocol protocol, HttpMethod method, String url, String port, String ttl, String packetSize, TransportProtocol transportProtocol, Boolean isIpV6, ArrayList<String> validHttpCodes, String checkContent, Boolean wifiOnly, Boolean mobileOnly, String wifiSsid, Boolean checkSslValidity, Boolean checkDomainValidity, SignalQuality signalQuality) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        Intrinsics.checkNotNullParameter(wifiSsid, "wifiSsid");
        this.type = type;
        this.name = name;
        this.folder = folder;
        this.protocol = protocol;
        this.method = method;
        this.url = url;
        this.port = port;
        this.ttl = ttl;
        this.packetSize = packetSize;
        this.transportProtocol = transportProtocol;
        this.isIpV6 = isIpV6;
        this.validHttpCodes = validHttpCodes;
        this.checkContent = checkContent;
        this.wifiOnly = wifiOnly;
        this.mobileOnly = mobileOnly;
        this.wifiSsid = wifiSsid;
        this.checkSslValidity = checkSslValidity;
        this.checkDomainValidity = checkDomainValidity;
        this.signalQuality = signalQuality;
    }



    // Override the equals method to compare fields for equality
    @Override
    public boolean equals(Object object) {
        if (this == object) { return true; }
        if (!(object instanceof ServerEdit)) { return false; }
        ServerEdit other = (ServerEdit) object;
        // Fields of the imported model types are compared with ==, so they match only when both
        // refer to the same object or both are null.
        if (this.type != other.type) { return false; }
        // Intrinsics.areEqual is null-tolerant: two nulls are equal, exactly one null is unequal,
        // and otherwise it defers to equals.
        if (!Intrinsics.areEqual(this.name, other.name)) { return false; }
        if (!Intrinsics.areEqual(this.folder, other.folder)) { return false; }
        if (this.protocol != other.protocol) { return false; }
        if (this.method != other.method) { return false; }
        if (!Intrinsics.areEqual(this.url, other.url)) { return false; }
        if (!Intrinsics.areEqual(this.port, other.port)) { return false; }
        if (!Intrinsics.areEqual(this.ttl, other.ttl)) { return false; }
        if (!Intrinsics.areEqual(this.packetSize, other.packetSize)) { return false; }
        if (this.transportProtocol != other.transportProtocol) { return false; }
        if (!Intrinsics.areEqual(this.isIpV6, other.isIpV6)) { return false; }
        if (!Intrinsics.areEqual(this.validHttpCodes, other.validHttpCodes)) { return false; }
        if (!Intrinsics.areEqual(this.checkContent, other.checkContent)) { return false; }
        if (!Intrinsics.areEqual(this.wifiOnly, other.wifiOnly)) { return false; }
        if (!Intrinsics.areEqual(this.mobileOnly, other.mobileOnly)) { return false; }
        if (!Intrinsics.areEqual(this.wifiSsid, other.wifiSsid)) { return false; }
        if (!Intrinsics.areEqual(this.checkSslValidity, other.checkSslValidity)) { return false; }
        if (!Intrinsics.areEqual(this.checkDomainValidity, other.checkDomainValidity)) { return false; }
        return this.signalQuality == other.signalQuality;
    }



    // Override the hashCode method to generate a hash code based on field values
    @Override
    public int hashCode() {
        // Builds the usual 31-multiplier polynomial, with a null field contributing 0. Example:
        // type null and name "a" give 0, then 0 * 31 + 97 = 97.
        int result = this.type == null ? 0 : this.type.hashCode();
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        // The trailing * 31 is the multiplication for the next field; the next step then adds
        // protocol's hash without multiplying, so the result matches the one-field-per-step
        // pattern used elsewhere.
        result = (result * 31 + this.folder.hashCode()) * 31;
        result = result + (this.protocol == null ? 0 : this.protocol.hashCode());
        result = result * 31 + (this.method == null ? 0 : this.method.hashCode());
        result = result * 31 + (this.url == null ? 0 : this.url.hashCode());
        result = result * 31 + (this.port == null ? 0 : this.port.hashCode());
        result = result * 31 + (this.ttl == null ? 0 : this.ttl.hashCode());
        result = result * 31 + (this.packetSize == null ? 0 : this.packetSize.hashCode());
        result = result * 31 + (this.transportProtocol == null ? 0 : this.transportProtocol.hashCode());
        result = result * 31 + (this.isIpV6 == null ? 0 : this.isIpV6.hashCode());
        result = result * 31 + (this.validHttpCodes == null ? 0 : this.validHttpCodes.hashCode());
        result = result * 31 + (this.checkContent == null ? 0 : this.checkContent.hashCode());
        result = result * 31 + (this.wifiOnly == null ? 0 : this.wifiOnly.hashCode());
        result = result * 31 + (this.mobileOnly == null ? 0 : this.mobileOnly.hashCode());
        // Same folded multiplication as for folder: wifiSsid is hashed without a null check, and
        // the following step adds checkSslValidity's hash directly.
        result = (result * 31 + this.wifiSsid.hashCode()) * 31;
        result = result + (this.checkSslValidity == null ? 0 : this.checkSslValidity.hashCode());
        result = result * 31 + (this.checkDomainValidity == null ? 0 : this.checkDomainValidity.hashCode());
        result = result * 31 + (this.signalQuality != null ? this.signalQuality.hashCode() : 0);
        return result;
    }



    @Override
    public String toString() {
        return "ServerEdit(type=" + this.type + ", name=" + this.name + ", folder=" + this.folder + ", protocol=" + this.protocol + ", method=" + this.method + ", url=" + this.url + ", port=" + this.port + ", ttl=" + this.ttl + ", packetSize=" + this.packetSize + ", transportProtocol=" + this.transportProtocol + ", isIpV6=" + this.isIpV6 + ", validHttpCodes=" + this.validHttpCodes + ", checkContent=" + this.checkContent + ", wifiOnly=" + this.wifiOnly + ", mobileOnly=" + this.mobileOnly + ", wifiSsid=" + this.wifiSsid + ", checkSslValidity=" + this.checkSslValidity + ", checkDomainValidity=" + this.checkDomainValidity + ", signalQuality=" + this.signalQuality + ")";
    }
}
