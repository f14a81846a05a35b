package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

object WidgetRefresher {
    /** Asks each home-screen widget of the app to redraw its server counts. */
    @JvmStatic
    fun refreshWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (info in manager.installedProviders.filter { it.provider.packageName == context.packageName }) {
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider))
            )
        }
    }
}
