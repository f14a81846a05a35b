/*
 * Holds one monitored server's settings together with the results of its latest check, as a
 * mutable value object with public fields. The constructor fills every field except _id, which
 * keeps its default of 0 until it is assigned directly. equals, hashCode and toString all cover
 * the same thirty-one constructor fields in declaration order, and all of them leave _id out, so
 * two entities that differ only in _id compare equal and hash alike. Because equals and hashCode
 * read reassignable fields, changing a field while the entity sits in a hash-based collection
 * makes it unreachable there.
 */
package server.model;

import kotlin.jvm.internal.Intrinsics;

import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;

import java.util.ArrayList;
import java.util.Date;

import app.server.ServerStatus;

/**
 * Every field is public and all but createdAt can be reassigned, so an instance can be updated in
 * place instead of being rebuilt through the constructor.
 */
public final class ServerEntity {
    public ServerType type;
    public String name;
    public String url;
    public String folder;
    public HttpMethod method;
    public Integer port;
    public Integer ttl;
    public Integer packetSize;
    public TransportProtocol transportProtocol;
    public Boolean isIpV6;
    public ArrayList<Integer> validHttpCodes;
    public String checkContent;
    public Boolean checkSslValidity;
    public Boolean checkDomainValidity;
    public ServerStatus status;
    public Long latency;
    public Date sslValidity;
    public Date lastSslValidityNotification;
    public Date domainValidity;
    public Date lastDomainValidityNotification;
    public Date lastDomainValidityCheck;
    public String whoIsRaw;
    public Integer httpCode;
    public String pingResult;
    public boolean wifiOnly;
    public boolean mobileOnly;
    public String wifiSsid;
    public int minBandWidth;
    public String statusError;
    public Date updatedAt;
    /**
     * createdAt is the only final field, and hashCode dereferences it without a null check, so it
     * must be non-null from construction on.
     */
    public final Date createdAt;
    /**
     * _id is not a constructor parameter and is ignored by equals, hashCode and toString, so it
     * has no effect on equality or on the printed form.
     */
    public int _id;

    /**
     * Stores each argument by reference without copying or checking it, so the caller's
     * validHttpCodes list and Date objects stay shared with this entity. Mutating them later
     * changes this entity's equality and hash. Nulls are accepted even for fields that hashCode
     * later dereferences.
     */
    public ServerEntity(final ServerType type, final String name, final String url, final String folder, final HttpMethod httpMethod, final Integer port, final Integer ttl, final Integer packetSize, final TransportProtocol transportProtocol, final Boolean isIpV6, final ArrayList<Integer> validHttpCodes, final String checkContent, final Boolean checkSslValidity, final Boolean checkDomainValidity, final ServerStatus status, final Long latency, final Date sslValidity, final Date lastSslValidityNotification, final Date domainValidity, final Date lastDomainValidityNotification, final Date lastDomainValidityCheck, final String whoIsRaw, final Integer httpCode, final String pingResult, final boolean wifiOnly, final boolean mobileOnly, final String wifiSsid, final int minBandWidth, final String statusError, final Date updatedAt, final Date createdAt) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.folder = folder;
        this.method = httpMethod;
        this.port = port;
        this.ttl = ttl;
        this.packetSize = packetSize;
        this.transportProtocol = transportProtocol;
        this.isIpV6 = isIpV6;
        this.validHttpCodes = validHttpCodes;
        this.checkContent = checkContent;
        this.checkSslValidity = checkSslValidity;
        this.checkDomainValidity = checkDomainValidity;
        this.status = status;
        this.latency = latency;
        this.sslValidity = sslValidity;
        this.lastSslValidityNotification = lastSslValidityNotification;
        this.domainValidity = domainValidity;
        this.lastDomainValidityNotification = lastDomainValidityNotification;
        this.lastDomainValidityCheck = lastDomainValidityCheck;
        this.whoIsRaw = whoIsRaw;
        this.httpCode = httpCode;
        this.pingResult = pingResult;
        this.wifiOnly = wifiOnly;
        this.mobileOnly = mobileOnly;
        this.wifiSsid = wifiSsid;
        this.minBandWidth = minBandWidth;
        this.statusError = statusError;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ServerEntity)) {
            return false;
        } else {
            ServerEntity other = (ServerEntity)o;
            if (type != other.type) {
                return false;
            } else if (!Intrinsics.areEqual(name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(url, other.url)) {
                return false;
            } else if (!Intrinsics.areEqual(folder, other.folder)) {
                return false;
            } else if (method != other.method) {
                return false;
            } else if (!Intrinsics.areEqual(port, other.port)) {
                return false;
            } else if (!Intrinsics.areEqual(ttl, other.ttl)) {
                return false;
            } else if (!Intrinsics.areEqual(packetSize, other.packetSize)) {
                return false;
            } else if (transportProtocol != other.transportProtocol) {
                return false;
            } else if (!Intrinsics.areEqual(isIpV6, other.isIpV6)) {
                return false;
            } else if (!Intrinsics.areEqual(validHttpCodes, other.validHttpCodes)) {
                return false;
            } else if (!Intrinsics.areEqual(checkContent, other.checkContent)) {
                return false;
            } else if (!Intrinsics.areEqual(checkSslValidity, other.checkSslValidity)) {
                return false;
            } else if (!Intrinsics.areEqual(checkDomainValidity, other.checkDomainValidity)) {
                return false;
            } else if (status != other.status) {
                return false;
            } else if (!Intrinsics.areEqual(latency, other.latency)) {
                return false;
            } else if (!Intrinsics.areEqual(sslValidity, other.sslValidity)) {
                return false;
            } else if (!Intrinsics.areEqual(lastSslValidityNotification, other.lastSslValidityNotification)) {
                return false;
            } else if (!Intrinsics.areEqual(domainValidity, other.domainValidity)) {
                return false;
            } else if (!Intrinsics.areEqual(lastDomainValidityNotification, other.lastDomainValidityNotification)) {
                return false;
            } else if (!Intrinsics.areEqual(lastDomainValidityCheck, other.lastDomainValidityCheck)) {
                return false;
            } else if (!Intrinsics.areEqual(whoIsRaw, other.whoIsRaw)) {
                return false;
            } else if (!Intrinsics.areEqual(httpCode, other.httpCode)) {
                return false;
            } else if (!Intrinsics.areEqual(pingResult, other.pingResult)) {
                return false;
            } else if (wifiOnly != other.wifiOnly) {
                return false;
            } else if (mobileOnly != other.mobileOnly) {
                return false;
            } else if (!Intrinsics.areEqual(wifiSsid, other.wifiSsid)) {
                return false;
            } else if (minBandWidth != other.minBandWidth) {
                return false;
            } else if (!Intrinsics.areEqual(statusError, other.statusError)) {
                return false;
            } else if (!Intrinsics.areEqual(updatedAt, other.updatedAt)) {
                return false;
            } else {
                // Reached only when every earlier field matched; createdAt decides the result.
                return Intrinsics.areEqual(createdAt, other.createdAt);
            }
        }
    }

    @Override
    public int hashCode() {
        // If the first four hashes were each 1, this yields ((1*31+1)*31+1)*31+1 = 30784, then
        // 30784*31 = 954304.
        int result = (((type.hashCode() * 31 + name.hashCode()) * 31 + url.hashCode()) * 31 + folder.hashCode()) * 31;
        result = (result + (method == null ? 0 : method.hashCode())) * 31;
        result = (result + (port == null ? 0 : port.hashCode())) * 31;
        result = (result + (ttl == null ? 0 : ttl.hashCode())) * 31;
        result = (result + (packetSize == null ? 0 : packetSize.hashCode())) * 31;
        result = (result + (transportProtocol == null ? 0 : transportProtocol.hashCode())) * 31;
        result = (result + (isIpV6 == null ? 0 : isIpV6.hashCode())) * 31;
        // validHttpCodes uses List.hashCode, so an empty list contributes 1, not 0.
        result = (validHttpCodes.hashCode() + result) * 31;
        result = (result + (checkContent == null ? 0 : checkContent.hashCode())) * 31;
        result = (result + (checkSslValidity == null ? 0 : checkSslValidity.hashCode())) * 31;
        result = (result + (checkDomainValidity == null ? 0 : checkDomainValidity.hashCode())) * 31;
        result = (status.hashCode() + result) * 31;
        result = (result + (latency == null ? 0 : latency.hashCode())) * 31;
        result = (result + (sslValidity == null ? 0 : sslValidity.hashCode())) * 31;
        result = (result + (lastSslValidityNotification == null ? 0 : lastSslValidityNotification.hashCode())) * 31;
        result = (result + (domainValidity == null ? 0 : domainValidity.hashCode())) * 31;
        result = (result + (lastDomainValidityNotification == null ? 0 : lastDomainValidityNotification.hashCode())) * 31;
        result = (result + (lastDomainValidityCheck == null ? 0 : lastDomainValidityCheck.hashCode())) * 31;
        result = (result + (whoIsRaw == null ? 0 : whoIsRaw.hashCode())) * 31;
        result = (result + (httpCode == null ? 0 : httpCode.hashCode())) * 31;
        result = (result + (pingResult == null ? 0 : pingResult.hashCode())) * 31;
        // Booleans add 1 for true and 0 for false before the next multiply.
        result = (result + (wifiOnly ? 1 : 0)) * 31;
        // minBandWidth is added as its raw int value; wifiSsid is dereferenced here without a null
        // check.
        result = (((result + (mobileOnly ? 1 : 0)) * 31 + wifiSsid.hashCode()) * 31 + minBandWidth) * 31;
        result = (result + (statusError == null ? 0 : statusError.hashCode())) * 31;
        result = (result + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
        // createdAt is added last with no trailing multiply, which closes the fold.
        return createdAt.hashCode() + result;
    }

    @Override
    public String toString() {
        ServerType type = this.type;
        String name = this.name;
        String url = this.url;
        String folder = this.folder;
        HttpMethod method = this.method;
        Integer port = this.port;
        Integer ttl = this.ttl;
        Integer packetSize = this.packetSize;
        TransportProtocol transportProtocol = this.transportProtocol;
        Boolean isIpV6 = this.isIpV6;
        ArrayList<Integer> validHttpCodes = this.validHttpCodes;
        String checkContent = this.checkContent;
        Boolean checkSslValidity = this.checkSslValidity;
        Boolean checkDomainValidity = this.checkDomainValidity;
        ServerStatus status = this.status;
        Long latency = this.latency;
        Date sslValidity = this.sslValidity;
        Date domainValidity = this.domainValidity;
        Date lastSslValidityNotification = this.lastSslValidityNotification;
        Date lastDomainValidityNotification = this.lastDomainValidityNotification;
        Date lastDomainValidityCheck = this.lastDomainValidityCheck;
        String whoIsRaw = this.whoIsRaw;
        Integer httpCode = this.httpCode;
        String pingResult = this.pingResult;
        boolean wifiOnly = this.wifiOnly;
        boolean mobileOnly = this.mobileOnly;
        String wifiSsid = this.wifiSsid;
        int minBandWidth = this.minBandWidth;
        String statusError = this.statusError;
        Date updatedAt = this.updatedAt;
        Date createdAt = this.createdAt;
        // The result has the form "ServerEntity(type=..., name=..., ..., createdAt=...)".
        StringBuilder sb = new StringBuilder("ServerEntity(type=");
        sb.append(type);
        sb.append(", name=");
        sb.append(name);
        sb.append(", url=");
        sb.append(url);
        sb.append(", folder=");
        sb.append(folder);
        sb.append(", method=");
        sb.append(method);
        sb.append(", port=");
        sb.append(port);
        sb.append(", ttl=");
        sb.append(ttl);
        sb.append(", packetSize=");
        sb.append(packetSize);
        sb.append(", transportProtocol=");
        sb.append(transportProtocol);
        sb.append(", isIpV6=");
        sb.append(isIpV6);
        sb.append(", validHttpCodes=");
        sb.append(validHttpCodes);
        sb.append(", checkContent=");
        sb.append(checkContent);
        sb.append(", checkSslValidity=");
        sb.append(checkSslValidity);
        sb.append(", checkDomainValidity=");
        sb.append(checkDomainValidity);
        sb.append(", status=");
        sb.append(status);
        sb.append(", latency=");
        sb.append(latency);
        sb.append(", sslValidity=");
        sb.append(sslValidity);
        sb.append(", lastSslValidityNotification=");
        sb.append(lastSslValidityNotification);
        sb.append(", domainValidity=");
        sb.append(domainValidity);
        sb.append(", lastDomainValidityNotification=");
        sb.append(lastDomainValidityNotification);
        sb.append(", lastDomainValidityCheck=");
        sb.append(lastDomainValidityCheck);
        sb.append(", whoIsRaw=");
        sb.append(whoIsRaw);
        sb.append(", httpCode=");
        sb.append(httpCode);
        sb.append(", pingResult=");
        sb.append(pingResult);
        sb.append(", wifiOnly=");
        sb.append(wifiOnly);
        sb.append(", mobileOnly=");
        sb.append(mobileOnly);
        sb.append(", wifiSsid=");
        sb.append(wifiSsid);
        sb.append(", minBandWidth=");
        sb.append(minBandWidth);
        sb.append(", statusError=");
        sb.append(statusError);
        sb.append(", updatedAt=");
        sb.append(updatedAt);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(")");
        return sb.toString();
    }
}
