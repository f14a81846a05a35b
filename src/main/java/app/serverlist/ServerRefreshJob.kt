/*
 * Pings every enabled server at once, one async ping per server in the given scope, and suspends
 * until all of them finish; disabled servers are skipped.
 */
package app.serverlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ServerRefreshJob(private val viewModel: ServerListViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val servers = viewModel.serverRepository.getSortedServers(viewModel.serverSort, viewModel.serverOrderBy)

		servers
			.filterNot { it.isDisabled() }
			.map { s -> scope.async { ServerPingCoroutine(viewModel, server = s).invoke(scope) } }
			.awaitAll()
	}
}
