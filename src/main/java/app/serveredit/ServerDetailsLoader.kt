/*
 * Reads a stored server by id and turns it into a ServerEdit of display strings and defaults,
 * which it hands to submitServer. If no server is found, setDefaults runs instead. Folder and
 * response-content values are kept only when the billing store reports the matching feature.
 * Missing numeric fields become fixed text defaults, and missing flags become false.
 */
package app.serveredit

import app.billing.Feature2
import app.defaults.ServerDefaults
import app.data.server.BillingManager
import app.server.ServerEdit
import app.server.SignalQuality

// --- ServerEditViewModel.loadServerData(...) ----------------------------------

suspend fun ServerEditViewModel.loadServerData(id: Int?) {
    // A null id throws NullPointerException before the repository is queried.
    val serverFromDb = serverRepository.getServer(id!!)
    if (serverFromDb != null) {
        var folderName   = serverFromDb.folder
        // The cast throws ClassCastException unless billingRepository is a BillingManager. Without
        // the FOLDERS feature, the folder is cleared and later passed on as "".
        if (!(billingRepository as BillingManager).localStore.hasFeature(Feature2.FOLDERS))
            folderName = null

        val protocol     = serverFromDb.protocol ?: ServerDefaults.DEFAULT_PROTOCOL
        val method       = serverFromDb.method   ?: ServerDefaults.DEFAULT_HTTP_METHOD
        val currentProtocol = serverFromDb.protocol
        // The prefix is stripped using the stored protocol rather than the defaulted one, so a
        // server with no protocol keeps its full url as the address.
        val address      = if (currentProtocol != null) {
                               serverFromDb.url.removePrefix(currentProtocol.prefix)
                           } else {
                               serverFromDb.url
                           }
        val port         = serverFromDb.port?.toString()
        // A null ttl or packetSize is shown as the fixed text "115" or "56" rather than left
        // empty.
        val ttl          = serverFromDb.ttl?.toString() ?: "115"
        val packetSize   = serverFromDb.packetSize?.toString() ?: "56"
        val transProto   = serverFromDb.transportProtocol ?: ServerDefaults.DEFAULT_TRANSPORT_PROTOCOL
        val ipv6         = serverFromDb.isIpV6 ?: false

        // The stored codes are sorted in place before being turned into strings
        serverFromDb.validHttpCodes.sort()

        // Each code becomes its decimal text in the sorted order, so 404, 200 becomes "200",
        // "404".
        val validHttpCodes: ArrayList<String> = ArrayList(serverFromDb.validHttpCodes.map { it.toString() })
        // Content is shown only if it is stored and the CHECK_RESPONSE_CONTENT feature is present.
        // Otherwise null is passed.
        val checkContents = if (serverFromDb.checkContent != null &&
            (billingRepository as BillingManager).localStore.hasFeature(Feature2.CHECK_RESPONSE_CONTENT))
            serverFromDb.checkContent else null

        val wifi         = serverFromDb.wifiOnly
        val mobile       = serverFromDb.mobileOnly
        val ssid         = serverFromDb.wifiSsid
        val sslValid     = serverFromDb.checkSslValidity ?: false
        val domainValid  = serverFromDb.checkDomainValidity ?: false
        // The stored bandwidth is rebuilt from its raw value with SignalQuality.fromValue.
        val bandwidth    = SignalQuality.fromValue(serverFromDb.minBandwidth.value)

        submitServer(
            ServerEdit(
                serverFromDb.type,
                serverFromDb.name,
                folderName?: "",
                protocol,
                method,
                address,
                port,
                ttl,
                packetSize,
                transProto,
                ipv6,
                validHttpCodes,
                checkContents,
                wifi,
                mobile,
                ssid,
                sslValid,
                domainValid,
                bandwidth
            )
        )
    } else
        setDefaults()
}
