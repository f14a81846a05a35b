package app.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import app.alerts.CrashReporter
import app.chart.TimeRange
import app.data.server.SettingsRepository
import app.data.server.ServerRepository
import app.service.KoinStarter
import app.server.ServerDetails
import app.server.ServerHistoryItems
import app.server.ServerStatus

import app.service.ServerStatusRefreshService

import java.util.Date
import java.util.concurrent.TimeUnit

class ServerViewModel(
    val serverRepository: ServerRepository,
    val settingsRepository: SettingsRepository,
    val serverStatusRefreshService: ServerStatusRefreshService,
    val analyticsService: CrashReporter
) : ViewModel() {

    val serverListState = MutableLiveData<ServerHistoryItems>()
    val servers = MutableLiveData<ServerDetails>()
    val serverStatusResult = MutableLiveData<Boolean>()
    val timeRange = MutableLiveData<TimeRange>(TimeRange.Day)
    val loading = MutableLiveData<Boolean>(false)
    val isOnline = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>(false)
    val selectedServerTypes = MutableLiveData<List<ServerStatus>>(ServerStatus.values().toList())
    var selectedServerId: Int? = null
    var pageIndex: Int? = null

    val isEnabled = MutableLiveData(true)
    val startDate: MutableLiveData<Date> = MutableLiveData(KoinStarter.shiftDate(Date(), -7L, TimeUnit.DAYS))
    val endDate = MutableLiveData(Date())
    fun getServers(): List<ServerStatus> {
        return selectedServerTypes.value ?: ServerStatus.values().toList()
    }

    val statusTypes = MutableLiveData<List<ServerStatus>>(ServerStatus.values().toList())
    fun getStatuses(): List<ServerStatus> {
        return statusTypes.value ?: ServerStatus.values().toList()
    }

    /**
     * Emits Unit whenever any of the four values changes. All four start with a value, so it also
     * emits at once.
     */
    val combinedState = combine(
        this.isEnabled.asFlow(),
        this.startDate.asFlow(),
        this.endDate.asFlow(),
        this.statusTypes.asFlow()
    ) { _, _, _, _ -> }.asLiveData()

    val isEmpty = MutableLiveData<Boolean>(false)
    suspend fun loadServers(serverId: Int) {
        val serverDetails = serverRepository.getServerDetails(serverId)
        // Loading is true only when details were found.
        loading.postValue(serverDetails != null)

        if (serverDetails == null) return
        servers.postValue(serverDetails)

        isOnline.postValue(serverDetails.server.status != ServerStatus.DISABLED)


        val serverHistoryItems = serverListState.value
        val history = serverHistoryItems?.history
        val server = history?.firstOrNull()

        // With no history loaded yet, the first page is loaded instead. Otherwise newer records
        // are fetched.
        if (history == null || server == null) {
            selectedServerId?.let { serverId ->
                viewModelScope.launch {
                    LoadHistoryPageCoroutine(this@ServerViewModel, serverId)
                }
            }
        } else {
            // The first loaded item's creation time is the lower bound; now is the upper bound.
            val from = server.createdAt.time
            val serverTypes = getServers()
            val histories =
                serverRepository.getHistoriesBetween(serverDetails.server.id,
                    from,
                    Date().time,
                    serverTypes)
            // Fetched records go before the ones already loaded.
            val newHistories = histories + history
            serverListState.postValue(ServerHistoryItems(newHistories, true))
        }


        // Stats reload only when details exist and a server is selected.
        selectedServerId?.let { serverId ->
            viewModelScope.launch(Dispatchers.IO) {
                LoadServerStatsCoroutine(this@ServerViewModel, serverId)
            }
        }

    }

    suspend fun fetchCount(createdAt: Date): Int {
        val selectedServerId = selectedServerId ?: return 0

        val page = pageIndex
        val historyItems = serverListState.value
        val histories = historyItems?.history ?: ArrayList()
        val historyCount = serverRepository.countHistoriesSince(selectedServerId, createdAt)
        // With no page loaded yet, nextPage is 0.
        val nextPage = page?.plus(1) ?: 0
        // 50 records per page
        val maxPages = historyCount / 50
        // Returns before marking refresh, so isRefreshing is never left true here.
        if (maxPages < nextPage) return historyCount
        isRefreshing.postValue(true)
        val pageOffset = (nextPage - 1)?.coerceAtLeast(0)
        // E.g. 120 records, no page: nextPage 0, pageOffset 0, offsetPage 2. After this pageIndex
        // is 2, so the next call (nextPage 3) returns early.
        val offsetPage = maxPages - (pageOffset ?: 0)
        val serverTypes = getServers()
        val historiesPage =
            serverRepository.getHistoriesPage(selectedServerId, nextPage, 50, offsetPage, serverTypes)
        val newHistories = histories + historiesPage
        serverListState.postValue(ServerHistoryItems(newHistories))
        pageIndex = maxPages
        isRefreshing.postValue(false)
        return historyCount
    }

    fun refreshStatus() {
        selectedServerId?.let { serverId ->
            viewModelScope.launch {
                ReloadHistoryCoroutine(this@ServerViewModel, serverId)
            }
        }
    }

    fun toggleServer(serverType: ServerStatus, checked: Boolean) {
        if (checked) {
            // The set drops duplicates before storing.
            val serverTypes = getServers().toMutableSet()
            serverTypes.add(serverType)
            // Uses setValue, so it must run on the main thread.
            selectedServerTypes.value = serverTypes.toList()
        } else {
            val serverTypes = getServers().filter { it != serverType }
            selectedServerTypes.value = serverTypes
        }
        // Paging and the list are reset so the reload starts from an empty list.
        pageIndex = null
        serverListState.value = ServerHistoryItems(emptyList(), reset = true)
        refreshStatus()
    }

    /**
     * Only updates statusTypes. Observers of combinedState react to the change.
     */
    fun toggleStatus(status: ServerStatus, checked: Boolean) {
        if (checked) {
            val serverTypes = getStatuses().toMutableSet()
            serverTypes.add(status)
            statusTypes.value = serverTypes.toList()
        } else {
            val serverTypes = getStatuses().filter { it != status }
            statusTypes.value = serverTypes
        }
    }

}
