package app.serveredit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.alerts.CrashReporter
import app.billing.BillingFeature
import app.common.EventType
import app.common.ServerDefaults
import app.data.repository.BillingRepository
import app.data.repository.ServerRepository
import app.refresh.AutoRefreshEvent
import app.refresh.AutoRefreshPayload
import app.server.NetworkType
import app.server.Server
import app.server.ServerEdit
import app.server.SignalQuality
import app.util.ErrorReporter
import app.util.IntComparator
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.models.server.HttpMethod
import com.zenretia.ismyserveronline.models.server.Protocol
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.models.server.TransportProtocol
import kotlinx.coroutines.launch

class ServerEditViewModel(
    private val serverRepository: ServerRepository,
    private val billingRepository: BillingRepository,
    private val analyticsService: CrashReporter
) : ViewModel() {
    var serverId: Int = 0
    var serverDraft: ServerEdit? = null

    val serverType = MutableLiveData<ServerType?>()
    val typeError = MutableLiveData<Int?>()
    val titleError = MutableLiveData<Int?>()
    val nameError = MutableLiveData<Int?>()

    val protocol = MutableLiveData<Protocol?>()
    val pingTarget = MutableLiveData<String?>()
    val pingInterval = MutableLiveData<String?>()
    val pingTimeout = MutableLiveData<String?>()
    val httpMethod = MutableLiveData<HttpMethod?>()
    val transportProtocol = MutableLiveData<TransportProtocol?>()
    val responseBody = MutableLiveData<String?>()
    val pathError = MutableLiveData<Int?>()
    val contentType = MutableLiveData<String?>()
    val portError = MutableLiveData<ErrorMessage?>()
    val responseError = MutableLiveData<Int?>()

    val pingPortError = MutableLiveData<ErrorMessage?>()
    val intervalError = MutableLiveData<ErrorMessage?>()
    val pingCountError = MutableLiveData<ErrorMessage?>()
    val host = MutableLiveData<String?>()

    val hostError = MutableLiveData<Int?>()
    val timeoutError = MutableLiveData<Int?>()
    val pingOverWifi = MutableLiveData<Boolean?>()

    val certificateCheck = MutableLiveData<Boolean?>()
    val dnsError = MutableLiveData<Int?>()
    val statusCodes = MutableLiveData<ArrayList<String>?>()
    val statusCodesError = MutableLiveData<ErrorMessage?>(null)
    val networkType = MutableLiveData<NetworkType?>()
    val networkError = MutableLiveData<Int?>()
    val connectionError = MutableLiveData<Int?>()
    val wifiAllowed = MutableLiveData<Boolean?>()
    val httpsEnabled = MutableLiveData<Boolean?>()

    val serverIdLive = MutableLiveData<Int?>(null)

    val isSaving = MutableLiveData<Boolean?>()

    /**
     * Re-runs on every change of serverIdLive; a null id gives a null draft, while any other id
     * reads that server from the repository again.
     */
    val serverState: LiveData<ServerDraft?> = serverIdLive.map { id ->
        id?.let {
            val server = serverRepository.get(it)
            ServerDraft(
                id = server.id,
                lastFailedCount = server.lastFailedCount,
                interval = server.interval,
                maxRetries = server.maxRetries,
                timeOut = server.timeOut,
                isEnable = server.isEnable,
                notifyOnFailure = server.notifyOnFailure,
                title = server.title,
                type = server.type,
                allowCellular = server.allowCellular,
            )
        }
    }

    var pendingStatusCodes: List<String> = emptyList()

    // Validation methods
    fun validateName(name: String?): Boolean {
        return when {
            // Only null or "" fail; a name of spaces passes.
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
        when {
            port == null || port.isEmpty() -> {
                portError.value = ErrorMessage(R.string.required_field_alert, null)
                return false
            }

            // Values beyond Int range, such as "99999999999", fail parsing here and get the
            // not-a-number message, not the max-value one.
            port.toIntOrNull() == null -> {
                // Port is not empty but it is not a number
                portError.value = ErrorMessage(R.string.port_not_a_number_alert, null)
                return false
            }

            // Port 0 passes here, unlike validatePingPort, which starts at 1.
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
            // A null or empty list is rejected before parsing.
            rawStatusCodes == null || rawStatusCodes.isEmpty() -> {
                statusCodesError.value = ErrorMessage(R.string.invalid_status_codes_alert, null)
                return false
            }

            else -> {
                // Empty or non-numeric entries become null and count as invalid
                val parsed = rawStatusCodes.map { code ->
                    if (code.isEmpty()) null else code.toIntOrNull()
                }
                // Accepted codes are 100 to 527 inclusive; "99", "528", "" or "abc" each make the
                // whole list invalid.
                val hasInvalid = parsed.any { code ->
                    code == null || code < 100 || code > 527
                }
                when {
                    parsed.isNotEmpty() && hasInvalid -> {
                        statusCodesError.value =
                            ErrorMessage(R.string.status_code_range, arrayListOf(100, 527))
                        return false
                    }

                    else -> {
                        statusCodesError.value = null
                        return true
                    }
                }
            }
        }
    }

    fun validatePath(path: String?): Boolean {
        when {
            path == null || path.isEmpty() -> {
                pathError.value = R.string.required_field_alert
                return false
            }

            else -> {
                pathError.value = null
                return true
            }
        }
    }

    fun updateHttpsState(type: ServerType?, protocol: Protocol?) {
        // Handles enabling/disabling HTTPS checkboxes based on server type/protocol
        if (type == ServerType.WEB_SERVER && protocol != Protocol.HTTPS) {
            certificateCheck.value = false
        }
        httpsEnabled.value = (type == ServerType.WEB_SERVER && protocol == Protocol.HTTPS)
    }

    fun updateWifiState(type: ServerType?, allowed: Boolean?) {
        // Handles enabling/disabling Wi-Fi checkboxes based on server type
        if (type == ServerType.PING_SERVER && allowed == true) {
            networkType.value = NetworkType.WIFI
        }
        wifiAllowed.value = !(type == ServerType.PING_SERVER && allowed == true)
    }

    fun validatePingPort(port: String?): Boolean {
        when {
            port == null || port.isEmpty() -> {
                pingPortError.value = ErrorMessage(R.string.required_field_alert, null)
                return false
            }

            port.toIntOrNull() == null -> {
                // Port is not empty but it is not a number
                pingPortError.value = ErrorMessage(R.string.port_not_a_number_alert, null)
                return false
            }

            // Accepted ping ports are 1 to 65527 inclusive, a narrower upper bound than
            // validatePortRange's 65535.
            port.toInt() >= 1 && port.toInt() <= 65527 -> {
                pingPortError.value = null
                return true
            }

            else -> {
                pingPortError.value =
                    ErrorMessage(R.string.status_code_range, arrayListOf(1, 65527))
                return false
            }
        }
    }

    fun validatePingCount(count: String?): Boolean {
        when {
            count == null || count.isEmpty() -> {
                pingCountError.value = ErrorMessage(R.string.required_field_alert, null)
                return false
            }

            count.toIntOrNull() == null -> {
                // Ping count is not empty but it is not a number
                pingCountError.value = ErrorMessage(R.string.port_not_a_number_alert, null)
                return false
            }

            // Accepted ping counts are 1 to 255 inclusive; "0" or "256" show the range message.
            count.toInt() >= 1 && count.toInt() <= 255 -> {
                pingCountError.value = null
                return true
            }

            else -> {
                pingCountError.value =
                    ErrorMessage(R.string.status_code_range, arrayListOf(1, 255))
                return false
            }
        }
    }

    fun onHostChanged(newHost: String?) {
        val current = host.value
        // Only update if the value is different to avoid unnecessary LiveData emissions
        if (current == newHost)
            return
        // Without this billing feature the new host is dropped, and the field keeps its old value
        // and error.
        if (billingRepository.billingManager.isFeatureEnabled(BillingFeature.CHECK_RESPONSE_CONTENT)) {
            host.value = newHost
            // The first value ever set never raises an error, so an empty initial host is not
            // flagged; a null host clears the error.
            if (current != null)
                hostError.value =
                    if (newHost != null && newHost.isEmpty()) R.string.required_field_alert else null
        }
    }

    companion object {
        val TAG: String = ErrorReporter.makeTag(ServerEditViewModel::class.java)
    }

    /**
     * Submits a new server draft filled with default values.
     */
    fun setDefaults() {
        // Timeout and port start empty, so validating this draft unchanged reports them as
        // required.
        val webServerDraft = ServerEdit(
            type = ServerDefaults.type,
            title = null,
            url = "",
            protocol = ServerDefaults.protocol,
            httpMethod = ServerDefaults.httpMethod,
            timeout = "", // Default to empty string for timeout variable
            port = null, // Default to null for port
            interval = "115",
            maxRetries = "56",
            transportProtocol = ServerDefaults.transportProtocol,
            allowCellular = false,
            statusCodes = arrayListOf("200"),
            responseBody = null,
            certificateCheck = false,
            validCerts = false,
            path = "",
            notifyOnFailure = false,
            isEnable = false,
            signalQuality = SignalQuality.fromValue(ServerDefaults.signalQualityValue),
        )

        submitServer(webServerDraft)
    }

    /**
     * Loads the server with the given id, or falls back to the defaults when no id is given.
     */
    fun loadServer(serverId: Int?) {
        // A missing id is stored as 0, the same value saveServer treats as "not yet saved, add
        // instead of update".
        this.serverId = serverId ?: 0
        if (serverId == null) {
            setDefaults()
        } else {
            // Loading runs in a coroutine, so the fields are not populated yet when this call
            // returns.
            viewModelScope.launch { ServerDetailsLoader(this@ServerEditViewModel, serverId) }
        }
    }

    /** Runs a job and hands [input] on once that job has completed. */
    fun submitServer(input: ServerEdit) {
        // invokeOnCompletion fires once the job ends, whether it finished normally, failed or was
        // cancelled; the listener gets the cause, which is null only on normal completion.
        viewModelScope.launch {
            ServerChecker(this@ServerEditViewModel)
        }.invokeOnCompletion(ChartItemClickListener(this@ServerEditViewModel, 0, input))
    }

    fun onTypeChanged(type: ServerType?) {
        // Skips re-deriving Wi-Fi, HTTPS and error state when the type has not changed.
        if (type == serverType.value)
            return
        serverType.value = type
        updateWifiState(type = type, allowed = pingOverWifi.value)
        updateHttpsState(type = type, protocol = protocol.value)
        // A cleared type shows the required-field error.
        typeError.value = if (type == null) R.string.required_field_alert else null
    }

    fun onStatusCodesChanged(newStatusCodes: ArrayList<String>) {
        val joined = newStatusCodes.joinToString { it }
        // Compares the joined text, so order matters: ["200","404"] joins to "200, 404" and
        // matches only the same order.
        if (joined.equals(statusCodes.value?.joinToString { it }))
            return
        // Sorts the caller's list in place, and that same instance is then stored in statusCodes.
        val sortedList = if (newStatusCodes.size > 1) {
            val sorted = newStatusCodes.sortedWith(IntComparator())
            newStatusCodes.clear()
            newStatusCodes.addAll(sorted)
            newStatusCodes
        } else
            newStatusCodes

        statusCodes.value = sortedList
        // Validates the stored list so the error always matches what is displayed.
        validateStatusCodes(sortedList)
    }

    /**
     * Adds a new [Server] or updates an existing one and returns the matching
     * [AutoRefreshEvent].
     */
    suspend fun saveServer(server: Server): AutoRefreshEvent {
        // An id of 0 means the server was never stored; only edits carry SERVER_ID in the payload,
        // and an add sends an empty map.
        return if (server.id != 0) {
            serverRepository.updateServer(server)
            AutoRefreshEvent(EventType.SERVER_EDITED, AutoRefreshPayload(hashMapOf("SERVER_ID" to server.id)))
        } else {
            serverRepository.addServer(server)
            AutoRefreshEvent(EventType.SERVER_ADDED, AutoRefreshPayload(HashMap()))
        }
    }
}
