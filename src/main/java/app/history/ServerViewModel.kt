/*
 * Holds the screen state for one server as LiveData fields: details, paged history, status filters
 * and export settings. The loading methods fill these fields from the repositories and mostly use
 * postValue, so they can run off the main thread. The toggle methods use value instead and must be
 * called on the main thread. serverId must be set before the history and stats loads can start;
 * pageIndex records how far fetchCount has paged. Changing the history filter clears the loaded
 * items and reloads them through refreshStatus.
 */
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

    @JvmField val historyItems = MutableLiveData<ServerHistoryItems>()
    @JvmField val serverDetails = MutableLiveData<ServerDetails>()
    @JvmField val statusBuckets = MutableLiveData<List<StatusBucket>>()
    /**
     * The history view starts on a one-day range.
     */
    @JvmField val timeRange = MutableLiveData<TimeRange>(TimeRange.Day)
    @JvmField val isLoaded = MutableLiveData<Boolean>(false)
    @JvmField val isMonitored = MutableLiveData<Boolean>()
    @JvmField val isRefreshing = MutableLiveData<Boolean>(false)
    /**
     * Both status filters start with every ServerStatus selected.
     */
    @JvmField val historyStatuses = MutableLiveData<List<ServerStatus>>(ServerStatus.values().toList())
    @JvmField var serverId: Int? = null
    var pageIndex: Int? = null

    @JvmField val isEnabled = MutableLiveData(true)
    /**
     * The export range starts seven days before creation and ends at creation time.
     */
    @JvmField val startDate: MutableLiveData<Date> = MutableLiveData(Date().addTime(-7L, TimeUnit.DAYS))
    @JvmField val endDate = MutableLiveData(Date())
    /**
     * Falls back to every status when the LiveData holds null.
     */
    fun getHistoryStatuses(): List<ServerStatus> {
        return historyStatuses.value ?: ServerStatus.values().toList()
    }

    @JvmField val exportStatuses = MutableLiveData<List<ServerStatus>>(ServerStatus.values().toList())
    fun getExportStatuses(): List<ServerStatus> {
        return exportStatuses.value ?: ServerStatus.values().toList()
    }

    /**
     * Emits whether the export may run whenever any of the four values changes. All four start with a value, so it also
     * emits at once.
     * It may run with some status chosen and, unless all dates, a from date not after the to date.
     */
    @JvmField val canStartExport = combine(
        this.isEnabled.asFlow(),
        this.startDate.asFlow(),
        this.endDate.asFlow(),
        this.exportStatuses.asFlow()
    ) { a, f, t, s -> s.any() && (a || f <= t) }.asLiveData()

    @JvmField val isExporting = MutableLiveData<Boolean>(false)
    /**
     * The repository is queried with the argument, but the history and stats loads below use the
     * serverId field.
     */
    suspend fun loadServer(serverId: Int) {
        val serverDetails = serverRepository.getServerDetails(serverId)
        // isLoaded is true only when details were found.
        isLoaded.postValue(serverDetails != null)

        if (serverDetails == null) return
        this.serverDetails.postValue(serverDetails)

        // A server counts as monitored whenever its status is anything but DISABLED.
        isMonitored.postValue(serverDetails.server.status != ServerStatus.DISABLED)


        // This reads the current value, so an item posted but not yet delivered is not seen here.
        val serverHistoryItems = historyItems.value
        val history = serverHistoryItems?.history
        val server = history?.firstOrNull()

        // With nothing loaded yet, the paging state is reset and the first history page is loaded
        // in a new coroutine.
        if (history == null || server == null) {
            pageIndex = null
            this.serverId?.let { serverId ->
                viewModelScope.launch {
                    loadHistoryPage(serverId)
                }
            }
        } else {
            // Otherwise the query covers records from the first loaded item's createdAt up to now,
            // under the current status filter.
            val from = server.createdAt.time
            val statuses = getHistoryStatuses()
            val histories =
                serverRepository.getHistoriesBetween(serverDetails.server.id,
                    from,
                    Date().time,
                    statuses)
            // The new records are placed before the loaded list.
            val newHistories = histories + history
            historyItems.postValue(ServerHistoryItems(newHistories, true, false, 0))
        }


        // Stats are always reloaded on the IO dispatcher, whichever branch ran above.
        this.serverId?.let { serverId ->
            viewModelScope.launch(Dispatchers.IO) {
                loadServerStats(null, serverId)
            }
        }

    }

    /**
     * Returns the number of records since createdAt, or 0 when no server is selected. It appends a
     * page only while paging is not finished.
     */
    suspend fun fetchCount(createdAt: Date): Int {
        val selectedServerId = serverId ?: return 0

        val page = pageIndex
        val loadedItems = historyItems.value
        val histories = loadedItems?.history ?: ArrayList()
        val historyCount = serverRepository.countHistoriesSince(selectedServerId, createdAt)
        val nextPage = page?.plus(1) ?: 0
        // 50 records per page
        val maxPages = historyCount / 50
        // For example, 120 records give maxPages 2; once pageIndex is 2, nextPage is 3 and the
        // call returns the count without loading.
        if (maxPages < nextPage) return historyCount
        // isRefreshing stays true only while the page is fetched and posted.
        isRefreshing.postValue(true)
        val pageOffset = (nextPage - 1)
        // E.g. 120 records, no page: nextPage 0, pageOffset -1, offsetPage 3 (pages 0 to 2). After
        // this pageIndex is 2, so the next call (nextPage 3) returns early.
        val offsetPage = maxPages - (pageOffset ?: 0)
        val statuses = getHistoryStatuses()
        val historiesPage =
            serverRepository.getHistoriesPage(selectedServerId, nextPage, 50, offsetPage, statuses)
        val newHistories = histories + historiesPage
        historyItems.postValue(ServerHistoryItems(newHistories, false, false, 0))
        // Setting pageIndex to maxPages, not nextPage, marks paging as done after one load.
        pageIndex = maxPages
        isRefreshing.postValue(false)
        return historyCount
    }

    /**
     * Does nothing when serverId is null; otherwise it reloads the history in viewModelScope.
     */
    fun refreshStatus() {
        serverId?.let { serverId ->
            viewModelScope.launch {
                reloadHistory(serverId)
            }
        }
    }

    /**
     * Adding goes through a set, so a status that is already selected is not added twice.
     */
    fun toggleHistoryStatus(status: ServerStatus, checked: Boolean) {
        if (checked) {
            val statuses = getHistoryStatuses().toMutableSet()
            statuses.add(status)
            historyStatuses.value = statuses.toList()
        } else {
            val statuses = getHistoryStatuses().filter { it != status }
            historyStatuses.value = statuses
        }
        // Resetting pageIndex and clearing the items makes the reload start again from the first
        // page under the new filter.
        pageIndex = null
        historyItems.value = ServerHistoryItems(emptyList(), false, true, 0)
        refreshStatus()
    }

    /**
     * Only updates exportStatuses. Observers of canStartExport react to the change.
     */
    fun toggleExportStatus(status: ServerStatus, checked: Boolean) {
        // Unchecking the last status leaves an empty list, which makes canStartExport false.
        if (checked) {
            val statuses = getExportStatuses().toMutableSet()
            statuses.add(status)
            exportStatuses.value = statuses.toList()
        } else {
            val statuses = getExportStatuses().filter { it != status }
            exportStatuses.value = statuses
        }
    }

}
