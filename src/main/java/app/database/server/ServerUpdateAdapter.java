package app.database.server;

import B0.g_2;

import G0.i;

import J4.j_2;

import W4.h_2;

import converter.ConverterLambdas;

import com.zenretia.ismyserveronline.database.ServerDatabase;
import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;

import java.util.ArrayList;
import java.util.Date;

import app.server.ServerStatus;

import server.model.ServerEntity;

import util.DateConverter;

/**
 * Binds every column of a ServerEntity into UPDATE OR ABORT on `servers`, matching the row by
 * `id`.
 */
public final class ServerUpdateAdapter extends g_2 {
    public final ServerDaoImpl dao;

    public ServerUpdateAdapter(ServerDaoImpl serverDaoImpl, ServerDatabase serverDatabase) {
        super(serverDatabase, 0);
        this.dao = serverDaoImpl;
    }

    @Override // B0.g_2
    public final String n() {
        // 33 placeholders: 32 in SET, in the same order as the insert, plus the WHERE key at 33.
        // Unlike the insert there is no nullif, so `id` is set to the bound value as is. If no row
        // has that `id`, nothing changes.
        return "UPDATE OR ABORT `servers` SET `type` = ?,`name` = ?,`url` = ?,`folder` = ?,`method` = ?,`port` = ?,`ttl` = ?,`packetSize` = ?,`transportProtocol` = ?,`isIpV6` = ?,`validHttpCodes` = ?,`checkContent` = ?,`checkSslValidity` = ?,`checkDomainValidity` = ?,`status` = ?,`latency` = ?,`sslValidity` = ?,`lastSslValidityNotification` = ?,`domainValidity` = ?,`lastDomainValidityNotification` = ?,`lastDomainValidityCheck` = ?,`whoIsRaw` = ?,`httpCode` = ?,`pingResult` = ?,`wifiOnly` = ?,`mobileOnly` = ?,`wifiSsid` = ?,`minBandWidth` = ?,`statusError` = ?,`updatedAt` = ?,`createdAt` = ?,`id` = ? WHERE `id` = ?";
    }

    @Override // B0.g_2
    public final void r(i statement, Object obj) {
        ServerEntity serverEntity = (ServerEntity) obj;
        ServerDaoImpl serverDaoImpl = this.dao;
        ServerType serverType = serverEntity.type;
        serverDaoImpl.serverTypeConverter.getClass();
        // `type` is required: a null type throws on toString() before anything is bound.
        h_2.e(serverType, "status");
        String server_type = serverType.toString();
        if (server_type == null) {
            statement.j(1);
        } else {
            statement.k(server_type, 1);
        }
        String str = serverEntity.name;
        if (str == null) {
            statement.j(2);
        } else {
            statement.k(str, 2);
        }
        String str2 = serverEntity.url;
        if (str2 == null) {
            statement.j(3);
        } else {
            statement.k(str2, 3);
        }
        String str3 = serverEntity.folder;
        if (str3 == null) {
            statement.j(4);
        } else {
            statement.k(str3, 4);
        }
        HttpMethod httpMethod = serverEntity.method;
        serverDaoImpl.httpMethodConverter.getClass();
        String http_method = httpMethod != null ? httpMethod.toString() : null;
        if (http_method == null) {
            statement.j(5);
        } else {
            statement.k(http_method, 5);
        }
        Integer num = serverEntity.port;
        if (num == null) {
            statement.j(6);
        } else {
            statement.n(num.intValue(), 6);
        }
        Integer num2 = serverEntity.ttl;
        if (num2 == null) {
            statement.j(7);
        } else {
            statement.n(num2.intValue(), 7);
        }
        Integer num3 = serverEntity.packetSize;
        if (num3 == null) {
            statement.j(8);
        } else {
            statement.n(num3.intValue(), 8);
        }
        TransportProtocol transportProtocol = serverEntity.transportProtocol;
        serverDaoImpl.transportProtocolConverter.getClass();
        String transport_protocol = transportProtocol != null ? transportProtocol.toString() : null;
        if (transport_protocol == null) {
            statement.j(9);
        } else {
            statement.k(transport_protocol, 9);
        }
        Boolean bool = serverEntity.isIpV6;
        // A null Boolean stays NULL. It is not turned into 0.
        Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
        if (valueOf == null) {
            statement.j(10);
        } else {
            statement.n(valueOf.intValue(), 10);
        }
        ArrayList list = serverEntity.validHttpCodes;
        serverDaoImpl.stringListConverter.getClass();
        h_2.e(list, "list");
        // Position 11 has no null branch and is always bound as text.
        statement.k(j_2.G0(list, ";", null, null, ConverterLambdas.listItemTransform, 30), 11);
        String str4 = serverEntity.checkContent;
        if (str4 == null) {
            statement.j(12);
        } else {
            statement.k(str4, 12);
        }
        Boolean bool2 = serverEntity.checkSslValidity;
        Integer valueOf2 = bool2 == null ? null : Integer.valueOf(bool2.booleanValue() ? 1 : 0);
        if (valueOf2 == null) {
            statement.j(13);
        } else {
            statement.n(valueOf2.intValue(), 13);
        }
        Boolean bool3 = serverEntity.checkDomainValidity;
        Integer valueOf3 = bool3 != null ? Integer.valueOf(bool3.booleanValue() ? 1 : 0) : null;
        if (valueOf3 == null) {
            statement.j(14);
        } else {
            statement.n(valueOf3.intValue(), 14);
        }
        ServerStatus serverStatus = serverEntity.status;
        serverDaoImpl.statusConverter.getClass();
        // `status` is required here just as `type` is.
        h_2.e(serverStatus, "status");
        String sslStatus = serverStatus.toString();
        if (sslStatus == null) {
            statement.j(15);
        } else {
            statement.k(sslStatus, 15);
        }
        Long latency = serverEntity.latency;
        if (latency == null) {
            statement.j(16);
        } else {
            statement.n(latency.longValue(), 16);
        }
        Date date = serverEntity.sslValidity;
        serverDaoImpl.dateConverter.getClass();
        Long sslValidityTime = DateConverter.toTimestamp(date);
        if (sslValidityTime == null) {
            statement.j(17);
        } else {
            statement.n(sslValidityTime.longValue(), 17);
        }
        Long lastSslNotificationTime = DateConverter.toTimestamp(serverEntity.lastSslValidityNotification);
        if (lastSslNotificationTime == null) {
            statement.j(18);
        } else {
            statement.n(lastSslNotificationTime.longValue(), 18);
        }
        Long domainValidityTime = DateConverter.toTimestamp(serverEntity.domainValidity);
        if (domainValidityTime == null) {
            statement.j(19);
        } else {
            statement.n(domainValidityTime.longValue(), 19);
        }
        Long lastDomainNotificationTime = DateConverter.toTimestamp(serverEntity.lastDomainValidityNotification);
        if (lastDomainNotificationTime == null) {
            statement.j(20);
        } else {
            statement.n(lastDomainNotificationTime.longValue(), 20);
        }
        Long lastDomainCheckTime = DateConverter.toTimestamp(serverEntity.lastDomainValidityCheck);
        if (lastDomainCheckTime == null) {
            statement.j(21);
        } else {
            statement.n(lastDomainCheckTime.longValue(), 21);
        }
        String str5 = serverEntity.whoIsRaw;
        if (str5 == null) {
            statement.j(22);
        } else {
            statement.k(str5, 22);
        }
        Integer num4 = serverEntity.httpCode;
        if (num4 == null) {
            statement.j(23);
        } else {
            statement.n(num4.intValue(), 23);
        }
        String str6 = serverEntity.pingResult;
        if (str6 == null) {
            statement.j(24);
        } else {
            statement.k(str6, 24);
        }
        // Primitive flags: these are always 1 or 0, never NULL.
        statement.n(serverEntity.wifiOnly ? 1L : 0L, 25);
        statement.n(serverEntity.mobileOnly ? 1L : 0L, 26);
        String str7 = serverEntity.wifiSsid;
        if (str7 == null) {
            statement.j(27);
        } else {
            statement.k(str7, 27);
        }
        statement.n(serverEntity.minBandWidth, 28);
        String str8 = serverEntity.statusError;
        if (str8 == null) {
            statement.j(29);
        } else {
            statement.k(str8, 29);
        }
        Long updatedAtTime = DateConverter.toTimestamp(serverEntity.updatedAt);
        if (updatedAtTime == null) {
            statement.j(30);
        } else {
            statement.n(updatedAtTime.longValue(), 30);
        }
        Long createdAtTime = DateConverter.toTimestamp(serverEntity.createdAt);
        if (createdAtTime == null) {
            statement.j(31);
        } else {
            statement.n(createdAtTime.longValue(), 31);
        }
        // Positions 32 and 33 take the same value, so SET writes back the `id` the WHERE clause
        // matched and the row keeps its key.
        statement.n(serverEntity.version, 32);
        statement.n(serverEntity.version, 33);
    }
}
