package app.serverlist

import app.server.ServerItem
import app.server.ServerItemFolder
import app.server.ServerItemServer
import kotlinx.coroutines.CoroutineScope
import java.util.TreeMap

class ServerListUpdater(private val state: ServerListViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val servers = state.serverRepository.getSortedServers(state.serverSort, state.serverOrderBy)

		val serverItems = servers.map { ServerItemServer(it, false) }
		val groupByFolder = serverItems.groupByTo(mutableMapOf()) { i -> i.server.folder }
		// Folder names sort case-insensitively; "abc" and "ABC" stay two folders.
		val groupByFolderSorted = TreeMap<String, List<ServerItem>>(compareBy<String> { it.lowercase() }.thenBy { it }).apply {
			putAll(groupByFolder)
		}
		val uniques = groupByFolderSorted
			.mapValues { e -> e.value.toMutableList().apply { add(0, state.filteredServers.value?.firstOrNull { i -> i is ServerItemFolder && i.name == e.key } ?: ServerItemFolder(e.key, false)) } }
			.values
			.flatMap { it }

		state.filteredServers.value = if (state.isGroupByFolder) uniques else serverItems
		state.groupByFolder.value = servers.isEmpty()
		state.getRefreshing.value = false
	}
}
