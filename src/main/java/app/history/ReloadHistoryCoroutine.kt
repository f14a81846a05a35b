package app.history

suspend fun ServerViewModel.reloadHistory(serverId: Int) {
    // Delegates entirely to loadServer for this server id.
    loadServer(serverId)
}
