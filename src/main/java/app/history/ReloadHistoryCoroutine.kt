package app.history

suspend fun ServerViewModel.ReloadHistoryCoroutine(serverId: Int) {
    // Delegates entirely to loadServers for this server id.
    loadServers(serverId)
}
