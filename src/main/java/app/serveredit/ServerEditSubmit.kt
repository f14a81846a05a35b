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
    altOption: String?,
    folderName: String,
    pingCount: String?,
    isIpV6: Boolean?,
    ignoreValidity: Boolean?,
    networkType: NetworkType?,
    qualityThreshold: SignalQuality?,
    srcSsid: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = block()

    private val block: suspend () -> Unit = {
        val draft = Server(type, requireNotNull(name), requireNotNull(host)).apply {
            this.id = id
            // A null or non-numeric altOption fails with IllegalArgumentException, as does pingCount
            // below, so nothing is saved.
            ttl = requireNotNull(altOption?.toIntOrNull())
            folder = folderName.trimEnd()
            packetSize = requireNotNull(pingCount?.toIntOrNull())
            this.isIpV6 = requireNotNull(isIpV6)
            checkDomainValidity = requireNotNull(ignoreValidity)
            // A null or any other network type clears both wifiOnly and mobileOnly.
            wifiOnly = networkType == NetworkType.WIFI
            mobileOnly = networkType == NetworkType.MOBILE
            minBandwidth = requireNotNull(qualityThreshold)
            wifiSsid = srcSsid
        }

        result.setValue(vm.saveServer(draft))
    }
}
