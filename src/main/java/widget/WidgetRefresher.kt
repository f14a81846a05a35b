/*
 * Makes the app's two home-screen widget providers redraw. For each provider it sends an explicit
 * ACTION_APPWIDGET_UPDATE broadcast carrying the IDs of the widgets currently placed. Each
 * provider then runs its usual update path.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.zenretia.ismyserveronline.ui.widget.MainAppWidgetProvider
import com.zenretia.ismyserveronline.ui.widget.SmallMainAppWidgetProvider

object WidgetRefresher {
    /** Asks each home-screen widget of the app to redraw its server counts. */
    @JvmStatic
    fun refreshWidgets(context: Context) {
        // Without a widget manager there is nothing to update, so the method returns quietly.
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (provider in listOf(MainAppWidgetProvider::class.java, SmallMainAppWidgetProvider::class.java)) {
            val component = ComponentName(context, provider)
            // The explicit component means only this app's provider receives the broadcast. When
            // no widget of that kind is placed, the ID array is empty but the broadcast is still
            // sent.
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(component))
            )
        }
    }
}
