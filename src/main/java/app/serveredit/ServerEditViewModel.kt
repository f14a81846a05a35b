/*
 * A ViewModel that backs a server add/edit form, holding each form field as a LiveData and, for
 * most of them, a matching error LiveData. Opening the form goes through loadServer: with no id,
 * setDefaults builds a default draft and submitServer applies it once the folder-loading job has
 * finished; with an id, the stored server is loaded in a coroutine instead. setServerEdit copies a
 * draft into every field and then recomputes the Wi-Fi and HTTPS flags. The onXxxChanged handlers
 * and validators react to user edits, and saveServer persists a finished Server and returns the
 * event that describes the result.
 */
package app.serveredit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.alerts.CrashReporter
import app.billing.Feature2
import request.EventType
import app.defaults.ServerDefaults
import app.data.repository.BillingRepository
import app.data.server.ServerRepository
import app.events.AppEvent
import app.events.EventPayload
import app.server.NetworkType
import app.server.Server
import app.server.ServerEdit
import app.server.SignalQuality
import util.StringUtils
import app.util.IntComparator
import app.data.server.BillingManager
import messages.ErrorMessage
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.models.server.HttpMethod
import com.zenretia.ismyserveronline.models.server.Protocol
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.models.server.TransportProtocol
import kotlinx.coroutines.launch

class ServerEditViewModel(
    @JvmField val serverRepository: ServerRepository,
    @JvmField val billingRepository: BillingRepository,
    @JvmField val crashReporter: CrashReporter
) : ViewModel() {
    /**
     * Zero stands for a new server; loadServer stores 0 when it gets a null id, matching
     * saveServer's id != 0 test for an update.
     */
    @JvmField var serverId: Int = 0
    /**
     * Null until setServerEdit has run; it is replaced on every call of setServerEdit.
     */
    @JvmField var server: ServerEdit? = null

    @JvmField val type = MutableLiveData<ServerType?>()
    /**
     * Error fields typed Int? hold a string resource id for the message, and null means the field
     * has no error.
     */
    @JvmField val typeError = MutableLiveData<Int?>()
    @JvmField val name = MutableLiveData<String?>()
    @JvmField val nameError = MutableLiveData<Int?>()

    @JvmField val protocol = MutableLiveData<Protocol?>()
    @JvmField val protocolError = MutableLiveData<Int?>()
    @JvmField val transportProtocolError = MutableLiveData<Int?>()
    @JvmField val methodError = MutableLiveData<Int?>()
    @JvmField val method = MutableLiveData<HttpMethod?>()
    @JvmField val transportProtocol = MutableLiveData<TransportProtocol?>()
    @JvmField val url = MutableLiveData<String?>()
    @JvmField val urlError = MutableLiveData<Int?>()
    @JvmField val port = MutableLiveData<String?>()
    /**
     * ErrorMessage carries a string resource plus optional format arguments, such as the 65535
     * limit shown for the port.
     */
    @JvmField val portError = MutableLiveData<ErrorMessage?>()
    @JvmField val packetSize = MutableLiveData<String?>()

    @JvmField val packetSizeError = MutableLiveData<ErrorMessage?>()
    @JvmField val ttl = MutableLiveData<String?>()
    @JvmField val ttlError = MutableLiveData<ErrorMessage?>()
    @JvmField val checkContent = MutableLiveData<String?>()

    @JvmField val checkContentError = MutableLiveData<Int?>()
    @JvmField val wifiSsid = MutableLiveData<String?>()
    @JvmField val pingOverWifi = MutableLiveData<Boolean?>()

    @JvmField val checkSslValidity = MutableLiveData<Boolean?>()
    @JvmField val checkDomainValidity = MutableLiveData<Boolean?>()
    @JvmField val validHttpCodes = MutableLiveData<ArrayList<String>?>()
    @JvmField val validHttpCodesError = MutableLiveData<ErrorMessage?>(null)
    @JvmField val networkType = MutableLiveData<NetworkType?>()
    @JvmField val signalQuality = MutableLiveData<SignalQuality?>()
    @JvmField val signalQualityError = MutableLiveData<Int?>()
    /**
     * False only while the type is PING_SERVER and pingOverWifi is true; updateWifiState
     * recomputes it on every type or draft change.
     */
    @JvmField val networkTypeEnabled = MutableLiveData<Boolean?>()
    @JvmField val isHttps = MutableLiveData<Boolean?>()

    @JvmField val folder = MutableLiveData<String?>(null)

    @JvmField val isSaving = MutableLiveData<Boolean?>()

    /**
     * Re-runs on every change of folder; the suggestions are the known folders containing the
     * typed text, or all of them for a blank text.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val folderSuggestions: LiveData<List<String>> = folder.map(DispatchLambda(0, this) as (String?) -> List<String>)

    /**
     * A plain field rather than a LiveData, so assigning it does not by itself notify
     * folderSuggestions observers.
     */
    @JvmField var folderNames: List<String> = emptyList()

    // Validation methods
    fun validateName(name: String?): Boolean {
        return when {
            name == null || name.isEmpty() -> {
                nameError.value = R.string.required_field_alert
                false
            }

            else -> {
                nameError.value = null
                true
            }
        }
    }

    fun validatePortRange(port: String?): Boolean {
        // Checks run top to bottom and stop at the first match, so "abc" reports not-a-number and
        // never reaches the range checks. For example, "70000" parses, passes the negative check,
        // and then fails the 65535 upper bound.
        when {
            port == null || port.isEmpty() -> {
                portError.value = ErrorMessage(R.string.required_field_alert, null)
                return false
            }

            // Once toIntOrNull is non-null, the later toInt calls in this when cannot throw.
            port.toIntOrNull() == null -> {
                // Port is not empty but it is not a number
                portError.value = ErrorMessage(R.string.port_not_a_number_alert, null)
                return false
            }

            port.toInt() < 0 -> {
                portError.value = ErrorMessage(R.string.port_min_value_error_alert, arrayListOf(0))
                return false
            }

            port.toInt() > 65535 -> {
                portError.value = ErrorMessage(R.string.port_max_value_error_alert, arrayListOf(65535))
                return false
            }

            else -> {
                portError.value = null
                return true
            }
        }
    }

    fun validateStatusCodes(rawStatusCodes: ArrayList<String>?): Boolean {
        when {
            // A null or empty list fails with its own message before any parsing happens.
            rawStatusCodes == null || rawStatusCodes.isEmpty() -> {
                validHttpCodesError.value = ErrorMessage(R.string.invalid_status_codes_alert, null)
                return false
            }

            else -> {
                // Empty or non-numeric entries become null and count as invalid
                val parsed = rawStatusCodes.map { code ->
                    if (code.isEmpty()) null else code.toIntOrNull()
                }
                // A single bad entry fails the whole list: ["200", "abc"] parses to [200, null],
                // and ["200", "99"] has 99 below 100, so both show the 100–527 range message.
                val hasInvalid = parsed.any { code ->
                    code == null || code < 100 || code > 527
                }
                when {
                    parsed.isNotEmpty() && hasInvalid -> {
                        validHttpCodesError.value =
                            ErrorMessage(R.string.status_code_range, arrayListOf(100, 527))
                        return false
                    }

                    else -> {
                        validHttpCodesError.value = null
                        return true
                    }
                }
            }
        }
    }

    /**
     * Only presence is checked; the text is not checked as a well-formed URL, and the error goes
     * to urlError.
     */
    fun validatePath(path: String?): Boolean {
        when {
            path == null || path.isEmpty() -> {
                urlError.value = R.string.required_field_alert
                return false
            }

            else -> {
                urlError.value = null
                return true
            }
        }
    }

    /**
     * For a web server without HTTPS the SSL check is forced off; for other types checkSslValidity
     * keeps its value. isHttps is true only for a web server using HTTPS.
     */
    fun updateHttpsState(type: ServerType?, protocol: Protocol?) {
        // Handles enabling/disabling HTTPS checkboxes based on server type/protocol
        if (type == ServerType.WEB_SERVER && protocol != Protocol.HTTPS) {
            checkSslValidity.value = false
        }
        isHttps.value = (type == ServerType.WEB_SERVER && protocol == Protocol.HTTPS)
    }

    fun updateWifiState(type: ServerType?, allowed: Boolean?) {
        // Handles enabling/disabling Wi-Fi checkboxes based on server type
        if (type == ServerType.PING_SERVER && allowed == true) {
            networkType.value = NetworkType.WIFI
        }
        networkTypeEnabled.value = !(type == ServerType.PING_SERVER && allowed == true)
    }

    fun validatePacketSize(packetSize: String?): Boolean {
        when {
            packetSize == null || packetSize.isEmpty() -> {
                packetSizeError.value = ErrorMessage(R.string.required_field_alert, null)
                return false
            }

            // Uses the same not-a-number and range messages as the port and status-code checks,
            // with 1 and 65527 as the arguments.
            packetSize.toIntOrNull() == null -> {
                // Packet size is not empty but it is not a number
                packetSizeError.value = ErrorMessage(R.string.port_not_a_number_alert, null)
                return false
            }

            // Accepted packet sizes are 1 to 65527 inclusive, a narrower upper bound than
            // validatePortRange's 65535.
            packetSize.toInt() >= 1 && packetSize.toInt() <= 65527 -> {
                packetSizeError.value = null
                return true
            }

            else -> {
                packetSizeError.value =
                    ErrorMessage(R.string.status_code_range, arrayListOf(1, 65527))
                return false
            }
        }
    }

    fun validateTtl(ttl: String?): Boolean {
        when {
            ttl == null || ttl.isEmpty() -> {
                ttlError.value = ErrorMessage(R.string.required_field_alert, null)
                return false
            }

            // For example, "64" passes, "0" fails the range, and "x" fails here.
            ttl.toIntOrNull() == null -> {
                // TTL is not empty but it is not a number
                ttlError.value = ErrorMessage(R.string.port_not_a_number_alert, null)
                return false
            }

            // Accepted TTLs are 1 to 255 inclusive; "0" or "256" show the range message.
            ttl.toInt() >= 1 && ttl.toInt() <= 255 -> {
                ttlError.value = null
                return true
            }

            else -> {
                ttlError.value =
                    ErrorMessage(R.string.status_code_range, arrayListOf(1, 255))
                return false
            }
        }
    }

    fun onCheckContentChanged(newContent: String?) {
        val current = checkContent.value
        // Only update if the value is different to avoid unnecessary LiveData emissions
        if (current == newContent)
            return
        // Without this billing feature the new content is dropped, and the field keeps its old value
        // and error.
        if ((billingRepository as BillingManager).localStore.hasFeature(Feature2.CHECK_RESPONSE_CONTENT)) {
            checkContent.value = newContent
            // The first value ever set never raises an error, so an empty initial content is not
            // flagged; a null content clears the error.
            if (current != null)
                checkContentError.value =
                    if (newContent != null && newContent.isEmpty()) R.string.required_field_alert else null
        }
    }

    companion object {
        /**
         * Log tag derived from this class, shared by all instances.
         */
        @JvmField val TAG: String = StringUtils.tagFor(ServerEditViewModel::class.java)
    }

    /**
     * Submits a new server draft filled with default values.
     */
    fun setDefaults() {
        // The url and port start empty, so validating this draft unchanged reports them as
        // required.
        val webServerDraft = serverEdit(
            type = ServerDefaults.DEFAULT_TYPE,
            name = null,
            folder = "",
            protocol = ServerDefaults.DEFAULT_PROTOCOL,
            method = ServerDefaults.DEFAULT_HTTP_METHOD,
            url = "", // Default to empty string for the url
            port = null, // Default to null for port
            ttl = "115",
            packetSize = "56",
            transportProtocol = ServerDefaults.DEFAULT_TRANSPORT_PROTOCOL,
            isIpV6 = false,
            validHttpCodes = arrayListOf("200"),
            checkContent = null,
            wifiOnly = false,
            mobileOnly = false,
            wifiSsid = "",
            checkSslValidity = false,
            checkDomainValidity = false,
            signalQuality = SignalQuality.fromValue(ServerDefaults.DEFAULT_SIGNAL_QUALITY),
        )

        submitServer(webServerDraft)
    }

    /**
     * Loads the server with the given id, or falls back to the defaults when no id is given.
     */
    fun loadServer(serverId: Int?) {
        // Stored before branching, so serverId is already 0 or the given id when either path runs.
        this.serverId = serverId ?: 0
        if (serverId == null) {
            setDefaults()
        } else {
            viewModelScope.launch { loadServerData(serverId) }
        }
    }

    /** Runs a job and hands [input] on once that job has completed. */
    fun submitServer(input: ServerEdit) {
        // invokeOnCompletion fires whether the job finishes normally, fails or is cancelled, so
        // the draft is applied even if loading the folder list did not succeed, and always after
        // that job has ended.
        viewModelScope.launch {
            this@ServerEditViewModel.loadFolderList()
        }.invokeOnCompletion { this@ServerEditViewModel.setServerEdit(input) }
    }

    private fun serverEdit(
        type: ServerType?, name: String?, folder: String, protocol: Protocol?, method: HttpMethod?, url: String?,
        port: String?, ttl: String?, packetSize: String?, transportProtocol: TransportProtocol?, isIpV6: Boolean?,
        validHttpCodes: ArrayList<String>?, checkContent: String?, wifiOnly: Boolean?, mobileOnly: Boolean?,
        wifiSsid: String, checkSslValidity: Boolean?, checkDomainValidity: Boolean?, signalQuality: SignalQuality?
    ) = ServerEdit(type, name, folder, protocol, method, url, port, ttl, packetSize, transportProtocol, isIpV6,
        validHttpCodes, checkContent, wifiOnly, mobileOnly, wifiSsid, checkSslValidity, checkDomainValidity, signalQuality)

    /** Fills the form from [draft], which becomes the snapshot the close check compares with. */
    fun setServerEdit(draft: ServerEdit) {
        // Stored before the LiveData fields are set, so observers reacting to those fields already
        // see the new snapshot.
        server = draft
        type.value = draft.type
        name.value = draft.name
        folder.value = draft.folder
        protocol.value = draft.protocol
        method.value = draft.method
        url.value = draft.url
        port.value = draft.port
        ttl.value = draft.ttl
        packetSize.value = draft.packetSize
        transportProtocol.value = draft.transportProtocol
        pingOverWifi.value = draft.isIpV6
        validHttpCodes.value = draft.validHttpCodes
        checkContent.value = draft.checkContent
        wifiSsid.value = draft.wifiSsid
        checkSslValidity.value = draft.checkSslValidity
        checkDomainValidity.value = draft.checkDomainValidity
        signalQuality.value = draft.signalQuality
        // wifiOnly takes precedence over mobileOnly; when neither is true, the network type
        // becomes ALL.
        networkType.value = when {
            draft.wifiOnly == true -> NetworkType.WIFI
            draft.mobileOnly == true -> NetworkType.MOBILE
            else -> NetworkType.ALL
        }
        // Run last because they read the type, protocol and flag from the draft and may overwrite
        // networkType and checkSslValidity, which were set just above.
        updateWifiState(draft.type, draft.isIpV6)
        updateHttpsState(draft.type, draft.protocol)
    }

    fun onTypeChanged(type: ServerType?) {
        // Skips reselecting the same type, so the dependent Wi-Fi, HTTPS and error updates do not
        // fire again.
        if (type == this.type.value)
            return
        this.type.value = type
        // Uses the current protocol and flag values, so switching type recomputes the flags
        // without the user touching those fields.
        updateWifiState(type = type, allowed = pingOverWifi.value)
        updateHttpsState(type = type, protocol = protocol.value)
        typeError.value = if (type == null) R.string.required_field_alert else null
    }

    fun onStatusCodesChanged(newStatusCodes: ArrayList<String>) {
        // Compares the joined text with the default ", " separator, so the order of entries
        // matters. ["404", "200"] differs from a stored ["200", "404"], so it is stored again
        // after sorting. A null stored list never matches.
        val joined = newStatusCodes.joinToString { it }
        if (joined.equals(validHttpCodes.value?.joinToString { it }))
            return
        // Sorts the caller's list in place, and that same instance is then stored in validHttpCodes.
        val sortedList = if (newStatusCodes.size > 1) {
            // Lists of zero or one entry skip sorting; the result is then copied back into the
            // same instance.
            val sorted = newStatusCodes.sortedWith(IntComparator())
            newStatusCodes.clear()
            newStatusCodes.addAll(sorted)
            newStatusCodes
        } else
            newStatusCodes

        validHttpCodes.value = sortedList
        // Validation runs on every accepted change, so an emptied list immediately shows the
        // invalid-codes message.
        validateStatusCodes(sortedList)
    }

    /**
     * Adds a new [Server] or updates an existing one and returns the matching
     * [AppEvent].
     */
    suspend fun saveServer(server: Server): AppEvent {
        // An id of 0 means the server has not been stored yet, so it is added; any other id
        // updates the existing row.
        return if (server.id != 0) {
            serverRepository.updateServer(server)
            // Only the edit event carries the server id in its payload; the add event's payload
            // map is empty.
            AppEvent(EventType.SERVER_EDITED, EventPayload(hashMapOf("SERVER_ID" to server.id)))
        } else {
            serverRepository.addServer(server)
            AppEvent(EventType.SERVER_ADDED, EventPayload(HashMap<String, Any>()))
        }
    }
}
