package app.serverlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ServerRefreshJob(private val state: ServerListViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val servers = state.serverRepository.getSortedServers(state.serverSort, state.serverOrderBy)

		// Disabled servers are skipped. The rest are pinged concurrently, and this returns only
		// after every ping finishes.
		servers
			.filterNot { it.isDisabled() }
			.map { s -> scope.async { ServerPingCoroutine(state, server = s).invoke(scope) } }
			.awaitAll()
	}
}
