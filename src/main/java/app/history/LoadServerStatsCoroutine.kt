/*
 * Builds the status bars for the history chart. It loads the records for a range, groups them by
 * bucket key and fills each missing bucket with an UNKNOWN placeholder. Each bucket is then
 * reduced to one status and a mean latency. The list is sorted by start time and posted to
 * statusBuckets. A null range falls back to the live timeRange value, then to Day.
 */
package app.history

import app.stats.BucketSize
import app.stats.StatusBucket
import app.stats.TimeRange
import app.server.ServerHistoryRecord
import app.server.ServerStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

suspend fun ServerViewModel.loadServerStats(timeRange: TimeRange?, serverId: Int) {
    val range = timeRange ?: this.timeRange.value ?: TimeRange.Day
    // Only Day steps by hours; Week and longer ranges step by days.
    val timeUnit = if (range == TimeRange.Day) TimeUnit.HOURS else TimeUnit.DAYS
    val bucket = when(range) {
        TimeRange.Day -> BucketSize.HOUR
        TimeRange.Week -> BucketSize.WEEK
        else -> BucketSize.DAY
    }
    val bucketCount = when(range) {
        TimeRange.Day -> 24L
        TimeRange.Week -> 7L
        else -> 30L
    }.toInt()
    val bucketSize = 1L
    val now = Date()
    val dateEnd = now.time
    val formatPattern = if(range == TimeRange.Day) "yyyy/MM/dd H" else "yyyy/MM/dd"
    val nowFormatter = SimpleDateFormat(formatPattern, Locale.getDefault())
    // Formatting and parsing back cuts now down to the start of the current hour for Day, or of
    // the current day otherwise. For example, 14:37 becomes 14:00.
    val nowDate = nowFormatter.parse(nowFormatter.format(now))!!.time
    // This is the start of the oldest bucket. For Day it is 23 hours before the current hour, so
    // 24 hourly buckets end at the current one.
    val fromDate = nowDate - TimeUnit.MILLISECONDS.convert(bucketCount - 1L, timeUnit)
    val statuses = ServerStatus.values().filter {
        it != ServerStatus.UNKNOWN && it != ServerStatus.DISABLED
    }
    val history = serverRepository.getHistoriesBetween(
        serverId, fromDate, dateEnd, statuses
    ).let {
        // An empty result becomes null, so no buckets are built and an empty list is posted.
        if(it.isEmpty())
            null
        else
            it
    }
    val list = if(history != null) {
        val bucketHistory = mutableMapOf<String, MutableList<ServerHistoryRecord>>()
        // Group records by bucket
        for(item in history) {
            val key = bucket.key(item.createdAt)
            bucketHistory.getOrPut(key) {
                mutableListOf()
            }.add(item)
        }
        // Because the map starts as a copy of the groups, a key not produced by the stepping loop
        // still keeps its group.
        val targetHistory = HashMap<String, List<ServerHistoryRecord>>(bucketHistory)
        for(i in 0 until bucketCount) {
            val key = bucket.key(
                Date(
                    fromDate + (TimeUnit.MILLISECONDS.convert(bucketSize, timeUnit) * i.toLong())
                )
            )
            if(!bucketHistory.containsKey(key)) {
                // Empty history bucket, should set unknown state
                val record = ServerHistoryRecord(
                    ServerStatus.UNKNOWN, null, null, null,
                    Date(
                        fromDate + (TimeUnit.MILLISECONDS.convert(bucketSize, timeUnit) * i.toLong())
                    )
                )
                // The placeholder is dated at the start of its step, so it sorts into place with
                // the real buckets.
                targetHistory[key] = listOf(
                    record
                )
            }
            else
                targetHistory[key] = bucketHistory[key]!!
        }
        // HashMap iteration order is arbitrary, which is why the result is sorted at the end.
        targetHistory.asIterable()
            .map { bucketEntry ->
                val isUnknown = bucketEntry.value.size == 1 && bucketEntry.value[0].status == ServerStatus.UNKNOWN
                // Latency only takes into account valid health checks (with a time)
                if(isUnknown) {
                    StatusBucket(
                        date = bucketEntry.key,
                        latency = 0F,
                        status = ServerStatus.UNKNOWN,
                        bucketSize = bucket,
                        from = bucketEntry.value[0].createdAt
                    )
                }
                else {
                    // The status filters below run on this list, so an ERROR record without
                    // latency does not mark the bucket ERROR. If no record has a latency, the
                    // bucket is ONLINE with latency 0.
                    val validHistory = bucketEntry.value.filter { it.latency != null }
                    val errorHistory = validHistory.filter { it.status == ServerStatus.ERROR }
                    val offlineHistory = validHistory.filter { it.status == ServerStatus.OFFLINE }
                    val timeoutHistory = validHistory.filter { it.status == ServerStatus.TIMEOUT }
                    // The worst status decides, in the order ERROR, TIMEOUT, OFFLINE, ONLINE.
                    // The bar's latency is the mean of that pool. For ONLINE the divisor counts
                    // records without latency: latencies 100 and 200 plus one null give 300 / 3 =
                    // 100.
                    val (latencyPool, latencyPoolSize) = if(errorHistory.isNotEmpty())
                        errorHistory to errorHistory.size
                    else if(timeoutHistory.isNotEmpty())
                        timeoutHistory to timeoutHistory.size
                    else if(offlineHistory.isNotEmpty())
                        offlineHistory to offlineHistory.size
                    else
                        validHistory to bucketEntry.value.size
                    val latency = latencyPool.sumOf { it.latency!!.toDouble() } / latencyPoolSize.toDouble()
                    val status = if(errorHistory.isNotEmpty())
                        ServerStatus.ERROR
                    else if(timeoutHistory.isNotEmpty())
                        ServerStatus.TIMEOUT
                    else if(offlineHistory.isNotEmpty())
                        ServerStatus.OFFLINE
                    else
                        ServerStatus.ONLINE
                    StatusBucket(
                        date = bucketEntry.key,
                        latency = latency.toFloat(),
                        status = status,
                        bucketSize = bucket,
                        from = bucketEntry.value.minByOrNull { it.createdAt }!!.createdAt
                    )
                }
            }.sortedWith {
                // Buckets are ordered oldest first by their start time.
                a: StatusBucket, b: StatusBucket ->
                a.from.compareTo(b.from)
            }
    }
    else
        null
    // Publish the buckets, or an empty list when there is no history
    statusBuckets.postValue(list ?: listOf())
}
