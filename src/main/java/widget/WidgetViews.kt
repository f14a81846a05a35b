/*
 * Builds the RemoteViews for the app's widgets and colours their status indicators. create
 * inflates a layout and makes a tap on its root open MainActivity. bindCount tints one indicator
 * by whether its count is above zero.
 */
package widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.ui.MainActivity

object WidgetViews {
    /** The widget's views from [layoutId]; a tap on [rootId] opens the app. */
    @JvmStatic
    fun create(context: Context, layoutId: Int, rootId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        val intent = Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions. Request code 0
        // and the same intent mean every widget shares one PendingIntent.
        views.setOnClickPendingIntent(rootId, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
        return views
    }
}

/** Colours a counter's indicator in its status colour while it counts servers, grey at zero. */
fun bindCount(context: Context, views: RemoteViews, indicatorId: Int, colorRes: Int, count: Int) {
    // A count of 0 (or a negative one) switches to the disabled colour; for example, count 3 keeps
    // colorRes.
    val color = if (count > 0) colorRes else R.color.status_disabled
    // The colour goes through setInt, so it is applied by calling setColorFilter on the view in
    // the launcher's process.
    views.setInt(indicatorId, "setColorFilter", ContextCompat.getColor(context, color))
}
