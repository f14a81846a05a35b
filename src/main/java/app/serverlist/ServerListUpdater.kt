package app.serverlist

import app.server.ServerItem
import app.server.ServerItemFolder
import app.server.ServerItemServer
import java.util.TreeMap

internal class ServerListUpdater(private val state: ServerListViewModel) {

	suspend operator fun invoke() {
		val servers = state.serverRepository.getSortedServers(state.serverSort, state.serverOrderBy)

		val serverItems = servers.map { ServerItemServer(it, false) }
		val groupByFolder = serverItems.groupByTo(mutableMapOf()) { i -> i.server.folder }
		// Folder names sort case-insensitively, so "abc" and "ABC" count as the same key.
		val groupByFolderSorted = TreeMap<String, List<ServerItem>>(compareBy { it.lowercase() }).apply {
			putAll(groupByFolder)
		}
		val uniques = groupByFolderSorted
			.mapValues { e -> e.value.toMutableList().apply { add(0, state.serverItems.value?.firstOrNull { i -> i is ServerItemFolder && i.name == e.key } ?: ServerItemFolder(e.key, false)) } }
			.values
			.flatMap { it }

		state.serverItems.value = if (state.isGroupByFolder) uniques else serverItems
		state.groupByFolder.value = servers.isEmpty()
		state.refreshing.value = false
	}
}
