/*
 * Builds a Server from the edit form's values and stores the view model's save result in a
 * LiveData. It is packaged as a suspend function of a CoroutineScope so it can be launched
 * directly. invoke ignores the scope and runs block. A null name, method, status code list, SSL or
 * domain flag, or minimum bandwidth makes requireNotNull throw IllegalArgumentException before
 * anything is saved.
 */
package app.serveredit

import androidx.lifecycle.MutableLiveData
import app.events.AppEvent
import kotlinx.coroutines.CoroutineScope
import com.zenretia.ismyserveronline.models.server.HttpMethod
import com.zenretia.ismyserveronline.models.server.ServerType
import app.server.Server
import app.server.NetworkType
import app.server.SignalQuality

class SaveServerCoroutine(
    result: MutableLiveData<AppEvent?>,
    vm: ServerEditViewModel,
    type: ServerType,
    name: String?,
    host: String?,
    serverId: Int,
    folderName: String,
    method: HttpMethod?,
    statusCodes: ArrayList<String>?,
    checkContent: String?,
    checkSslValidity: Boolean?,
    checkDomainValidity: Boolean?,
    networkType: NetworkType?,
    minBandwidth: SignalQuality?,
    wifiSsid: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = block()

    /**
     * Assigning result.value is LiveData's setValue, so this block must run on the main thread.
     */
    private val block: suspend () -> Unit = {
        result.value = vm.saveServer(
            Server(type, requireNotNull(name), host).apply {
                id = serverId
                folder = folderName.trim().toString()
                this.method = requireNotNull(method)
                // Each code string goes through Integer.parseInt, so ["200", "404"] becomes [200,
                // 404], and a non-numeric entry throws NumberFormatException.
                validHttpCodes = ArrayList(requireNotNull(statusCodes).map(Integer::parseInt))
                this.checkContent = checkContent
                this.checkSslValidity = requireNotNull(checkSslValidity)
                this.checkDomainValidity = requireNotNull(checkDomainValidity)
                // A null or any other network type leaves both wifiOnly and mobileOnly false,
                // while WIFI sets only wifiOnly.
                this.wifiOnly = networkType == NetworkType.WIFI
                this.mobileOnly = networkType == NetworkType.MOBILE
                this.minBandwidth = requireNotNull(minBandwidth)
                this.wifiSsid = wifiSsid.trim().toString()
            }
        )
    }
}
