/*
 * Builds a Server carrying ttl, packet size and IP version settings from form values, then
 * publishes the result of saveServer through a LiveData. Invoking the class runs its stored block,
 * and the scope argument goes unused. Every required field goes through requireNotNull during
 * construction, so one bad value ends the block before anything is saved.
 */
package app.serveredit

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import com.zenretia.ismyserveronline.models.server.ServerType
import app.server.NetworkType
import app.server.Server
import app.server.SignalQuality

// --- ServerEditSubmit: saves a ping server ---------------------------------------

class ServerEditSubmit(
    result: MutableLiveData<Any?>,
    vm: ServerEditViewModel,
    type: ServerType,
    name: String?,
    host: String?,
    id: Int,
    ttl: String?,
    folderName: String,
    packetSize: String?,
    isIpV6: Boolean?,
    checkDomainValidity: Boolean?,
    networkType: NetworkType?,
    minBandwidth: SignalQuality?,
    wifiSsid: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = block()

    /**
     * A null name or host throws IllegalArgumentException before the Server exists.
     */
    private val block: suspend () -> Unit = {
        val draft = Server(type, requireNotNull(name), requireNotNull(host)).apply {
            this.id = id
            // A null or non-numeric ttl fails with IllegalArgumentException, as does packetSize
            // below, so nothing is saved.
            this.ttl = requireNotNull(ttl?.toIntOrNull())
            // Trailing whitespace is trimmed, so "Home " is stored as "Home".
            folder = folderName.trimEnd()
            this.packetSize = requireNotNull(packetSize?.toIntOrNull())
            // A null isIpV6 fails with IllegalArgumentException, so the caller must pass true or
            // false.
            this.isIpV6 = requireNotNull(isIpV6)
            this.checkDomainValidity = requireNotNull(checkDomainValidity)
            // A null network type sets both wifiOnly and mobileOnly to false.
            wifiOnly = networkType == NetworkType.WIFI
            mobileOnly = networkType == NetworkType.MOBILE
            this.minBandwidth = requireNotNull(minBandwidth)
            this.wifiSsid = wifiSsid
        }

        result.setValue(vm.saveServer(draft))
    }
}
