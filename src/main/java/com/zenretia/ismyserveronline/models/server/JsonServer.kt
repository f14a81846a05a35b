/*
 * Holds one server check's settings as a flat set of mutable properties, with optional protocol
 * details left null when unused. It can be built from a stored ServerEntity through the secondary
 * constructor. @Keep asks code shrinkers to retain the class.
 */
package com.zenretia.ismyserveronline.models.server

import androidx.annotation.Keep
import server.model.ServerEntity

/**
 * Json server model
 */
@Keep
data class JsonServer(
    var type: ServerType,
    var name: String,
    var url: String,
    var folder: String = "",
    var method: HttpMethod? = null,
    var port: Int? = null,
    var ttl: Int? = null,
    var packetSize: Int? = null,
    var transportProtocol: TransportProtocol? = null,
    var isIpV6: Boolean? = null,
    var validHttpCodes: ArrayList<Int> = arrayListOf(),
    var checkContent: String? = null,
    var checkSslValidity: Boolean? = null,
    var checkDomainValidity: Boolean? = null,
    var wifiOnly: Boolean,
    var mobileOnly: Boolean,
    val wifiSsid: String,
    var minBandWidth: Int
) {
    /**
     * Copies every entity property by position, so the defaults for folder and validHttpCodes
     * never apply here. Adjacent same-typed arguments such as wifiOnly and mobileOnly would still
     * compile if swapped.
     */
    constructor(serverEntity: ServerEntity) : this(
            serverEntity.type,
            serverEntity.name,
            serverEntity.url,
            serverEntity.folder,
            serverEntity.method,
            serverEntity.port,
            serverEntity.ttl,
            serverEntity.packetSize,
            serverEntity.transportProtocol,
            serverEntity.isIpV6,
            serverEntity.validHttpCodes,
            serverEntity.checkContent,
            serverEntity.checkSslValidity,
            serverEntity.checkDomainValidity,
            serverEntity.wifiOnly,
            serverEntity.mobileOnly,
            serverEntity.wifiSsid,
            serverEntity.minBandWidth
    )
}
