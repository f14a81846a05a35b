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

/**
 * Binds every column of a ServerEntity into UPDATE OR ABORT on `servers`, matching the row by
 * `id`.
 */
public final class ServerUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final ServerDaoImpl dao;

    public ServerUpdateAdapter(ServerDaoImpl serverDaoImpl, RoomDatabase serverDatabase) {
        super(serverDatabase);
        this.dao = serverDaoImpl;
    }

    @Override
    public final String createQuery() {
        // 33 placeholders: 32 in SET, in the same order as the insert, plus the WHERE key at 33.
        // Unlike the insert there is no nullif, so `id` is set to the bound value as is. If no row
        // has that `id`, nothing changes.
        return "UPDATE OR ABORT `servers` SET `type` = ?,`name` = ?,`url` = ?,`folder` = ?,`method` = ?,`port` = ?,`ttl` = ?,`packetSize` = ?,`transportProtocol` = ?,`isIpV6` = ?,`validHttpCodes` = ?,`checkContent` = ?,`checkSslValidity` = ?,`checkDomainValidity` = ?,`status` = ?,`latency` = ?,`sslValidity` = ?,`lastSslValidityNotification` = ?,`domainValidity` = ?,`lastDomainValidityNotification` = ?,`lastDomainValidityCheck` = ?,`whoIsRaw` = ?,`httpCode` = ?,`pingResult` = ?,`wifiOnly` = ?,`mobileOnly` = ?,`wifiSsid` = ?,`minBandWidth` = ?,`statusError` = ?,`updatedAt` = ?,`createdAt` = ?,`id` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ServerEntity serverEntity = (ServerEntity) obj;
        ServerDaoImpl serverDaoImpl = this.dao;
        ServerType serverType = serverEntity.type;
        serverDaoImpl.serverTypeConverter.getClass();
        // `type` is required: a null type throws on toString() before anything is bound.
        Intrinsics.checkNotNullParameter(serverType, "status");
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
        // A null Boolean stays NULL. It is not turned into 0.
        Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
        if (valueOf == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, valueOf.intValue());
        }
        ArrayList<Integer> list = serverEntity.validHttpCodes;
        serverDaoImpl.stringListConverter.getClass();
        Intrinsics.checkNotNullParameter(list, "list");
        // Position 11 has no null branch and is always bound as text.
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
        // `status` is required here just as `type` is.
        Intrinsics.checkNotNullParameter(serverStatus, "status");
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
        // Primitive flags: these are always 1 or 0, never NULL.
        statement.bindLong(25, serverEntity.wifiOnly ? 1L : 0L);
        statement.bindLong(26, serverEntity.mobileOnly ? 1L : 0L);
        String str7 = serverEntity.wifiSsid;
        if (str7 == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, str7);
        }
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
        // Positions 32 and 33 take the same value, so SET writes back the `id` the WHERE clause
        // matched and the row keeps its key.
        statement.bindLong(32, serverEntity._id);
        statement.bindLong(33, serverEntity._id);
    }
}
