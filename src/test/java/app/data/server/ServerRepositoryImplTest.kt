package app.data.server

import app.server.Server
import app.server.ServerStatus
import app.server.ServerUpdate
import com.zenretia.ismyserveronline.database.ServerDatabase
import com.zenretia.ismyserveronline.models.server.ServerType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sort.OrderBy
import sort.SortBy
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ServerRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private var database = ServerDatabase.create(context)
    private val repository get() = ServerRepositoryImpl(database)

    @After
    fun close() = database.close()

    private fun server(type: ServerType, name: String, folder: String) =
        Server(type, name, "host-$name").also { it.folder = folder; it.validHttpCodes.add(200) }

    @Test
    fun serversAreStoredSortedUpdatedRenamedAndDeleted() = runBlocking {
        val web = repository.addServer(server(ServerType.WEB_SERVER, "web", "a")).toInt()
        repository.addServer(server(ServerType.PING_SERVER, "Ping", "a"))
        repository.addServer(server(ServerType.APP_SERVER, "app", "b"))
        assertEquals(listOf("app", "Ping", "web"), repository.getSortedServers(SortBy.NAME, OrderBy.ASC).map { it.name })
        assertEquals(listOf("web", "Ping", "app"), repository.getSortedServers(SortBy.NAME, OrderBy.DESC).map { it.name })

        val stored = repository.getServer(web)!!
        assertEquals(listOf(200), stored.validHttpCodes)
        stored.port = 8080
        repository.updateServer(stored)
        assertEquals(8080, repository.getServer(web)!!.port)

        repository.renameFolder("a", "c")
        assertEquals(listOf("b", "c"), repository.getFolders())

        repository.deleteServer(web)
        assertNull(repository.getServer(web))
        assertEquals(2, repository.getAllServers().size)
    }

    @Test
    fun historyIsPagedAndSurvivesReopening() = runBlocking {
        val id = repository.addServer(server(ServerType.WEB_SERVER, "web", "")).toInt()
        for (i in 1..3) {
            repository.applyServerUpdate(ServerUpdate(id, ServerStatus.ONLINE, i.toLong(), 200, null, null, null, null, null, null, Date(i * 1000L), false))
        }
        repository.updateServerStatus(id, ServerStatus.DISABLED)
        val online = listOf(ServerStatus.ONLINE)
        assertEquals(listOf(3L, 2L), repository.getHistoriesPage(id, 0, 2, 1, online).map { it.id })
        assertEquals(listOf(1L), repository.getHistoriesPage(id, 1, 2, 1, online).map { it.id })
        assertEquals(listOf(3L, 2L), repository.getHistoriesBetween(id, 1000L, 3000L, online).map { it.id })
        assertEquals(3, repository.countHistoriesSince(id, Date(2000L)))

        database.close()
        database = ServerDatabase.create(context)
        val details = repository.getServerDetails(id)!!
        assertEquals(ServerStatus.DISABLED, details.lastStatus)
        assertEquals(3L, details.server.latency)
        assertEquals(1, repository.getStatusCounts().disabled)
        assertEquals(4, repository.getHistoriesPage(id, 0, 50, 1, ServerStatus.values().toList()).size)
    }
}
