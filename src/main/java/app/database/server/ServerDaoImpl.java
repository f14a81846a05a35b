package app.database.server;

import B0.d_2;
import B0.q_2;
import B0.u_2;

import common.StringListConverter;

import converter.ServerTypeConverter;
import converter.HttpMethodConverter;
import converter.TransportProtocolConverter;
import converter.SslStatusConverter;

import util.DateConverter;

import server.model.ServerEntity;

import android.os.CancellationSignal;

import com.zenretia.ismyserveronline.database.ServerDatabase;

import O4.c_2;

/**
 * Holds the adapters and the converters they read for the `servers` table.
 */
public final class ServerDaoImpl {
    public final ServerInsertAdapter serverInsertAdapter;
    public final ServerEntityDeleteAdapter deleteAdapter;
    public final ServerUpdateAdapter updateAdapter;
    public final q_2 database;
    public final ServerDeleteAdapter serverDeleteAdapter;
    /**
     * Field initializers run before the constructor body, so these converters are already set when
     * the adapters below receive `this`.
     */
    public final ServerTypeConverter serverTypeConverter = new ServerTypeConverter();
    public final HttpMethodConverter httpMethodConverter = new HttpMethodConverter();
    public final TransportProtocolConverter transportProtocolConverter = new TransportProtocolConverter();
    public final StringListConverter stringListConverter = new StringListConverter(29);
    public final SslStatusConverter statusConverter = new SslStatusConverter();
    public final DateConverter dateConverter = new DateConverter(28);

    public ServerDaoImpl(ServerDatabase serverDatabase) {
        this.database = serverDatabase;
        // Kind 0 selects the `servers` statements in ServerInsertAdapter.
        this.serverInsertAdapter = new ServerInsertAdapter(this, serverDatabase, 0);
        this.deleteAdapter = new ServerEntityDeleteAdapter(serverDatabase, 0);
        this.updateAdapter = new ServerUpdateAdapter(this, serverDatabase);
        this.serverDeleteAdapter = new ServerDeleteAdapter(serverDatabase, 0);
    }

    public final Object getAllServers(c_2 continuationImpl) {
        // Lists every column with an alias and `id` last. The second argument matches the number
        // of ? placeholders: 0 here, 1 in getServerById.
        u_2 query = u_2.a("SELECT `servers`.`type` AS `type`, `servers`.`name` AS `name`, `servers`.`url` AS `url`, `servers`.`folder` AS `folder`, `servers`.`method` AS `method`, `servers`.`port` AS `port`, `servers`.`ttl` AS `ttl`, `servers`.`packetSize` AS `packetSize`, `servers`.`transportProtocol` AS `transportProtocol`, `servers`.`isIpV6` AS `isIpV6`, `servers`.`validHttpCodes` AS `validHttpCodes`, `servers`.`checkContent` AS `checkContent`, `servers`.`checkSslValidity` AS `checkSslValidity`, `servers`.`checkDomainValidity` AS `checkDomainValidity`, `servers`.`status` AS `status`, `servers`.`latency` AS `latency`, `servers`.`sslValidity` AS `sslValidity`, `servers`.`lastSslValidityNotification` AS `lastSslValidityNotification`, `servers`.`domainValidity` AS `domainValidity`, `servers`.`lastDomainValidityNotification` AS `lastDomainValidityNotification`, `servers`.`lastDomainValidityCheck` AS `lastDomainValidityCheck`, `servers`.`whoIsRaw` AS `whoIsRaw`, `servers`.`httpCode` AS `httpCode`, `servers`.`pingResult` AS `pingResult`, `servers`.`wifiOnly` AS `wifiOnly`, `servers`.`mobileOnly` AS `mobileOnly`, `servers`.`wifiSsid` AS `wifiSsid`, `servers`.`minBandWidth` AS `minBandWidth`, `servers`.`statusError` AS `statusError`, `servers`.`updatedAt` AS `updatedAt`, `servers`.`createdAt` AS `createdAt`, `servers`.`id` AS `id` FROM servers", 0);
        return d_2.b(this.database, new CancellationSignal(), new ServerQueryTask(this, query, 4), continuationImpl);
    }

    public final Object getServerById(int id, c_2 continuationImpl) {
        u_2 query = u_2.a("SELECT * FROM servers WHERE id = ?", 1);
        // The id goes to placeholder position 1, the only one in the query.
        query.n(id, 1);
        return d_2.b(this.database, new CancellationSignal(), new ServerQueryTask(this, query, 0), continuationImpl);
    }

    public final Object updateServer(ServerEntity serverEntity, c_2 continuationImpl) {
        // Kind 2 takes the default branch of ServerWriteTask.call(), the update through
        // updateAdapter.
        return d_2.c(this.database, new ServerWriteTask(this, serverEntity, 2), continuationImpl);
    }
}
