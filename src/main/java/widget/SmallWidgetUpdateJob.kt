/*
 * Shows the online count over the total on the small widget and colors its background by the worst
 * status present. It then applies the views to the given widget ID.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.ui.widget.SmallMainAppWidgetProvider

/**
 * Updates the small widget with the online count and an overall status color.
 */
suspend fun SmallMainAppWidgetProvider.updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    val widgetView = WidgetViews.create(context, R.layout.widget_main_small, R.id.root_view_small)
    val status = serverRepository.value.getStatusCounts()

    // Error wins, then offline, then timeout. For example, 3 online and 1 timeout give the timeout
    // color, and the online color appears only when the other three counts are zero.
    fun getColor(): Int {
        return if (status.error > 0) {
            R.color.status_error
        } else if (status.offline > 0) {
            R.color.status_offline
        } else if (status.timeout > 0) {
            R.color.status_timeout
        } else {
            R.color.status_online
        }
    }

    // With 2 online and 1 error, the text reads "2/3"; with no servers, it reads "0/0".
    val total = (status.online + status.offline + status.timeout + status.error)
    widgetView.setTextViewText(R.id.onl_s_counter, "${status.online}/${total}")
    widgetView.setInt(
        R.id.widget_root_layout,
        "setBackgroundColor",
        ContextCompat.getColor(context, getColor())
    )

    appWidgetManager.updateAppWidget(appWidgetId, widgetView)
}
