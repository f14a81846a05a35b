package app.alerts

import android.util.Log

import com.google.common.net.InternetDomainName

import app.service.WhoisService
import app.util.addTime

import errors.WhoIsException

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.apache.commons.net.whois.WhoisClient

import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import whois.WhoisExpiration
import whois.WhoisServer
import whois.fromDomain

/**
 * Spaces out queries to the same whois server by at least MIN_QUERY_INTERVAL_MS. The key is the
 * server host without its public suffix.
 */
internal class WhoisLookup : WhoisService
{
    // Map usage for last query time limits to defined whois server
    private val lastQueryTimes = HashMap<String, Date>()

    // Mutex to manage multithread access to previous map
    private val mutex = Mutex()

    companion object
    {
        private val TAG: String = WhoisLookup::class.java.simpleName

        /**
         * Returns the top domain under the registry suffix, or the host itself when it can't be found
         */
        private fun getDomainUnderRegistrySuffix(host: String): String
        {
            return try
            {
                InternetDomainName.from(host).topDomainUnderRegistrySuffix().toString()
            }
            catch (e: Exception)
            {
                Log.w(TAG, "Fail to find top level domain from $host", e)
                host
            }
        }

        /**
         * Returns the whois server host without its public suffix, or the whole host when it can't be found
         */
        private fun getHostWithoutPublicSuffix(server: WhoisServer): String
        {
            return try
            {
                // For example "whois.example.com" gives "whois.example.", keeping the trailing
                // dot.
                InternetDomainName.from(server.host).publicSuffix().let { server.host.removeSuffix(it.toString()) }
            }
            catch (e: Exception)
            {
                Log.w(TAG, "Fail to find public suffix from ${server.host}", e)
                server.host
            }
        }
    }

    @Throws(WhoIsException::class)
    override suspend fun queryWhois(domain: String): WhoisExpiration
    {
        // The whois client to be disconnected in finally block
        val whoisClient = WhoisClient()
        try
        {
            Log.v(TAG, "Retrieve domain expiration date of $domain")
            val server = fromDomain(domain)
                ?: throw WhoIsException("Can't find whois server for $domain domain", null)
            val host = getHostWithoutPublicSuffix(server)
            // Minimum delay in milliseconds between two requests on the same whois server
            val MIN_QUERY_INTERVAL_MS = 150L
            var timeToWait: Long = 0
            // Lock previous times
            mutex.withLock {
                // An unseen host reads as the epoch, so its first query never waits.
                val previousTime = lastQueryTimes[host] ?: Date(0)
                val now = Date()
                // A reservation at or after now means another caller is queued, so wait until 150
                // ms after it. For example, a slot reserved at now+100 gives a 250 ms wait.
                if (previousTime.time >= now.time)
                {
                    val waitTime = previousTime.addTime(MIN_QUERY_INTERVAL_MS, TimeUnit.MILLISECONDS)
                    timeToWait = waitTime.time - now.time
                    if (timeToWait < 0)
                        timeToWait = 0
                }
                else
                {
                    // For example, a query 40 ms ago gives a 110 ms wait.
                    val ms = now.time - previousTime.time
                    if (ms < MIN_QUERY_INTERVAL_MS)
                    {
                        timeToWait = MIN_QUERY_INTERVAL_MS - ms
                        if (timeToWait < 0)
                            timeToWait = 0
                        if (timeToWait > MIN_QUERY_INTERVAL_MS)
                            timeToWait = MIN_QUERY_INTERVAL_MS
                    }
                    else
                        timeToWait = 0
                }
                // Reserving the slot before unlocking makes the next caller queue after this one.
                lastQueryTimes[host] = now.addTime(timeToWait, TimeUnit.MILLISECONDS)
            }
            // The delay runs outside the lock, so callers for other hosts are not held up.
            delay(timeToWait)

            // Query the whois server with the top domain under the registry suffix
            val queriedDomain = getDomainUnderRegistrySuffix(domain)
            // The full server host is contacted, not the map key.
            whoisClient.connect(server.host, server.port)
            val result = whoisClient.query(queriedDomain)
            // Check whether the server refused the request because of its rate limit
            if (result.contains(server.tooManyRequest))
                throw WhoIsException("Too many request on " + server.host + " for " + domain, null)
            return WhoisExpiration(domain, result)
        }
        catch (e: WhoIsException)
        {
            // Rethrown as is, so the generic handler below does not wrap it again.
            Log.w(TAG, "WhoIsException: ${e.message}")
            throw e
        }
        catch (e: Exception)
        {
            Log.e(TAG, "Exception while execute whois request", e)
            throw WhoIsException("WhoIsException: ${e.message}", e)
        }
        finally
        {
            // connect may have thrown, so only an open client is disconnected.
            if (whoisClient.isConnected)
                whoisClient.disconnect()
        }
    }
}
