package app.serveredit

import androidx.lifecycle.MutableLiveData
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.models.server.TransportProtocol
import app.server.NetworkType
import app.server.Server
import app.server.SignalQuality

// --- ServerEditViewModel.submitDraftServer(...) -------------------------------

suspend fun ServerEditViewModel.submitDraftServer(
    result: MutableLiveData<Any?>,
    type: ServerType,
    name: String?,
    host: String?,
    id: Int,
    folderName: String,
    port: String?,
    transportProtocol: TransportProtocol?,
    ignoreValidity: Boolean?,
    networkType: NetworkType?,
    qualityThreshold: SignalQuality?,
    ssid: String
) {
    // requireNotNull throws IllegalArgumentException for a null name, host, port, protocol or
    // threshold, so nothing is saved and result stays unchanged.
    val draft = Server(type, requireNotNull(name), requireNotNull(host)).apply {
        this.id = id
        folder = folderName.trimEnd()
        // A port that does not parse as an integer, such as "80a", fails here too.
        this.port = requireNotNull(port?.toIntOrNull())
        this.transportProtocol = requireNotNull(transportProtocol)
        checkDomainValidity = requireNotNull(ignoreValidity)
        // A null or any other network type leaves both flags false.
        wifiOnly = networkType == NetworkType.WIFI
        mobileOnly = networkType == NetworkType.MOBILE
        minBandwidth = requireNotNull(qualityThreshold)
        wifiSsid = ssid
    }

    result.setValue(saveServer(draft))
}
