/*
 * Builds a Server from form values and publishes the result of saving it through a LiveData. The
 * class is itself a suspending function of a CoroutineScope, and invoking it runs one stored
 * block. Each required value is checked with requireNotNull while the Server is built, so a
 * missing or unparsable value stops the block before saveServer runs.
 */
package app.serveredit

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.models.server.TransportProtocol
import app.server.NetworkType
import app.server.Server
import app.server.SignalQuality

// --- ServerAddSubmit: saves an app server ---------------------------------------

class ServerAddSubmit(
    result: MutableLiveData<Any?>,
    vm: ServerEditViewModel,
    type: ServerType,
    name: String?,
    host: String?,
    id: Int,
    folderName: String,
    port: String?,
    transportProtocol: TransportProtocol?,
    checkDomainValidity: Boolean?,
    networkType: NetworkType?,
    minBandwidth: SignalQuality?,
    wifiSsid: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the work happens entirely in block.
     */
    override suspend fun invoke(scope: CoroutineScope) = block()

    private val block: suspend () -> Unit = {
        // requireNotNull throws IllegalArgumentException for a null name, host, port, protocol or
        // bandwidth, so nothing is saved and result stays unchanged.
        val draft = Server(type, requireNotNull(name), requireNotNull(host)).apply {
            this.id = id
            // Only trailing whitespace is removed: "  Work " becomes "  Work".
            folder = folderName.trimEnd()
            // "8080" gives 8080, while "80a" or an empty string gives null and fails here.
            this.port = requireNotNull(port?.toIntOrNull())
            this.transportProtocol = requireNotNull(transportProtocol)
            this.checkDomainValidity = requireNotNull(checkDomainValidity)
            // At most one of wifiOnly and mobileOnly ends up true: WIFI sets wifiOnly, MOBILE sets
            // mobileOnly, and a null or any other network type leaves both false.
            wifiOnly = networkType == NetworkType.WIFI
            mobileOnly = networkType == NetworkType.MOBILE
            this.minBandwidth = requireNotNull(minBandwidth)
            this.wifiSsid = wifiSsid
        }

        result.setValue(vm.saveServer(draft))
    }
}
