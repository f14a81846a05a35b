/*
 * Stores servers through the Koin repository and checks what the two home screen widget providers
 * draw. The large one shows per-status counters and indicator tints. The small one shows an
 * online-over-total count and a background coloured by the worst status, also after
 * WidgetRefresher redraws it. Robolectric's createWidget runs the provider's update for a new
 * widget id.
 */
package widget

import android.appwidget.AppWidgetManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.data.server.ServerRepository
import app.server.Server
import app.server.ServerStatus
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.TestApp
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.ui.widget.MainAppWidgetProvider
import com.zenretia.ismyserveronline.ui.widget.SmallMainAppWidgetProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class WidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * GlobalContext.get throws when no Koin is started, so these fields rely on TestApp having run
     * before the test instance is built.
     */
    private val repository = GlobalContext.get().get<ServerRepository>()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    private fun add(status: ServerStatus) = runBlocking {
        // Each server is named after its status and all share one host. The new row's id,
        // converted to Int, receives the status.
        val id = repository.addServer(Server(ServerType.WEB_SERVER, status.name, "example.org")).toInt()
        repository.updateServerStatus(id, status)
    }

    /**
     * PorterDuffColorFilter compares by colour and mode, so the indicator must be tinted with the
     * resolved colour in SRC_ATOP.
     */
    private fun indicator(view: View, id: Int, colorRes: Int) = assertEquals(
        PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP),
        view.findViewById<ImageView>(id).colorFilter)

    @Test
    fun largeWidgetShowsCountsAndColoursEachIndicator() {
        // Two ONLINE and one OFFLINE give the counters 2 and 1, and 0 for error.
        add(ServerStatus.ONLINE); add(ServerStatus.ONLINE); add(ServerStatus.OFFLINE)
        val view = widgets.getViewFor(widgets.createWidget(MainAppWidgetProvider::class.java, R.layout.widget_main))
        assertEquals("2", view.findViewById<TextView>(R.id.onl_s_counter).text.toString())
        assertEquals("1", view.findViewById<TextView>(R.id.off_s_counter).text.toString())
        assertEquals("0", view.findViewById<TextView>(R.id.err_s_counter).text.toString())
        indicator(view, R.id.onl_s_indicator, R.color.status_online)
        indicator(view, R.id.off_s_indicator, R.color.status_offline)
        indicator(view, R.id.tmo_s_indicator, R.color.status_disabled)
    }

    @Test
    fun smallWidgetTakesTheWorstStatusAndIsRefreshed() {
        add(ServerStatus.ONLINE); add(ServerStatus.TIMEOUT)
        val id = widgets.createWidget(SmallMainAppWidgetProvider::class.java, R.layout.widget_main_small)
        val view = widgets.getViewFor(id)
        // One ONLINE out of two servers; the TIMEOUT one sets the background.
        assertEquals("1/2", view.findViewById<TextView>(R.id.onl_s_counter).text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.status_timeout),
            (view.findViewById<View>(R.id.widget_root_layout).background as android.graphics.drawable.ColorDrawable).color)

        add(ServerStatus.ERROR)
        WidgetRefresher.refreshWidgets(context)
        // Runs any update that refreshWidgets queued on the main looper before the views are read.
        ShadowLooper.idleMainLooper()
        // With ERROR added the count is 1/3 and the background turns to the error colour, so ERROR
        // ranks above TIMEOUT.
        assertEquals("1/3", widgets.getViewFor(id).findViewById<TextView>(R.id.onl_s_counter).text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.status_error),
            (widgets.getViewFor(id).findViewById<View>(R.id.widget_root_layout).background as android.graphics.drawable.ColorDrawable).color)
    }
}
