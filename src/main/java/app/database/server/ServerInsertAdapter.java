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
import server.model.ServerHistoryEntity;

import util.DateConverter;

/**
 * Binds a ServerEntity or ServerHistoryEntity into an INSERT OR ABORT statement. `kind` selects
 * the table: 0 is `servers`, any other value is `server_histories`.
 */
public final class ServerInsertAdapter extends g_2 {
    public final int kind;
    public final Object dao;

    /**
     * `obj` must be a ServerDaoImpl when kind is 0 and a ServerHistoryDao otherwise, because r()
     * casts it on that basis. A mismatch fails with ClassCastException at bind time, not here.
     */
    public ServerInsertAdapter(Object obj, ServerDatabase serverDatabase, int kind) {
        super(serverDatabase, 1);
        this.kind = kind;
        this.dao = obj;
    }

    @Override // B0.g_2
    public final String n() {
        switch (this.kind) {
            case 0:
                // 32 placeholders, in the same order r() binds positions 1 to 32. Only the last
                // goes through nullif, so a bound 0 reaches `id` as NULL instead of a literal 0.
                return "INSERT OR ABORT INTO `servers` (`type`,`name`,`url`,`folder`,`method`,`port`,`ttl`,`packetSize`,`transportProtocol`,`isIpV6`,`validHttpCodes`,`checkContent`,`checkSslValidity`,`checkDomainValidity`,`status`,`latency`,`sslValidity`,`lastSslValidityNotification`,`domainValidity`,`lastDomainValidityNotification`,`lastDomainValidityCheck`,`whoIsRaw`,`httpCode`,`pingResult`,`wifiOnly`,`mobileOnly`,`wifiSsid`,`minBandWidth`,`statusError`,`updatedAt`,`createdAt`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                // 8 placeholders. As with `servers`, a 0 at position 8 reaches `id` as NULL.
                return "INSERT OR ABORT INTO `server_histories` (`serverId`,`status`,`latency`,`httpCode`,`pingResult`,`statusError`,`createdAt`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override // B0.g_2
    public final void r(i statement, Object obj) {
        // Positions are 1-based and must follow the column list in n(). Inserting, removing or
        // reordering a column means renumbering every later position here and in
        // ServerUpdateAdapter. The `obj` cast must match `kind`.
        switch (this.kind) {
            case 0:
                ServerEntity serverEntity = (ServerEntity) obj;
                ServerDaoImpl serverDaoImpl = (ServerDaoImpl) this.dao;
                ServerType serverType = serverEntity.type;
                // Only the null check of getClass() matters here. The enum is turned into text
                // inline below, not by the converter.
                serverDaoImpl.serverTypeConverter.getClass();
                h_2.e(serverType, "status");
                // `type` is required: toString() on a null type throws NullPointerException before
                // any column is bound.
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
                // Unlike `type`, `method` may be null and then binds NULL at position 5.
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
                // A Boolean keeps three states: true is 1, false is 0, and null stays NULL rather
                // than being read as false.
                Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.j(10);
                } else {
                    statement.n(valueOf.intValue(), 10);
                }
                ArrayList list = serverEntity.validHttpCodes;
                serverDaoImpl.stringListConverter.getClass();
                h_2.e(list, "list");
                // Position 11 has no null branch, so validHttpCodes is always bound as text. An
                // empty list still takes this path.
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
                h_2.e(serverStatus, "status");
                // `status` is required in the same way as `type`: a null status throws on
                // toString().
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
                // Every Date column from here through position 31 is stored as a Long timestamp. A
                // null timestamp binds NULL.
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
                // wifiOnly and mobileOnly are primitive booleans, so positions 25 and 26 are never
                // NULL, only 1 or 0.
                statement.n(serverEntity.wifiOnly ? 1L : 0L, 25);
                statement.n(serverEntity.mobileOnly ? 1L : 0L, 26);
                String str7 = serverEntity.wifiSsid;
                if (str7 == null) {
                    statement.j(27);
                } else {
                    statement.k(str7, 27);
                }
                // minBandWidth is bound directly with no null branch.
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
                // The last position is the `id` column of the SQL, filled from `version`. A value
                // of 0 becomes NULL through nullif, for example a new entity whose `version` is
                // still 0.
                statement.n(serverEntity.version, 32);
                return;
            default:
                ServerHistoryEntity serverHistoryEntity = (ServerHistoryEntity) obj;
                // serverId is bound unconditionally at position 1. A history row always carries a
                // server reference value.
                statement.n(serverHistoryEntity.serverId, 1);
                ServerHistoryDao serverHistoryDao = (ServerHistoryDao) this.dao;
                ServerStatus serverStatus2 = serverHistoryEntity.status;
                serverHistoryDao.statusConverter.getClass();
                // A null status throws here before positions 2 to 8 are bound.
                h_2.e(serverStatus2, "status");
                String ssl_status = serverStatus2.toString();
                if (ssl_status == null) {
                    statement.j(2);
                } else {
                    statement.k(ssl_status, 2);
                }
                Long historyLatency = serverHistoryEntity.latency;
                if (historyLatency == null) {
                    statement.j(3);
                } else {
                    statement.n(historyLatency.longValue(), 3);
                }
                Integer num5 = serverHistoryEntity.httpCode;
                if (num5 == null) {
                    statement.j(4);
                } else {
                    statement.n(num5.intValue(), 4);
                }
                String str9 = serverHistoryEntity.pingResult;
                if (str9 == null) {
                    statement.j(5);
                } else {
                    statement.k(str9, 5);
                }
                String str10 = serverHistoryEntity.statusError;
                if (str10 == null) {
                    statement.j(6);
                } else {
                    statement.k(str10, 6);
                }
                serverHistoryDao.dateConverter.getClass();
                Long historyCreatedAtTime = DateConverter.toTimestamp(serverHistoryEntity.createdAt);
                if (historyCreatedAtTime == null) {
                    statement.j(7);
                } else {
                    statement.n(historyCreatedAtTime.longValue(), 7);
                }
                // Position 8 feeds `id` through nullif, so a `sequence` of 0 is inserted as NULL.
                statement.n(serverHistoryEntity.sequence, 8);
                return;
        }
    }
}
