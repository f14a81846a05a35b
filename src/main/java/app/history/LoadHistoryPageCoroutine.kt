/*
 * Appends the next page of up to 50 history records to the view model's list, with isRefreshing
 * true during the load.
 */
package app.history

import app.server.ServerHistoryItems

suspend fun ServerViewModel.loadHistoryPage(serverId: Int) {
    isRefreshing.value = true
    // A null pageIndex means nothing has loaded yet, so loading starts at page 0. The index
    // advances only after the items are published.
    val nextPage = pageIndex?.inc() ?: 0
    val state = historyItems.value
    val serverHistory = state?.history?.toMutableList(
        // Avoid reference copy
    ) ?: mutableListOf()
    val serverHistoryBuffer = serverRepository.getHistoriesPage(
        serverId, nextPage, 50, 1, getHistoryStatuses()
    )
    serverHistory.addAll(serverHistoryBuffer)
    historyItems.value = ServerHistoryItems(
        serverHistory, false, false, 0
    )
    pageIndex = nextPage
    isRefreshing.value = false
}
