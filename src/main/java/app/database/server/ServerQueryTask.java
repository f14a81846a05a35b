/*
 * Runs one prepared Room query on the database held by a ServerDaoImpl and turns the cursor into a
 * result object, with the branch chosen by the mode given to the constructor. Modes 1 and 2, and
 * any value outside 0 to 3, map each row to a ServerEntity by fixed column position. Mode 0 maps
 * only the first row, finding columns by name, and mode 3 collects column 0 of each row as
 * strings. Stored text and numbers go through the DAO's converters to become enums, three-state
 * booleans, integer lists and dates. Each path opens its own cursor and, in a finally block,
 * closes it and releases sqlQuery, so the query is spent once call() returns or throws.
 */
package app.database.server;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;

import converter.HttpMethodConverter;
import converter.ServerTypeConverter;
import converter.ServerStatusConverter;
import converter.TransportProtocolConverter;

import util.DateConverter;

import common.StringListConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import app.server.ServerStatus;

import server.model.ServerEntity;

/**
 * A Callable whose call() returns an Object whose runtime type depends on mode. Mode 0 gives a
 * ServerEntity or null, mode 3 gives an ArrayList of String, and every other mode gives an
 * ArrayList of ServerEntity. The caller has to cast the result to match the mode it passed in.
 */
public final class ServerQueryTask implements Callable {
    // Selects which query mapping call() runs
    public final int mode;
    /**
     * Supplies the RoomDatabase the query runs on and the converter instances. Every mapping path
     * reads dao.database and the converter fields when call() runs, not when the task is built.
     */
    public final ServerDaoImpl dao;
    /**
     * Prepared statement whose arguments are bound before the task is built. Each path releases it
     * in a finally block after closing its cursor, so the same task object should not be called a
     * second time.
     */
    public final RoomSQLiteQuery sqlQuery;

    /**
     * Stores the three values without checks. A null dao or sqlQuery only fails when call() first
     * uses it. mode is not range-checked because call() sends any unknown value to its positional
     * list branch.
     */
    public ServerQueryTask(ServerDaoImpl dao, RoomSQLiteQuery sqlQuery, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.sqlQuery = sqlQuery;
    }

    /**
     * Maps every row into a ServerEntity by column position. The query has to select, in this
     * order: type, name, url, folder, method, port, ttl, packetSize, transportProtocol, isIpV6,
     * validHttpCodes, checkContent, checkSslValidity, checkDomainValidity, status, latency,
     * sslValidity, lastSslValidityNotification, domainValidity, lastDomainValidityNotification,
     * lastDomainValidityCheck, whoIsRaw, httpCode, pingResult, wifiOnly, mobileOnly, wifiSsid,
     * minBandWidth, statusError, updatedAt, createdAt, and then the value for _id at 31.
     * readServerList and the default branch of call() read the same 32 positions the same way.
     */
    private final Object readServers() {
        // The database and date converter are copied into locals once per call, so the same
        // instances serve every row of this cursor.
        RoomDatabase database = dao.database;
        DateConverter dateConverter = dao.dateConverter;
        RoomSQLiteQuery query = sqlQuery;
        // DBUtil.query with false does not copy the cursor into memory, and null passes no
        // cancellation signal. Rows are read live from this cursor until it is closed in the
        // finally block.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // getCount() only sets the starting capacity. An empty result still returns an empty
            // list, not null.
            ArrayList<ServerEntity> items = new ArrayList<>(cursor.getCount());
            // A new cursor sits before the first row, so moveToNext() visits each row exactly once
            // and returns false after the last one.
            while (cursor.moveToNext()) {
                String typeValue;
                // Cursor.getInt and getLong return 0 for a NULL column, so each nullable column is
                // tested with isNull first. This keeps NULL distinct from a stored 0, and string
                // columns follow the same pattern for uniformity.
                if (cursor.isNull(0)) {
                    typeValue = null;
                } else {
                    typeValue = cursor.getString(0);
                }

                // getClass() is called only for its null check. If the DAO's converter field is
                // null it throws NullPointerException here, before the static fromString runs. The
                // same idiom precedes every converter call below.
                dao.serverTypeConverter.getClass();
                // The type text, or null, becomes a ServerType through the static converter. What
                // it returns for null or unrecognised text is decided inside ServerTypeConverter,
                // not here.
                ServerType serverType = ServerTypeConverter.fromString(typeValue);
                String name;
                if (cursor.isNull(1)) {
                    name = null;
                } else {
                    name = cursor.getString(1);
                }
                String url;
                if (cursor.isNull(2)) {
                    url = null;
                } else {
                    url = cursor.getString(2);
                }
                String folder;
                if (cursor.isNull(3)) {
                    folder = null;
                } else {
                    folder = cursor.getString(3);
                }
                String methodValue;
                if (cursor.isNull(4)) {
                    methodValue = null;
                } else {
                    methodValue = cursor.getString(4);
                }

                dao.httpMethodConverter.getClass();
                // Column 4 text becomes an HttpMethod the same way. A NULL method column reaches
                // fromString as null.
                HttpMethod httpMethod = HttpMethodConverter.fromString(methodValue);
                Integer port;
                if (cursor.isNull(5)) {
                    port = null;
                } else {
                    // Reading into an Integer keeps a NULL port as null. Without the isNull test,
                    // getInt would turn NULL into port 0.
                    port = cursor.getInt(5);
                }
                Integer ttl;
                if (cursor.isNull(6)) {
                    ttl = null;
                } else {
                    // ttl and packetSize in columns 6 and 7 follow the same nullable Integer
                    // pattern as port.
                    ttl = cursor.getInt(6);
                }
                Integer packetSize;
                if (cursor.isNull(7)) {
                    packetSize = null;
                } else {
                    packetSize = cursor.getInt(7);
                }
                String protocolValue;
                if (cursor.isNull(8)) {
                    protocolValue = null;
                } else {
                    protocolValue = cursor.getString(8);
                }

                dao.transportProtocolConverter.getClass();
                // Column 8 text becomes a TransportProtocol through its converter, with null
                // passed through unchanged.
                TransportProtocol transportProtocol = TransportProtocolConverter.fromString(protocolValue);
                Integer isIpV6Value;
                if (cursor.isNull(9)) {
                    isIpV6Value = null;
                } else {
                    isIpV6Value = cursor.getInt(9);
                }
                Boolean isIpV6;
                if (isIpV6Value == null) {
                    isIpV6 = null;
                } else {
                    // isIpV6 is stored as an integer and becomes a three-state Boolean. NULL gives
                    // null, 0 gives false, and any other value, for example 1 or 2, gives true.
                    isIpV6 = isIpV6Value.intValue() != 0;
                }

                String validHttpCodesValue;
                if (cursor.isNull(10)) {
                    validHttpCodesValue = null;
                } else {
                    validHttpCodesValue = cursor.getString(10);
                }

                dao.stringListConverter.getClass();

                // validHttpCodes is stored as one string and split into a list by
                // StringListConverter.parse. A NULL column reaches parse as null.
                ArrayList<Integer> validHttpCodes = StringListConverter.parse(validHttpCodesValue);
                String checkContent;
                if (cursor.isNull(11)) {
                    checkContent = null;
                } else {
                    checkContent = cursor.getString(11);
                }
                Integer checkSslValidityValue;
                if (cursor.isNull(12)) {
                    checkSslValidityValue = null;
                } else {
                    checkSslValidityValue = cursor.getInt(12);
                }
                Boolean checkSslValidity;
                if (checkSslValidityValue == null) {
                    checkSslValidity = null;
                } else {
                    // checkSslValidity uses the same three-state rule as isIpV6. A row holding 0
                    // yields false, 1 yields true, and NULL yields null.
                    checkSslValidity = checkSslValidityValue.intValue() != 0;
                }
                Integer checkDomainValidityValue;
                if (cursor.isNull(13)) {
                    checkDomainValidityValue = null;
                } else {
                    checkDomainValidityValue = cursor.getInt(13);
                }
                Boolean checkDomainValidity;
                if (checkDomainValidityValue == null) {
                    checkDomainValidity = null;
                } else {
                    // checkDomainValidity in column 13 is converted the same way, so both check
                    // flags can be null on rows where they were never stored.
                    checkDomainValidity = checkDomainValidityValue.intValue() != 0;
                }
                String statusValue;
                if (cursor.isNull(14)) {
                    statusValue = null;
                } else {
                    statusValue = cursor.getString(14);
                }

                dao.statusConverter.getClass();
                // Column 14 text becomes a ServerStatus through the status converter, so the
                // stored spelling must be one the converter accepts.
                ServerStatus serverStatus = ServerStatusConverter.fromString(statusValue);
                Long latency;
                if (cursor.isNull(15)) {
                    latency = null;
                } else {
                    // latency is read as a long and boxed, so a NULL latency stays null instead of
                    // reading as 0.
                    latency = cursor.getLong(15);
                }
                Long sslValidityValue;
                if (cursor.isNull(16)) {
                    sslValidityValue = null;
                } else {
                    sslValidityValue = cursor.getLong(16);
                }

                dateConverter.getClass();
                // Columns 16 to 20 hold longs that DateConverter.toDate turns into Date objects.
                // When a column is NULL, toDate receives null, and its handling of that case lives
                // in DateConverter.
                Date sslValidity = DateConverter.toDate(sslValidityValue);
                Long lastSslValidityNotificationValue;
                if (cursor.isNull(17)) {
                    lastSslValidityNotificationValue = null;
                } else {
                    lastSslValidityNotificationValue = cursor.getLong(17);
                }

                dateConverter.getClass();
                Date lastSslValidityNotification = DateConverter.toDate(lastSslValidityNotificationValue);
                Long domainValidityValue;
                if (cursor.isNull(18)) {
                    domainValidityValue = null;
                } else {
                    domainValidityValue = cursor.getLong(18);
                }

                dateConverter.getClass();
                Date domainValidity = DateConverter.toDate(domainValidityValue);
                Long lastDomainValidityNotificationValue;
                if (cursor.isNull(19)) {
                    lastDomainValidityNotificationValue = null;
                } else {
                    lastDomainValidityNotificationValue = cursor.getLong(19);
                }

                dateConverter.getClass();
                Date lastDomainValidityNotification = DateConverter.toDate(lastDomainValidityNotificationValue);
                Long lastDomainValidityCheckValue;
                if (cursor.isNull(20)) {
                    lastDomainValidityCheckValue = null;
                } else {
                    lastDomainValidityCheckValue = cursor.getLong(20);
                }

                dateConverter.getClass();
                Date lastDomainValidityCheck = DateConverter.toDate(lastDomainValidityCheckValue);
                String whoIsRaw;
                if (cursor.isNull(21)) {
                    whoIsRaw = null;
                } else {
                    whoIsRaw = cursor.getString(21);
                }
                Integer httpCode;
                if (cursor.isNull(22)) {
                    httpCode = null;
                } else {
                    // httpCode is a nullable Integer, so a row with no stored code gives null
                    // rather than 0.
                    httpCode = cursor.getInt(22);
                }
                String pingResult;
                if (cursor.isNull(23)) {
                    pingResult = null;
                } else {
                    pingResult = cursor.getString(23);
                }
                // wifiOnly and mobileOnly are read without an isNull test. A NULL there reads as 0
                // and gives false, while any nonzero value, such as 1 or 7, gives true.
                boolean wifiOnly = cursor.getInt(24) != 0;
                boolean mobileOnly = cursor.getInt(25) != 0;
                String wifiSsid;
                if (cursor.isNull(26)) {
                    wifiSsid = null;
                } else {
                    wifiSsid = cursor.getString(26);
                }
                // minBandWidth is a primitive int with no NULL check, so a NULL column becomes 0.
                int minBandWidth = cursor.getInt(27);
                String statusError;
                if (cursor.isNull(28)) {
                    statusError = null;
                } else {
                    statusError = cursor.getString(28);
                }
                Long updatedAtValue;
                if (cursor.isNull(29)) {
                    updatedAtValue = null;
                } else {
                    updatedAtValue = cursor.getLong(29);
                }

                dateConverter.getClass();
                // updatedAt in column 29 goes through the same long-to-Date conversion as the
                // validity dates above.
                Date updatedAt = DateConverter.toDate(updatedAtValue);
                Long createdAtValue;
                if (cursor.isNull(30)) {
                    createdAtValue = null;
                } else {
                    createdAtValue = cursor.getLong(30);
                }

                dateConverter.getClass();
                // The createdAt Date is converted inline as the last constructor argument, and the
                // getClass() call just above is its null check. The 31 arguments must match
                // ServerEntity's constructor order exactly, because several neighbours share a
                // type and a swap would still compile.
                ServerEntity serverEntity = new ServerEntity(serverType, name, url, folder, httpMethod, port, ttl,
                        packetSize, transportProtocol, isIpV6,
                        validHttpCodes, checkContent, checkSslValidity, checkDomainValidity, serverStatus, latency, sslValidity,
                        lastSslValidityNotification, domainValidity, lastDomainValidityNotification, lastDomainValidityCheck, whoIsRaw,
                        httpCode, pingResult,
                        wifiOnly, mobileOnly, wifiSsid, minBandWidth, statusError, updatedAt, DateConverter.toDate(createdAtValue));
                // Column 31 goes into _id. Positions 0 to 30 feed the constructor in the order
                // its arguments are listed. Any change to the query's select list has to shift
                // these indices and the constructor arguments together, or values land in the
                // wrong fields without any error.
                int idColumn = 31;
                serverEntity._id = cursor.getInt(idColumn);
                // Rows are appended in cursor order, so the list keeps whatever ordering the
                // query's SQL imposes.
                items.add(serverEntity);
            }
            return items;
        } finally {
            // The finally block runs on a normal return and on any exception from the cursor, a
            // converter or the constructor. In both cases the cursor is closed and then the query
            // is released.
            cursor.close();
            query.release();
        }
    }

    /**
     * Reached through mode 2. Builds an ArrayList of ServerEntity from sqlQuery by reading
     * positions 0 to 31 in the order listed above readServers. Each NULL column is handled the
     * same way there, and the same converters are used.
     */
    private final Object readServerList() {
        RoomDatabase database = dao.database;
        DateConverter dateConverter = dao.dateConverter;
        RoomSQLiteQuery query = sqlQuery;
        // The cursor is read live, without copying and without a cancellation signal, like the
        // other paths.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The list is presized from the row count, and a query with no rows returns an empty
            // list.
            ArrayList<ServerEntity> servers = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String typeValue;
                if (cursor.isNull(0)) {
                    typeValue = null;
                } else {
                    typeValue = cursor.getString(0);
                }

                dao.serverTypeConverter.getClass();
                // The converter null check just above throws before fromString if the DAO holds no
                // ServerType converter.
                ServerType serverType = ServerTypeConverter.fromString(typeValue);
                String name;
                if (cursor.isNull(1)) {
                    name = null;
                } else {
                    name = cursor.getString(1);
                }
                String url;
                if (cursor.isNull(2)) {
                    url = null;
                } else {
                    url = cursor.getString(2);
                }
                String folder;
                if (cursor.isNull(3)) {
                    folder = null;
                } else {
                    folder = cursor.getString(3);
                }
                String methodValue;
                if (cursor.isNull(4)) {
                    methodValue = null;
                } else {
                    methodValue = cursor.getString(4);
                }

                dao.httpMethodConverter.getClass();
                HttpMethod httpMethod = HttpMethodConverter.fromString(methodValue);
                Integer port;
                if (cursor.isNull(5)) {
                    port = null;
                } else {
                    // Nullable integer columns stay null when NULL, so 0 and a missing value
                    // remain different for port, ttl and packetSize.
                    port = cursor.getInt(5);
                }
                Integer ttl;
                if (cursor.isNull(6)) {
                    ttl = null;
                } else {
                    ttl = cursor.getInt(6);
                }
                Integer packetSize;
                if (cursor.isNull(7)) {
                    packetSize = null;
                } else {
                    packetSize = cursor.getInt(7);
                }
                String protocolValue;
                if (cursor.isNull(8)) {
                    protocolValue = null;
                } else {
                    protocolValue = cursor.getString(8);
                }

                dao.transportProtocolConverter.getClass();
                TransportProtocol transportProtocol = TransportProtocolConverter.fromString(protocolValue);
                Integer isIpV6Value;
                if (cursor.isNull(9)) {
                    isIpV6Value = null;
                } else {
                    isIpV6Value = cursor.getInt(9);
                }
                Boolean isIpV6;
                if (isIpV6Value == null) {
                    isIpV6 = null;
                } else {
                    // As in readServers, any nonzero stored integer gives true, 0 gives false, and
                    // NULL gives null.
                    isIpV6 = isIpV6Value.intValue() != 0;
                }

                String validHttpCodesValue;
                if (cursor.isNull(10)) {
                    validHttpCodesValue = null;
                } else {
                    validHttpCodesValue = cursor.getString(10);
                }

                dao.stringListConverter.getClass();

                // A NULL validHttpCodes column reaches StringListConverter.parse as null, as
                // described in readServers.
                ArrayList<Integer> validHttpCodes = StringListConverter.parse(validHttpCodesValue);
                String checkContent;
                if (cursor.isNull(11)) {
                    checkContent = null;
                } else {
                    checkContent = cursor.getString(11);
                }
                Integer checkSslValidityValue;
                if (cursor.isNull(12)) {
                    checkSslValidityValue = null;
                } else {
                    checkSslValidityValue = cursor.getInt(12);
                }
                Boolean checkSslValidity;
                if (checkSslValidityValue == null) {
                    checkSslValidity = null;
                } else {
                    checkSslValidity = checkSslValidityValue.intValue() != 0;
                }
                Integer checkDomainValidityValue;
                if (cursor.isNull(13)) {
                    checkDomainValidityValue = null;
                } else {
                    checkDomainValidityValue = cursor.getInt(13);
                }
                Boolean checkDomainValidity;
                if (checkDomainValidityValue == null) {
                    checkDomainValidity = null;
                } else {
                    checkDomainValidity = checkDomainValidityValue.intValue() != 0;
                }
                String statusValue;
                if (cursor.isNull(14)) {
                    statusValue = null;
                } else {
                    statusValue = cursor.getString(14);
                }

                dao.statusConverter.getClass();
                // Column 14 goes through the status converter, matching the other readers.
                ServerStatus serverStatus = ServerStatusConverter.fromString(statusValue);
                Long latency;
                if (cursor.isNull(15)) {
                    latency = null;
                } else {
                    latency = cursor.getLong(15);
                }
                Long sslValidityValue;
                if (cursor.isNull(16)) {
                    sslValidityValue = null;
                } else {
                    sslValidityValue = cursor.getLong(16);
                }

                dateConverter.getClass();
                // The five date columns 16 to 20 each pass their nullable long through
                // DateConverter.toDate.
                Date sslValidity = DateConverter.toDate(sslValidityValue);
                Long lastSslValidityNotificationValue;
                if (cursor.isNull(17)) {
                    lastSslValidityNotificationValue = null;
                } else {
                    lastSslValidityNotificationValue = cursor.getLong(17);
                }

                dateConverter.getClass();
                Date lastSslValidityNotification = DateConverter.toDate(lastSslValidityNotificationValue);
                Long domainValidityValue;
                if (cursor.isNull(18)) {
                    domainValidityValue = null;
                } else {
                    domainValidityValue = cursor.getLong(18);
                }

                dateConverter.getClass();
                Date domainValidity = DateConverter.toDate(domainValidityValue);
                Long lastDomainValidityNotificationValue;
                if (cursor.isNull(19)) {
                    lastDomainValidityNotificationValue = null;
                } else {
                    lastDomainValidityNotificationValue = cursor.getLong(19);
                }

                dateConverter.getClass();
                Date lastDomainValidityNotification = DateConverter.toDate(lastDomainValidityNotificationValue);
                Long lastDomainValidityCheckValue;
                if (cursor.isNull(20)) {
                    lastDomainValidityCheckValue = null;
                } else {
                    lastDomainValidityCheckValue = cursor.getLong(20);
                }

                dateConverter.getClass();
                Date lastDomainValidityCheck = DateConverter.toDate(lastDomainValidityCheckValue);
                String whoIsRaw;
                if (cursor.isNull(21)) {
                    whoIsRaw = null;
                } else {
                    whoIsRaw = cursor.getString(21);
                }
                Integer httpCode;
                if (cursor.isNull(22)) {
                    httpCode = null;
                } else {
                    httpCode = cursor.getInt(22);
                }
                String pingResult;
                if (cursor.isNull(23)) {
                    pingResult = null;
                } else {
                    pingResult = cursor.getString(23);
                }
                // No isNull test is made for these two flags, so NULL reads as 0 and gives false.
                boolean wifiOnly = cursor.getInt(24) != 0;
                boolean mobileOnly = cursor.getInt(25) != 0;
                String wifiSsid;
                if (cursor.isNull(26)) {
                    wifiSsid = null;
                } else {
                    wifiSsid = cursor.getString(26);
                }
                // A NULL minBandWidth becomes 0, because it is read straight into an int.
                int minBandWidth = cursor.getInt(27);
                String statusError;
                if (cursor.isNull(28)) {
                    statusError = null;
                } else {
                    statusError = cursor.getString(28);
                }
                Long updatedAtValue;
                if (cursor.isNull(29)) {
                    updatedAtValue = null;
                } else {
                    updatedAtValue = cursor.getLong(29);
                }

                dateConverter.getClass();
                Date updatedAt = DateConverter.toDate(updatedAtValue);
                Long createdAtValue;
                if (cursor.isNull(30)) {
                    createdAtValue = null;
                } else {
                    createdAtValue = cursor.getLong(30);
                }

                dateConverter.getClass();
                // The constructor arguments follow the same order as in readServers. Positions 0
                // to 30 map to these arguments one to one.
                ServerEntity serverEntity = new ServerEntity(serverType, name, url, folder, httpMethod, port, ttl,
                        packetSize, transportProtocol, isIpV6,
                        validHttpCodes, checkContent, checkSslValidity, checkDomainValidity, serverStatus, latency, sslValidity,
                        lastSslValidityNotification, domainValidity, lastDomainValidityNotification, lastDomainValidityCheck, whoIsRaw,
                        httpCode, pingResult,
                        wifiOnly, mobileOnly, wifiSsid, minBandWidth, statusError, updatedAt, DateConverter.toDate(createdAtValue));
                // Column 31 goes into _id, as in readServers. Positions 0 to 30 must line up
                // with the constructor argument order.
                int idColumn = 31;
                serverEntity._id = cursor.getInt(idColumn);
                // Rows are appended in cursor order.
                servers.add(serverEntity);
            }
            return servers;
        } finally {
            // The cursor is closed and the query released whether the loop finished or threw.
            cursor.close();
            query.release();
        }
    }

    /**
     * Dispatches on mode and returns that branch's result directly. Every case returns from inside
     * its own block, so nothing runs after the switch. Exceptions from the query, a column lookup
     * or a converter reach the caller after that branch's finally block has closed the cursor.
     */
    @Override
    public final Object call() {
        // Mode 0 reads one entity by column name, 1 goes to readServers, and 2 goes to
        // readServerList. Mode 3 returns column 0 as strings. Any other value, negative or above
        // 3, takes the positional list branch at the end.
        switch (mode) {
            case 0: {
                // Single server; columns are resolved by name
                RoomDatabase database = dao.database;
                DateConverter dateConverter = dao.dateConverter;
                RoomSQLiteQuery query = sqlQuery;
                // This branch also passes false and null, so rows come straight from the live
                // cursor.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // getColumnIndexOrThrow throws if the query has no column of that name. A
                    // query missing any of these 32 columns therefore fails here, before any row
                    // is read. The order of columns in the select list does not matter in this
                    // mode, unlike the positional branches.
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int folderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder");
                    int methodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "method");
                    int portIndex = CursorUtil.getColumnIndexOrThrow(cursor, "port");
                    int ttlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ttl");
                    int packetSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packetSize");
                    int transportProtocolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transportProtocol");
                    int isIpV6Index = CursorUtil.getColumnIndexOrThrow(cursor, "isIpV6");
                    int validHttpCodesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validHttpCodes");
                    int checkContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkContent");
                    int checkSslValidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkSslValidity");
                    int checkDomainValidityIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            "checkDomainValidity");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int latencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latency");
                    int sslValidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sslValidity");
                    int lastSslValidityNotificationIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lastSslValidityNotification");
                    int domainValidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "domainValidity");
                    int lastDomainValidityNotificationIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lastDomainValidityNotification");
                    int lastDomainValidityCheckIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lastDomainValidityCheck");
                    int whoIsRawIndex = CursorUtil.getColumnIndexOrThrow(cursor, "whoIsRaw");
                    int httpCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "httpCode");
                    int pingResultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pingResult");
                    int wifiOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifiOnly");
                    int mobileOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobileOnly");
                    int wifiSsidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifiSsid");
                    int minBandWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minBandWidth");
                    int statusErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusError");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // result stays null when the cursor has no rows, so an empty result returns
                    // null rather than throwing.
                    ServerEntity result = null;
                    // moveToFirst reads only the first row. Any further rows the query returns are
                    // ignored.
                    if(cursor.moveToFirst()) {
                        // This single ternary is the same null-or-string read that the other
                        // columns write out as if/else.
                        String typeValue = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);

                        dao.serverTypeConverter.getClass();
                        ServerType type = ServerTypeConverter.fromString(typeValue);
                        String name;
                        if(cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        String url;
                        if(cursor.isNull(urlIndex)) {
                            url = null;
                        } else {
                            url = cursor.getString(urlIndex);
                        }
                        String folder;
                        if(cursor.isNull(folderIndex)) {
                            folder = null;
                        } else {
                            folder = cursor.getString(folderIndex);
                        }
                        String methodValue;
                        if(cursor.isNull(methodIndex)) {
                            methodValue = null;
                        } else {
                            methodValue = cursor.getString(methodIndex);
                        }

                        dao.httpMethodConverter.getClass();
                        // The method text becomes an HttpMethod through the same converter used by
                        // the positional readers.
                        HttpMethod httpMethod = HttpMethodConverter.fromString(methodValue);
                        Integer port;
                        if(cursor.isNull(portIndex)) {
                            port = null;
                        } else {
                            port = cursor.getInt(portIndex);
                        }
                        Integer ttl;
                        if(cursor.isNull(ttlIndex)) {
                            ttl = null;
                        } else {
                            ttl = cursor.getInt(ttlIndex);
                        }
                        Integer packetSize;
                        if(cursor.isNull(packetSizeIndex)) {
                            packetSize = null;
                        } else {
                            packetSize = cursor.getInt(packetSizeIndex);
                        }
                        String protocolValue;
                        if(cursor.isNull(transportProtocolIndex)) {
                            protocolValue = null;
                        } else {
                            protocolValue = cursor.getString(transportProtocolIndex);
                        }

                        dao.transportProtocolConverter.getClass();
                        TransportProtocol transportProtocol = TransportProtocolConverter.fromString(protocolValue);
                        // isIpV6 is declared before its raw integer but converted the same
                        // three-state way: NULL gives null, 0 gives false, and nonzero gives true.
                        Boolean isIpV6;
                        Integer isIpV6Value;
                        if(cursor.isNull(isIpV6Index)) {
                            isIpV6Value = null;
                        } else {
                            isIpV6Value = cursor.getInt(isIpV6Index);
                        }
                        if(isIpV6Value == null) {
                            isIpV6 = null;
                        } else {
                            isIpV6 = isIpV6Value.intValue() != 0;
                        }

                        String validHttpCodesValue;
                        if(cursor.isNull(validHttpCodesIndex)) {
                            validHttpCodesValue = null;
                        } else {
                            validHttpCodesValue = cursor.getString(validHttpCodesIndex);
                        }

                        dao.stringListConverter.getClass();

                        // The stored code list is parsed as in the positional readers, with null
                        // passed through when the column is NULL.
                        ArrayList<Integer> validHttpCodes = StringListConverter.parse(validHttpCodesValue);
                        String checkContent;
                        if(cursor.isNull(checkContentIndex)) {
                            checkContent = null;
                        } else {
                            checkContent = cursor.getString(checkContentIndex);
                        }
                        Integer checkSslValidityValue;
                        if(cursor.isNull(checkSslValidityIndex)) {
                            checkSslValidityValue = null;
                        } else {
                            checkSslValidityValue = cursor.getInt(checkSslValidityIndex);
                        }
                        Boolean checkSslValidity;
                        if(checkSslValidityValue == null) {
                            checkSslValidity = null;
                        } else {
                            checkSslValidity = checkSslValidityValue.intValue() != 0;
                        }
                        Integer checkDomainValidityValue;
                        if(cursor.isNull(checkDomainValidityIndex)) {
                            checkDomainValidityValue = null;
                        } else {
                            checkDomainValidityValue = cursor.getInt(checkDomainValidityIndex);
                        }
                        Boolean checkDomainValidity;
                        if(checkDomainValidityValue == null) {
                            checkDomainValidity = null;
                        } else {
                            checkDomainValidity = checkDomainValidityValue.intValue() != 0;
                        }
                        String statusValue;
                        if(cursor.isNull(statusIndex)) {
                            statusValue = null;
                        } else {
                            statusValue = cursor.getString(statusIndex);
                        }

                        dao.statusConverter.getClass();
                        // The status text becomes a ServerStatus through the status converter, so
                        // unknown text behaves as that converter decides.
                        ServerStatus serverStatus = ServerStatusConverter.fromString(statusValue);
                        Long latency;
                        if(cursor.isNull(latencyIndex)) {
                            latency = null;
                        } else {
                            latency = cursor.getLong(latencyIndex);
                        }
                        Long sslValidityValue;
                        if(cursor.isNull(sslValidityIndex)) {
                            sslValidityValue = null;
                        } else {
                            sslValidityValue = cursor.getLong(sslValidityIndex);
                        }

                        dateConverter.getClass();
                        // Each of the five date columns resolved by name goes from a nullable long
                        // through DateConverter.toDate.
                        Date sslValidity = DateConverter.toDate(sslValidityValue);
                        Long lastSslValidityNotificationValue;
                        if(cursor.isNull(lastSslValidityNotificationIndex)) {
                            lastSslValidityNotificationValue = null;
                        } else {
                            lastSslValidityNotificationValue = cursor.getLong(lastSslValidityNotificationIndex);
                        }

                        dateConverter.getClass();
                        Date lastSslValidityNotification = DateConverter.toDate(lastSslValidityNotificationValue);
                        Long domainValidityValue;
                        if(cursor.isNull(domainValidityIndex)) {
                            domainValidityValue = null;
                        } else {
                            domainValidityValue = cursor.getLong(domainValidityIndex);
                        }

                        dateConverter.getClass();
                        Date domainValidity = DateConverter.toDate(domainValidityValue);
                        Long lastDomainValidityNotificationValue;
                        if(cursor.isNull(lastDomainValidityNotificationIndex)) {
                            lastDomainValidityNotificationValue = null;
                        } else {
                            lastDomainValidityNotificationValue = cursor.getLong(lastDomainValidityNotificationIndex);
                        }

                        dateConverter.getClass();
                        Date lastDomainValidityNotification = DateConverter.toDate(lastDomainValidityNotificationValue);
                        Long lastDomainValidityCheckValue;
                        if(cursor.isNull(lastDomainValidityCheckIndex)) {
                            lastDomainValidityCheckValue = null;
                        } else {
                            lastDomainValidityCheckValue = cursor.getLong(lastDomainValidityCheckIndex);
                        }

                        dateConverter.getClass();
                        Date lastDomainValidityCheck = DateConverter.toDate(lastDomainValidityCheckValue);
                        String whoIsRaw;
                        if(cursor.isNull(whoIsRawIndex)) {
                            whoIsRaw = null;
                        } else {
                            whoIsRaw = cursor.getString(whoIsRawIndex);
                        }
                        Integer httpCode;
                        if(cursor.isNull(httpCodeIndex)) {
                            httpCode = null;
                        } else {
                            httpCode = cursor.getInt(httpCodeIndex);
                        }
                        String pingResult;
                        if(cursor.isNull(pingResultIndex)) {
                            pingResult = null;
                        } else {
                            pingResult = cursor.getString(pingResultIndex);
                        }
                        // The flags are looked up by name but still read without a NULL check, so
                        // NULL gives false.
                        boolean wifiOnly = cursor.getInt(wifiOnlyIndex) != 0;
                        boolean mobileOnly = cursor.getInt(mobileOnlyIndex) != 0;
                        String wifiSsid;
                        if(cursor.isNull(wifiSsidIndex)) {
                            wifiSsid = null;
                        } else {
                            wifiSsid = cursor.getString(wifiSsidIndex);
                        }
                        // A NULL minBandWidth reads as 0 here as well.
                        int minBandWidth = cursor.getInt(minBandWidthIndex);
                        String statusError;
                        if(cursor.isNull(statusErrorIndex)) {
                            statusError = null;
                        } else {
                            statusError = cursor.getString(statusErrorIndex);
                        }
                        Long updatedAtValue;
                        if(cursor.isNull(updatedAtIndex)) {
                            updatedAtValue = null;
                        } else {
                            updatedAtValue = cursor.getLong(updatedAtIndex);
                        }

                        dateConverter.getClass();
                        Date updatedAt = DateConverter.toDate(updatedAtValue);
                        Long createdAtValue;
                        if(cursor.isNull(createdAtIndex)) {
                            createdAtValue = null;
                        } else {
                            createdAtValue = cursor.getLong(createdAtIndex);
                        }

                        dateConverter.getClass();
                        ServerEntity serverEntity = new ServerEntity(type, name, url, folder, httpMethod, port, ttl,
                                packetSize, transportProtocol,
                                isIpV6, validHttpCodes, checkContent, checkSslValidity,
                                checkDomainValidity, serverStatus, latency, sslValidity, lastSslValidityNotification, domainValidity,
                                lastDomainValidityNotification, lastDomainValidityCheck, whoIsRaw, httpCode, pingResult,
                                wifiOnly, mobileOnly, wifiSsid, minBandWidth,
                                statusError, updatedAt,
                                DateConverter.toDate(createdAtValue));
                        // In this mode _id is filled from the column named "id". The
                        // positional readers take column 31 for the same field.
                        serverEntity._id = cursor.getInt(idIndex);
                        // result is set only when the first row exists. Otherwise the null from
                        // above is returned.
                        result = serverEntity;
                    }

                    return result;
                }
                finally {
                    // The cursor is closed and the query released even when a column lookup or a
                    // converter throws.
                    cursor.close();
                    query.release();
                }
            }
            case 1: {
                // Mode 1 maps every row by position, as documented above readServers.
                return this.readServers();
            }
            case 2: {
                // Mode 2 maps every row by position through readServerList.
                return this.readServerList();
            }
            case 3: {
                // This branch needs no converters, so it reads only the database and the query
                // from the DAO.
                RoomDatabase database = dao.database;
                RoomSQLiteQuery query = sqlQuery;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // An empty result gives an empty list, and each row adds exactly one entry.
                    ArrayList<String> values = new ArrayList<>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        // Only column 0 is read, and any other selected columns are ignored. A
                        // NULL value adds a null entry, so the list can hold nulls and its size
                        // always equals the row count.
                        values.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }

                    return values;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
            default: {
                // Any mode outside 0 to 3 lands here. It builds the same positional ServerEntity
                // list as modes 1 and 2, reading columns 0 to 31 in the order documented above
                // readServers.
                RoomDatabase database = dao.database;
                DateConverter dateConverter = dao.dateConverter;
                RoomSQLiteQuery query = sqlQuery;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // The list is presized from the row count, and no rows gives an empty list.
                    ArrayList<ServerEntity> servers = new ArrayList<>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        String typeValue;
                        if(cursor.isNull(0)) {
                            typeValue = null;
                        }
                        else {
                            typeValue = cursor.getString(0);
                        }

                        dao.serverTypeConverter.getClass();
                        ServerType serverType = ServerTypeConverter.fromString(typeValue);
                        // createdAtValue starts as null and is overwritten only when column 30 is
                        // not NULL. This gives the same value as the if/else form used in the
                        // other readers.
                        Long createdAtValue = null;
                        String name;
                        if(cursor.isNull(1)) {
                            name = null;
                        }
                        else {
                            name = cursor.getString(1);
                        }
                        String url;
                        if(cursor.isNull(2)) {
                            url = null;
                        }
                        else {
                            url = cursor.getString(2);
                        }
                        String folder;
                        if(cursor.isNull(3)) {
                            folder = null;
                        }
                        else {
                            folder = cursor.getString(3);
                        }
                        String methodValue;
                        if(cursor.isNull(4)) {
                            methodValue = null;
                        }
                        else {
                            methodValue = cursor.getString(4);
                        }

                        dao.httpMethodConverter.getClass();
                        HttpMethod httpMethod = HttpMethodConverter.fromString(methodValue);
                        Integer port;
                        if(cursor.isNull(5)) {
                            port = null;
                        }
                        else {
                            port = cursor.getInt(5);
                        }
                        Integer ttl;
                        if(cursor.isNull(6)) {
                            ttl = null;
                        }
                        else {
                            ttl = cursor.getInt(6);
                        }
                        Integer packetSize;
                        if(cursor.isNull(7)) {
                            packetSize = null;
                        }
                        else {
                            packetSize = cursor.getInt(7);
                        }
                        String protocolValue;
                        if(cursor.isNull(8)) {
                            protocolValue = null;
                        }
                        else {
                            protocolValue = cursor.getString(8);
                        }

                        dao.transportProtocolConverter.getClass();
                        TransportProtocol transportProtocol = TransportProtocolConverter.fromString(protocolValue);
                        Integer isIpV6Value;
                        if(cursor.isNull(9)) {
                            isIpV6Value = null;
                        }
                        else {
                            isIpV6Value = cursor.getInt(9);
                        }
                        Boolean isIpV6;
                        if(isIpV6Value == null) {
                            isIpV6 = null;
                        }
                        else {
                            // Boolean.valueOf on the unboxed integer yields the same result as the
                            // other branches: 0 gives false, nonzero gives true, and NULL was
                            // already mapped to null above.
                            isIpV6 = Boolean.valueOf(((int)isIpV6Value) != 0);
                        }

                        String validHttpCodesValue;
                        if(cursor.isNull(10)) {
                            validHttpCodesValue = null;
                        }
                        else {
                            validHttpCodesValue = cursor.getString(10);
                        }

                        dao.stringListConverter.getClass();

                        ArrayList<Integer> validHttpCodes = StringListConverter.parse(validHttpCodesValue);
                        String checkContent;
                        if(cursor.isNull(11)) {
                            checkContent = null;
                        }
                        else {
                            checkContent = cursor.getString(11);
                        }
                        Integer checkSslValidityValue;
                        if(cursor.isNull(12)) {
                            checkSslValidityValue = null;
                        }
                        else {
                            checkSslValidityValue = cursor.getInt(12);
                        }
                        Boolean checkSslValidity;
                        if(checkSslValidityValue == null) {
                            checkSslValidity = null;
                        }
                        else {
                            // checkSslValidity uses the same unboxing and nonzero test as isIpV6.
                            checkSslValidity = Boolean.valueOf(((int)checkSslValidityValue) != 0);
                        }
                        Integer checkDomainValidityValue;
                        if(cursor.isNull(13)) {
                            checkDomainValidityValue = null;

                        }
                        else {
                            checkDomainValidityValue = cursor.getInt(13);
                        }
                        Boolean checkDomainValidity;
                        if(checkDomainValidityValue == null) {
                            checkDomainValidity = null;
                        }
                        else {
                            // checkDomainValidity follows the same three-state mapping.
                            checkDomainValidity = Boolean.valueOf(((int)checkDomainValidityValue) != 0);
                        }
                        String statusValue;
                        if(cursor.isNull(14)) {
                            statusValue = null;
                        }
                        else {
                            statusValue = cursor.getString(14);
                        }

                        dao.statusConverter.getClass();
                        // Column 14 goes through the status converter after the null check on the
                        // converter field.
                        ServerStatus serverStatus = ServerStatusConverter.fromString(statusValue);
                        Long latency;
                        if(cursor.isNull(15)) {
                            latency = null;
                        }
                        else {
                            latency = cursor.getLong(15);
                        }
                        Long sslValidityValue;
                        if(cursor.isNull(16)) {
                            sslValidityValue = null;
                        }
                        else {
                            sslValidityValue = cursor.getLong(16);
                        }

                        dateConverter.getClass();
                        // Dates in columns 16 to 20 are converted from nullable longs exactly as
                        // in readServers.
                        Date sslValidity = DateConverter.toDate(sslValidityValue);
                        Long lastSslValidityNotificationValue;
                        if(cursor.isNull(17)) {
                            lastSslValidityNotificationValue = null;
                        }
                        else {
                            lastSslValidityNotificationValue = cursor.getLong(17);
                        }

                        dateConverter.getClass();
                        Date lastSslValidityNotification = DateConverter.toDate(lastSslValidityNotificationValue);
                        Long domainValidityValue;
                        if(cursor.isNull(18)) {
                            domainValidityValue = null;
                        }
                        else {
                            domainValidityValue = cursor.getLong(18);
                        }

                        dateConverter.getClass();
                        Date domainValidity = DateConverter.toDate(domainValidityValue);
                        Long lastDomainValidityNotificationValue;
                        if(cursor.isNull(19)) {
                            lastDomainValidityNotificationValue = null;
                        }
                        else {
                            lastDomainValidityNotificationValue = cursor.getLong(19);
                        }

                        dateConverter.getClass();
                        Date lastDomainValidityNotification = DateConverter.toDate(lastDomainValidityNotificationValue);
                        Long lastDomainValidityCheckValue;
                        if(cursor.isNull(20)) {
                            lastDomainValidityCheckValue = null;
                        }
                        else {
                            lastDomainValidityCheckValue = cursor.getLong(20);
                        }

                        dateConverter.getClass();
                        Date lastDomainValidityCheck = DateConverter.toDate(lastDomainValidityCheckValue);
                        String whoIsRaw;
                        if(cursor.isNull(21)) {
                            whoIsRaw = null;
                        }
                        else {
                            whoIsRaw = cursor.getString(21);
                        }
                        Integer httpCode;
                        if(cursor.isNull(22)) {
                            httpCode = null;
                        }
                        else {
                            httpCode = cursor.getInt(22);
                        }
                        String pingResult;
                        if(cursor.isNull(23)) {
                            pingResult = null;
                        }
                        else {
                            pingResult = cursor.getString(23);
                        }
                        // wifiOnly starts true and is cleared only when column 24 reads 0. A NULL
                        // reads as 0 and clears it, while a value such as 5 leaves it true, which
                        // matches the != 0 test used elsewhere.
                        boolean wifiOnly = true;
                        if(cursor.getInt(24) != 0) {
                        }
                        else {
                            wifiOnly = false;
                        }

                        // mobileOnly uses the direct nonzero test, and NULL gives false.
                        boolean mobileOnly = cursor.getInt(25) != 0;
                        String wifiSsid;
                        if(cursor.isNull(26)) {
                            wifiSsid = null;
                        }
                        else {
                            wifiSsid = cursor.getString(26);
                        }
                        // A NULL minBandWidth becomes 0, because the column is read straight into
                        // an int.
                        int minBandWidth = cursor.getInt(27);
                        String statusError;
                        if(cursor.isNull(28)) {
                            statusError = null;
                        }
                        else {
                            statusError = cursor.getString(28);
                        }
                        Long updatedAtValue;
                        if(cursor.isNull(29)) {
                            updatedAtValue = null;
                        }
                        else {
                            updatedAtValue = cursor.getLong(29);
                        }

                        dateConverter.getClass();
                        Date updatedAt = DateConverter.toDate(updatedAtValue);
                        // Column 30 is read only when it is not NULL. Otherwise createdAtValue
                        // keeps the null it was given at the top of the loop.
                        if(!cursor.isNull(30)) {
                            createdAtValue = cursor.getLong(30);
                        }

                        dateConverter.getClass();
                        ServerEntity serverEntity = new ServerEntity(serverType, name, url, folder, httpMethod, port, ttl,
                                packetSize, transportProtocol, isIpV6,
                                validHttpCodes, checkContent, checkSslValidity, checkDomainValidity, serverStatus, latency, sslValidity,
                                lastSslValidityNotification, domainValidity, lastDomainValidityNotification, lastDomainValidityCheck, whoIsRaw,
                                httpCode, pingResult, wifiOnly, mobileOnly,
                                wifiSsid, minBandWidth, statusError, updatedAt, DateConverter.toDate(createdAtValue));
                        // Column 31 fills _id here too, matching readServers and
                        // readServerList.
                        serverEntity._id = cursor.getInt(31);
                        // Rows are appended in cursor order.
                        servers.add(serverEntity);
                    }

                    // The caller receives an ArrayList of ServerEntity typed as Object and must
                    // cast it.
                    return servers;
                }
                finally {
                    // The cursor is closed and the query released on both normal return and
                    // exception, as in the other branches.
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}
