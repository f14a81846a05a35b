package app.history

suspend fun ServerViewModel.ReloadHistoryCoroutine(serverId: Int) {
    // Delegates entirely to loadServer for this server id.
    loadServer(serverId)
}
