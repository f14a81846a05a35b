/*
 * The tap runs as a coroutine in the fragment's lifecycle scope, so it is cancelled when that
 * lifecycle is destroyed. owner must be a ServerFragment and items must hold StatusBucket values,
 * or the casts throw.
 */
package app.serveredit

import androidx.lifecycle.lifecycleScope
import app.history.scrollHistoryTo
import app.stats.StatusBucket
import com.zenretia.ismyserveronline.ui.server.ServerFragment
import functions.ClickCallback
import kotlinx.coroutines.launch

/** Kind 9: a tapped chart bar scrolls the server screen's history to the bar's first record. */
class ChartItemClickListener(val items: List<*>, val kind: Int, val owner: Any) : ClickCallback {
    override fun onItemClick(index: Int) {
        val fragment = owner as ServerFragment
        fragment.lifecycleScope.launch { fragment.scrollHistoryTo(items[index] as StatusBucket) }
    }
}
