/*
 * Builds the INSERT SQL and binds one entity's fields for one of two tables, chosen by `kind`: 0
 * targets `servers`, and any other value targets `server_histories`. Room's EntityInsertionAdapter
 * prepares the statement from createQuery(). ServerWriteTask then acquires it, calls bind() with a
 * ServerEntity and runs executeInsert(). Each nullable field becomes SQL NULL, Booleans become 1
 * or 0, and dates become longs via DateConverter. Enums are stored as their toString() text.
 */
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

public final class ServerInsertAdapter extends EntityInsertionAdapter {
    /**
     * Checked with a switch in both createQuery() and bind(), so 0 selects the servers branch and
     * every other value, such as 1 or -1, selects the history branch.
     */
    public final int kind;
    public final Object dao;

    /**
     * `dao` must be a ServerDaoImpl when kind is 0 and a ServerHistoryDao otherwise, because bind()
     * casts it on that basis. A mismatch fails with ClassCastException at bind time, not here.
     */
    public ServerInsertAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes SQLite stop the statement on a constraint conflict and report an error,
        // so executeInsert() throws instead of replacing or skipping the row.
        switch (this.kind) {
            case 0:
                // 32 placeholders, in the same order bind() binds positions 1 to 32. Only the last
                // goes through nullif, so a bound 0 reaches `id` as NULL instead of a literal 0.
                return "INSERT OR ABORT INTO `servers` (`type`,`name`,`url`,`folder`,`method`,`port`,`ttl`,`packetSize`,`transportProtocol`,`isIpV6`,`validHttpCodes`,`checkContent`,`checkSslValidity`,`checkDomainValidity`,`status`,`latency`,`sslValidity`,`lastSslValidityNotification`,`domainValidity`,`lastDomainValidityNotification`,`lastDomainValidityCheck`,`whoIsRaw`,`httpCode`,`pingResult`,`wifiOnly`,`mobileOnly`,`wifiSsid`,`minBandWidth`,`statusError`,`updatedAt`,`createdAt`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                // Eight placeholders; position 8 is filled from the entity's `sequence`, and
                // nullif turns a 0 there into NULL for `id`.
                return "INSERT OR ABORT INTO `server_histories` (`serverId`,`status`,`latency`,`httpCode`,`pingResult`,`statusError`,`createdAt`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Positions are 1-based and must follow the column list in createQuery(). Inserting, removing or
        // reordering a column means renumbering every later position here and in
        // ServerUpdateAdapter. The `entity` cast must match `kind`.
        switch (this.kind) {
            case 0:
                // The cast fails with ClassCastException if a non-server entity reaches this
                // branch, before anything is bound.
                ServerEntity serverEntity = (ServerEntity) entity;
                ServerDaoImpl serverDaoImpl = (ServerDaoImpl) this.dao;
                ServerType serverType = serverEntity.type;
                serverDaoImpl.serverTypeConverter.getClass();
                // Throws NullPointerException when `type` is null, so such an entity aborts the
                // insert here, and position 1 gets NULL only if toString() itself returns null.
                Intrinsics.checkNotNullParameter(serverType, "status");
                String typeValue = serverType.toString();
                if (typeValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, typeValue);
                }
                String name = serverEntity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String url = serverEntity.url;
                if (url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, url);
                }
                String folder = serverEntity.folder;
                if (folder == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, folder);
                }
                HttpMethod httpMethod = serverEntity.method;
                serverDaoImpl.httpMethodConverter.getClass();
                // `method` may be null; it is then stored as NULL rather than failing as `type`
                // does.
                String methodValue = httpMethod != null ? httpMethod.toString() : null;
                if (methodValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, methodValue);
                }
                Integer port = serverEntity.port;
                if (port == null) {
                    statement.bindNull(6);
                } else {
                    // The Integer is unboxed and widened to long; for example, port 8080 is bound
                    // as 8080L.
                    statement.bindLong(6, port.intValue());
                }
                Integer ttl = serverEntity.ttl;
                if (ttl == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, ttl.intValue());
                }
                Integer packetSize = serverEntity.packetSize;
                if (packetSize == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, packetSize.intValue());
                }
                TransportProtocol transportProtocol = serverEntity.transportProtocol;
                serverDaoImpl.transportProtocolConverter.getClass();
                String protocolValue = transportProtocol != null ? transportProtocol.toString() : null;
                if (protocolValue == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, protocolValue);
                }
                Boolean isIpV6 = serverEntity.isIpV6;
                // A Boolean keeps three states in the column: true is bound as 1, false as 0, and
                // null as NULL.
                Integer isIpV6Value = isIpV6 == null ? null : Integer.valueOf(isIpV6.booleanValue() ? 1 : 0);
                if (isIpV6Value == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, isIpV6Value.intValue());
                }
                ArrayList<Integer> validHttpCodes = serverEntity.validHttpCodes;
                serverDaoImpl.stringListConverter.getClass();
                // validHttpCodes is required: a null list throws here, and position 11 never gets
                // NULL.
                Intrinsics.checkNotNullParameter(validHttpCodes, "list");
                // The whole list is stored in a single text column, in the format produced by
                // StringListConverter.fromList.
                statement.bindString(11, StringListConverter.fromList(validHttpCodes));
                String checkContent = serverEntity.checkContent;
                if (checkContent == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, checkContent);
                }
                Boolean checkSslValidity = serverEntity.checkSslValidity;
                Integer checkSslValue = checkSslValidity == null ? null : Integer.valueOf(checkSslValidity.booleanValue() ? 1 : 0);
                if (checkSslValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, checkSslValue.intValue());
                }
                Boolean checkDomainValidity = serverEntity.checkDomainValidity;
                // Same three-state mapping as positions 10 and 13. The validity queries in
                // ServerDaoImpl match only a stored 1.
                Integer checkDomainValue = checkDomainValidity != null ? Integer.valueOf(checkDomainValidity.booleanValue() ? 1 : 0) : null;
                if (checkDomainValue == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, checkDomainValue.intValue());
                }
                ServerStatus serverStatus = serverEntity.status;
                serverDaoImpl.statusConverter.getClass();
                // Like `type`, a null status throws before position 15 is bound.
                Intrinsics.checkNotNullParameter(serverStatus, "status");
                String statusValue = serverStatus.toString();
                if (statusValue == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, statusValue);
                }
                Long latency = serverEntity.latency;
                if (latency == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, latency.longValue());
                }
                Date sslValidity = serverEntity.sslValidity;
                serverDaoImpl.dateConverter.getClass();
                // A null result from toTimestamp binds NULL; the same pattern repeats for every
                // date column through position 31.
                Long sslValidityTime = DateConverter.toTimestamp(sslValidity);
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
                String whoIsRaw = serverEntity.whoIsRaw;
                if (whoIsRaw == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, whoIsRaw);
                }
                Integer httpCode = serverEntity.httpCode;
                if (httpCode == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, httpCode.intValue());
                }
                String pingResult = serverEntity.pingResult;
                if (pingResult == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, pingResult);
                }
                // wifiOnly and mobileOnly are primitive booleans, so these columns always get 1 or
                // 0, never NULL.
                statement.bindLong(25, serverEntity.wifiOnly ? 1L : 0L);
                statement.bindLong(26, serverEntity.mobileOnly ? 1L : 0L);
                String wifiSsid = serverEntity.wifiSsid;
                if (wifiSsid == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, wifiSsid);
                }
                // minBandWidth is bound directly, with no null branch.
                statement.bindLong(28, serverEntity.minBandWidth);
                String statusError = serverEntity.statusError;
                if (statusError == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, statusError);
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
                // The last position is the `id` column of the SQL, filled from `_id`. A value
                // of 0 becomes NULL through nullif, for example a new entity whose `_id` is
                // still 0.
                statement.bindLong(32, serverEntity._id);
                // Returning here keeps the servers branch from running on into the history branch
                // below.
                return;
            default:
                ServerHistoryEntity serverHistoryEntity = (ServerHistoryEntity) entity;
                // serverId is bound before the dao cast, so a wrong dao type fails only after
                // position 1 is already set.
                statement.bindLong(1, serverHistoryEntity.serverId);
                // Only this branch casts `dao` to ServerHistoryDao; its converters supply the
                // status and date handling for history rows.
                ServerHistoryDao serverHistoryDao = (ServerHistoryDao) this.dao;
                ServerStatus historyStatus = serverHistoryEntity.status;
                serverHistoryDao.statusConverter.getClass();
                // A null history status throws here, aborting the insert before positions 2 to 8
                // are bound.
                Intrinsics.checkNotNullParameter(historyStatus, "status");
                String historyStatusValue = historyStatus.toString();
                if (historyStatusValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, historyStatusValue);
                }
                Long historyLatency = serverHistoryEntity.latency;
                if (historyLatency == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, historyLatency.longValue());
                }
                Integer historyHttpCode = serverHistoryEntity.httpCode;
                if (historyHttpCode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, historyHttpCode.intValue());
                }
                String historyPingResult = serverHistoryEntity.pingResult;
                if (historyPingResult == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, historyPingResult);
                }
                String historyStatusError = serverHistoryEntity.statusError;
                if (historyStatusError == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, historyStatusError);
                }
                serverHistoryDao.dateConverter.getClass();
                // The history row keeps only its creation time; a null createdAt is stored as
                // NULL.
                Long historyCreatedAtTime = DateConverter.toTimestamp(serverHistoryEntity.createdAt);
                if (historyCreatedAtTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, historyCreatedAtTime.longValue());
                }
                // Position 8 feeds nullif, so a sequence of 0 reaches `id` as NULL and any other
                // value is inserted as given.
                statement.bindLong(8, serverHistoryEntity.sequence);
                return;
        }
    }
}
