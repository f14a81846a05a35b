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
import app.stats.StatusBucket
import app.stats.TimeRange
import app.data.server.SettingsRepository
import app.data.server.ServerRepository
import app.util.addTime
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

    @JvmField val serverListState = MutableLiveData<ServerHistoryItems>()
    @JvmField val serverDetails = MutableLiveData<ServerDetails>()
    @JvmField val serverStatusResult = MutableLiveData<List<StatusBucket>>()
    @JvmField val timeRange = MutableLiveData<TimeRange>(TimeRange.Day)
    @JvmField val loading = MutableLiveData<Boolean>(false)
    @JvmField val isOnline = MutableLiveData<Boolean>()
    @JvmField val isRefreshing = MutableLiveData<Boolean>(false)
    @JvmField val selectedServerTypes = MutableLiveData<List<ServerStatus>>(ServerStatus.values().toList())
    @JvmField var serverId: Int? = null
    var pageIndex: Int? = null

    @JvmField val isEnabled = MutableLiveData(true)
    @JvmField val startDate: MutableLiveData<Date> = MutableLiveData(Date().addTime(-7L, TimeUnit.DAYS))
    @JvmField val endDate = MutableLiveData(Date())
    fun getServers(): List<ServerStatus> {
        return selectedServerTypes.value ?: ServerStatus.values().toList()
    }

    @JvmField val statusTypes = MutableLiveData<List<ServerStatus>>(ServerStatus.values().toList())
    fun getStatuses(): List<ServerStatus> {
        return statusTypes.value ?: ServerStatus.values().toList()
    }

    /**
     * Emits whether the export may run whenever any of the four values changes. All four start with a value, so it also
     * emits at once.
     * It may run with some status chosen and, unless all dates, a from date not after the to date.
     */
    @JvmField val combinedState = combine(
        this.isEnabled.asFlow(),
        this.startDate.asFlow(),
        this.endDate.asFlow(),
        this.statusTypes.asFlow()
    ) { a, f, t, s -> s.any() && (a || f <= t) }.asLiveData()

    @JvmField val isEmpty = MutableLiveData<Boolean>(false)
    suspend fun loadServers(serverId: Int) {
        val serverDetails = serverRepository.getServerDetails(serverId)
        // Loading is true only when details were found.
        loading.postValue(serverDetails != null)

        if (serverDetails == null) return
        this.serverDetails.postValue(serverDetails)

        isOnline.postValue(serverDetails.server.status != ServerStatus.DISABLED)


        val serverHistoryItems = serverListState.value
        val history = serverHistoryItems?.history
        val server = history?.firstOrNull()

        // With no history loaded yet, the first page is loaded instead. Otherwise newer records
        // are fetched.
        if (history == null || server == null) {
            pageIndex = null
            this.serverId?.let { serverId ->
                viewModelScope.launch {
                    LoadHistoryPageCoroutine(serverId)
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
            serverListState.postValue(ServerHistoryItems(newHistories, true, false, 0))
        }


        // Stats reload only when details exist and a server is selected.
        this.serverId?.let { serverId ->
            viewModelScope.launch(Dispatchers.IO) {
                LoadServerStatsCoroutine(null, serverId)
            }
        }

    }

    suspend fun fetchCount(createdAt: Date): Int {
        val selectedServerId = serverId ?: return 0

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
        val pageOffset = (nextPage - 1)
        // E.g. 120 records, no page: nextPage 0, pageOffset -1, offsetPage 3 (pages 0 to 2). After
        // this pageIndex is 2, so the next call (nextPage 3) returns early.
        val offsetPage = maxPages - (pageOffset ?: 0)
        val serverTypes = getServers()
        val historiesPage =
            serverRepository.getHistoriesPage(selectedServerId, nextPage, 50, offsetPage, serverTypes)
        val newHistories = histories + historiesPage
        serverListState.postValue(ServerHistoryItems(newHistories, false, false, 0))
        pageIndex = maxPages
        isRefreshing.postValue(false)
        return historyCount
    }

    fun refreshStatus() {
        serverId?.let { serverId ->
            viewModelScope.launch {
                ReloadHistoryCoroutine(serverId)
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
        serverListState.value = ServerHistoryItems(emptyList(), false, true, 0)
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
