/*
 * Redraws the large widget on each system update request by handing every requested widget id in
 * turn to the shared updateAppWidget function.
 */
package com.zenretia.ismyserveronline.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.data.server.ServerRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import widget.updateAppWidget

/** The large home-screen widget: online, offline, timeout and error counts. */
class MainAppWidgetProvider : AppWidgetProvider(), KoinComponent {
    val serverRepository: Lazy<ServerRepository> = inject()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // runBlocking makes onUpdate wait until every suspending update has finished, one id after
        // another, before the broadcast returns.
        runBlocking { appWidgetIds.forEach { updateAppWidget(context, appWidgetManager, it) } }
    }
}
