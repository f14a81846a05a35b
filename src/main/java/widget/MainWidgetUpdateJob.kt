/*
 * Fills the main widget layout with the four status counts from the repository. Each count is
 * written as text and passed to bindCount with its indicator view and status color. The finished
 * views are then pushed to the widget manager for one widget ID.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.ui.widget.MainAppWidgetProvider

/**
 * Updates the widget with the current server status counts.
 */
suspend fun MainAppWidgetProvider.updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
) {
    val widgetView = WidgetViews.create(context, R.layout.widget_main, R.id.root_view)
    // A single read feeds all four counters, so the texts and the indicators come from the same
    // counts object.
    val status = serverRepository.value.getStatusCounts()

    widgetView.setTextViewText(R.id.onl_s_counter, status.online.toString())
    widgetView.setTextViewText(R.id.off_s_counter, status.offline.toString())
    widgetView.setTextViewText(R.id.err_s_counter, status.error.toString())
    widgetView.setTextViewText(R.id.tmo_s_counter, status.timeout.toString())

    // Manually update counters color
    bindCount(
        context,
        widgetView,
        R.id.onl_s_indicator,
        R.color.status_online,
        status.online
    )
    bindCount(
        context,
        widgetView,
        R.id.off_s_indicator,
        R.color.status_offline,
        status.offline
    )
    bindCount(
        context,
        widgetView,
        R.id.tmo_s_indicator,
        R.color.status_timeout,
        status.timeout
    )
    bindCount(
        context,
        widgetView,
        R.id.err_s_indicator,
        R.color.status_error,
        status.error
    )

    // The widget changes only here, because the calls above only edit the local RemoteViews.
    appWidgetManager.updateAppWidget(appWidgetId, widgetView)
}
