/*
 * Rebuilds the displayed server list from the repository in the chosen sort order and publishes
 * it, with the empty flag, and ends refreshing. When grouping by folder, each folder gets a header
 * item, reusing a current header of the same name.
 */
package app.serverlist

import app.server.ServerItem
import app.server.ServerItemFolder
import app.server.ServerItemServer
import kotlinx.coroutines.CoroutineScope
import java.util.TreeMap

class ServerListUpdater(private val viewModel: ServerListViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val servers = viewModel.serverRepository.getSortedServers(viewModel.serverSort, viewModel.serverOrderBy)

		val serverItems = servers.map { ServerItemServer(it, false) }
		val serversByFolder = serverItems.groupByTo(mutableMapOf()) { i -> i.server.folder }
		// Folder names sort case-insensitively; "abc" and "ABC" stay two folders.
		val sortedFolders = TreeMap<String, List<ServerItem>>(compareBy<String> { it.lowercase() }.thenBy { it }).apply {
			putAll(serversByFolder)
		}
		// Each folder's header goes at index 0 of its list: folders "b" and "A" give A-header, A
		// servers, b-header, b servers.
		val groupedItems = sortedFolders
			.mapValues { e -> e.value.toMutableList().apply { add(0, viewModel.serverItems.value?.firstOrNull { i -> i is ServerItemFolder && i.name == e.key } ?: ServerItemFolder(e.key, false)) } }
			.values
			.flatMap { it }

		viewModel.serverItems.value = if (viewModel.isGroupByFolder) groupedItems else serverItems
		viewModel.isListEmpty.value = servers.isEmpty()
		viewModel.refreshing.value = false
	}
}
