/*
 * Writes every column of one `servers` row back to the database, matched by its id. Room's
 * EntityDeletionOrUpdateAdapter builds the statement from createQuery(). ServerWriteTask's default
 * branch calls handle(), which binds each entity through bind() and runs the UPDATE inside that
 * task's transaction. Positions 1 to 32 use the same order and the same null, Boolean and date
 * rules as ServerInsertAdapter's servers branch, and position 33 feeds the WHERE clause.
 */
package app.database.server;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

import util.DateConverter;

public final class ServerUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Used only to reach the converter fields while binding.
     */
    public final ServerDaoImpl dao;

    public ServerUpdateAdapter(ServerDaoImpl serverDaoImpl, RoomDatabase database) {
        super(database);
        this.dao = serverDaoImpl;
    }

    @Override
    public final String createQuery() {
        // OR ABORT stops the statement on a constraint conflict and raises an error. A WHERE that
        // matches no row changes nothing and raises no error, so an entity whose `_id` is not in
        // the table is left unsaved.
        return "UPDATE OR ABORT `servers` SET `type` = ?,`name` = ?,`url` = ?,`folder` = ?,`method` = ?,`port` = ?,`ttl` = ?,`packetSize` = ?,`transportProtocol` = ?,`isIpV6` = ?,`validHttpCodes` = ?,`checkContent` = ?,`checkSslValidity` = ?,`checkDomainValidity` = ?,`status` = ?,`latency` = ?,`sslValidity` = ?,`lastSslValidityNotification` = ?,`domainValidity` = ?,`lastDomainValidityNotification` = ?,`lastDomainValidityCheck` = ?,`whoIsRaw` = ?,`httpCode` = ?,`pingResult` = ?,`wifiOnly` = ?,`mobileOnly` = ?,`wifiSsid` = ?,`minBandWidth` = ?,`statusError` = ?,`updatedAt` = ?,`createdAt` = ?,`id` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException if anything but a ServerEntity is handed to the
        // adapter.
        ServerEntity serverEntity = (ServerEntity) entity;
        ServerDaoImpl serverDaoImpl = this.dao;
        ServerType serverType = serverEntity.type;
        serverDaoImpl.serverTypeConverter.getClass();
        // A null type throws NullPointerException here, so the row is not updated at all.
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
        // A null method is written as NULL, clearing the column.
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
            // Unboxed and widened to long; a null port overwrites the stored value with NULL.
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
        // A null Boolean writes NULL, true writes 1 and false writes 0.
        Integer isIpV6Value = isIpV6 == null ? null : Integer.valueOf(isIpV6.booleanValue() ? 1 : 0);
        if (isIpV6Value == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, isIpV6Value.intValue());
        }
        ArrayList<Integer> validHttpCodes = serverEntity.validHttpCodes;
        serverDaoImpl.stringListConverter.getClass();
        // validHttpCodes must be non-null; a null list stops the update here.
        Intrinsics.checkNotNullParameter(validHttpCodes, "list");
        statement.bindString(11, StringListConverter.fromList(validHttpCodes));
        String checkContent = serverEntity.checkContent;
        if (checkContent == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, checkContent);
        }
        Boolean checkSslValidity = serverEntity.checkSslValidity;
        // This flag feeds getSslValidityServers, so writing false or null drops the server from
        // that list.
        Integer checkSslValue = checkSslValidity == null ? null : Integer.valueOf(checkSslValidity.booleanValue() ? 1 : 0);
        if (checkSslValue == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, checkSslValue.intValue());
        }
        Boolean checkDomainValidity = serverEntity.checkDomainValidity;
        Integer checkDomainValue = checkDomainValidity != null ? Integer.valueOf(checkDomainValidity.booleanValue() ? 1 : 0) : null;
        if (checkDomainValue == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, checkDomainValue.intValue());
        }
        ServerStatus serverStatus = serverEntity.status;
        serverDaoImpl.statusConverter.getClass();
        // A null status throws before position 15 is bound.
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
        // The date columns from position 17 to 31 follow this pattern: toTimestamp, then NULL when
        // it yields null.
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
        // Primitive booleans always write 1 or 0.
        statement.bindLong(25, serverEntity.wifiOnly ? 1L : 0L);
        statement.bindLong(26, serverEntity.mobileOnly ? 1L : 0L);
        String wifiSsid = serverEntity.wifiSsid;
        if (wifiSsid == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, wifiSsid);
        }
        // minBandWidth is written as given, with no null case.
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
        // The SET clause writes `id` from `_id` as well, so every update leaves the row's key
        // unchanged. Unlike the insert, there is no nullif here, so a 0 is written as 0.
        statement.bindLong(32, serverEntity._id);
        // Position 33 is the WHERE key; with `_id` 7, only the row whose id is 7 is updated.
        statement.bindLong(33, serverEntity._id);
    }
}
