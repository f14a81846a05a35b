/*
 * Turns one history bucket into a chart bar. The bar's height is the mean latency, its colour is
 * the status's colour resource, and its axis label is the bucket size applied to the start date.
 */
package app.stats

import android.content.Context
import androidx.core.content.ContextCompat
import app.server.ServerStatus
import chart.ChartItem
import com.zenretia.ismyserveronline.R
import java.util.Date
import kotlin.math.roundToInt

/** One chart bar: the worst status of its records and their mean latency. */
data class StatusBucket(
    val date: String,
    val latency: Float,
    val status: ServerStatus,
    val bucketSize: BucketSize,
    val from: Date,
) : ChartItem {
    override fun getValue() = latency
    override fun getAxisLabel(context: Context): String = bucketSize.axisLabel(from)
    /**
     * UNKNOWN buckets get no label. Any other status rounds the latency to the nearest whole
     * number, so 12.6 shows as 13.
     */
    override fun getLabel(context: Context): String? =
        if (status == ServerStatus.UNKNOWN) null else context.getString(R.string.history_latency, latency.roundToInt())
    override fun getColor(context: Context) = ContextCompat.getColor(context, status.colorRes)
}
