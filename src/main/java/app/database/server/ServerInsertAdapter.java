package app.database.server;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import common.StringListConverter;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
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
public final class ServerInsertAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final Object dao;

    /**
     * `obj` must be a ServerDaoImpl when kind is 0 and a ServerHistoryDao otherwise, because bind()
     * casts it on that basis. A mismatch fails with ClassCastException at bind time, not here.
     */
    public ServerInsertAdapter(Object obj, RoomDatabase serverDatabase, int kind) {
        super(serverDatabase);
        this.kind = kind;
        this.dao = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // 32 placeholders, in the same order bind() binds positions 1 to 32. Only the last
                // goes through nullif, so a bound 0 reaches `id` as NULL instead of a literal 0.
                return "INSERT OR ABORT INTO `servers` (`type`,`name`,`url`,`folder`,`method`,`port`,`ttl`,`packetSize`,`transportProtocol`,`isIpV6`,`validHttpCodes`,`checkContent`,`checkSslValidity`,`checkDomainValidity`,`status`,`latency`,`sslValidity`,`lastSslValidityNotification`,`domainValidity`,`lastDomainValidityNotification`,`lastDomainValidityCheck`,`whoIsRaw`,`httpCode`,`pingResult`,`wifiOnly`,`mobileOnly`,`wifiSsid`,`minBandWidth`,`statusError`,`updatedAt`,`createdAt`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                // 8 placeholders. As with `servers`, a 0 at position 8 reaches `id` as NULL.
                return "INSERT OR ABORT INTO `server_histories` (`serverId`,`status`,`latency`,`httpCode`,`pingResult`,`statusError`,`createdAt`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Positions are 1-based and must follow the column list in createQuery(). Inserting, removing or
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
                Intrinsics.checkNotNullParameter(serverType, "status");
                // `type` is required: toString() on a null type throws NullPointerException before
                // any column is bound.
                String server_type = serverType.toString();
                if (server_type == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, server_type);
                }
                String str = serverEntity.name;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = serverEntity.url;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = serverEntity.folder;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                HttpMethod httpMethod = serverEntity.method;
                serverDaoImpl.httpMethodConverter.getClass();
                // Unlike `type`, `method` may be null and then binds NULL at position 5.
                String http_method = httpMethod != null ? httpMethod.toString() : null;
                if (http_method == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, http_method);
                }
                Integer num = serverEntity.port;
                if (num == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, num.intValue());
                }
                Integer num2 = serverEntity.ttl;
                if (num2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, num2.intValue());
                }
                Integer num3 = serverEntity.packetSize;
                if (num3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, num3.intValue());
                }
                TransportProtocol transportProtocol = serverEntity.transportProtocol;
                serverDaoImpl.transportProtocolConverter.getClass();
                String transport_protocol = transportProtocol != null ? transportProtocol.toString() : null;
                if (transport_protocol == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, transport_protocol);
                }
                Boolean bool = serverEntity.isIpV6;
                // A Boolean keeps three states: true is 1, false is 0, and null stays NULL rather
                // than being read as false.
                Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, valueOf.intValue());
                }
                ArrayList<Integer> list = serverEntity.validHttpCodes;
                serverDaoImpl.stringListConverter.getClass();
                Intrinsics.checkNotNullParameter(list, "list");
                // Position 11 has no null branch, so validHttpCodes is always bound as text. An
                // empty list still takes this path.
                statement.bindString(11, StringListConverter.fromList(list));
                String str4 = serverEntity.checkContent;
                if (str4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, str4);
                }
                Boolean bool2 = serverEntity.checkSslValidity;
                Integer valueOf2 = bool2 == null ? null : Integer.valueOf(bool2.booleanValue() ? 1 : 0);
                if (valueOf2 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, valueOf2.intValue());
                }
                Boolean bool3 = serverEntity.checkDomainValidity;
                Integer valueOf3 = bool3 != null ? Integer.valueOf(bool3.booleanValue() ? 1 : 0) : null;
                if (valueOf3 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, valueOf3.intValue());
                }
                ServerStatus serverStatus = serverEntity.status;
                serverDaoImpl.statusConverter.getClass();
                Intrinsics.checkNotNullParameter(serverStatus, "status");
                // `status` is required in the same way as `type`: a null status throws on
                // toString().
                String sslStatus = serverStatus.toString();
                if (sslStatus == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, sslStatus);
                }
                Long latency = serverEntity.latency;
                if (latency == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, latency.longValue());
                }
                Date date = serverEntity.sslValidity;
                serverDaoImpl.dateConverter.getClass();
                // Every Date column from here through position 31 is stored as a Long timestamp. A
                // null timestamp binds NULL.
                Long sslValidityTime = DateConverter.toTimestamp(date);
                if (sslValidityTime == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, sslValidityTime.longValue());
                }
                Long lastSslNotificationTime = DateConverter.toTimestamp(serverEntity.lastSslValidityNotification);
                if (lastSslNotificationTime == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, lastSslNotificationTime.longValue());
                }
                Long domainValidityTime = DateConverter.toTimestamp(serverEntity.domainValidity);
                if (domainValidityTime == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, domainValidityTime.longValue());
                }
                Long lastDomainNotificationTime = DateConverter.toTimestamp(serverEntity.lastDomainValidityNotification);
                if (lastDomainNotificationTime == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, lastDomainNotificationTime.longValue());
                }
                Long lastDomainCheckTime = DateConverter.toTimestamp(serverEntity.lastDomainValidityCheck);
                if (lastDomainCheckTime == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, lastDomainCheckTime.longValue());
                }
                String str5 = serverEntity.whoIsRaw;
                if (str5 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, str5);
                }
                Integer num4 = serverEntity.httpCode;
                if (num4 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, num4.intValue());
                }
                String str6 = serverEntity.pingResult;
                if (str6 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, str6);
                }
                // wifiOnly and mobileOnly are primitive booleans, so positions 25 and 26 are never
                // NULL, only 1 or 0.
                statement.bindLong(25, serverEntity.wifiOnly ? 1L : 0L);
                statement.bindLong(26, serverEntity.mobileOnly ? 1L : 0L);
                String str7 = serverEntity.wifiSsid;
                if (str7 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, str7);
                }
                // minBandWidth is bound directly with no null branch.
                statement.bindLong(28, serverEntity.minBandWidth);
                String str8 = serverEntity.statusError;
                if (str8 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, str8);
                }
                Long updatedAtTime = DateConverter.toTimestamp(serverEntity.updatedAt);
                if (updatedAtTime == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, updatedAtTime.longValue());
                }
                Long createdAtTime = DateConverter.toTimestamp(serverEntity.createdAt);
                if (createdAtTime == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, createdAtTime.longValue());
                }
                // The last position is the `id` column of the SQL, filled from `version`. A value
                // of 0 becomes NULL through nullif, for example a new entity whose `version` is
                // still 0.
                statement.bindLong(32, serverEntity._id);
                return;
            default:
                ServerHistoryEntity serverHistoryEntity = (ServerHistoryEntity) obj;
                // serverId is bound unconditionally at position 1. A history row always carries a
                // server reference value.
                statement.bindLong(1, serverHistoryEntity.serverId);
                ServerHistoryDao serverHistoryDao = (ServerHistoryDao) this.dao;
                ServerStatus serverStatus2 = serverHistoryEntity.status;
                serverHistoryDao.statusConverter.getClass();
                // A null status throws here before positions 2 to 8 are bound.
                Intrinsics.checkNotNullParameter(serverStatus2, "status");
                String ssl_status = serverStatus2.toString();
                if (ssl_status == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, ssl_status);
                }
                Long historyLatency = serverHistoryEntity.latency;
                if (historyLatency == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, historyLatency.longValue());
                }
                Integer num5 = serverHistoryEntity.httpCode;
                if (num5 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, num5.intValue());
                }
                String str9 = serverHistoryEntity.pingResult;
                if (str9 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str9);
                }
                String str10 = serverHistoryEntity.statusError;
                if (str10 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str10);
                }
                serverHistoryDao.dateConverter.getClass();
                Long historyCreatedAtTime = DateConverter.toTimestamp(serverHistoryEntity.createdAt);
                if (historyCreatedAtTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, historyCreatedAtTime.longValue());
                }
                // Position 8 feeds `id` through nullif, so a `sequence` of 0 is inserted as NULL.
                statement.bindLong(8, serverHistoryEntity.sequence);
                return;
        }
    }
}
