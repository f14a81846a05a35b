/*
 * Reacts to a new choice in the server screen's time range selector. It stores the range in the
 * view model and starts loading statistics for the current server.
 */
package listeners

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.viewModelScope
import app.history.loadServerStats
import app.stats.TimeRange
import com.zenretia.ismyserveronline.ui.server.ServerFragment
import kotlinx.coroutines.launch

/** The server screen's chart range: a new range is stored and its statistics loaded. */
class TimeRangeSelectedListener(val fragment: ServerFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val viewModel = fragment.getServerViewModel()
        // The position indexes TimeRange in declaration order, so the selector's entries must list
        // the ranges in that same order; a position past the last constant throws.
        val range = TimeRange.values()[position]
        // Selecting the range that is already current loads nothing, which avoids a repeated
        // query.
        if (viewModel.timeRange.value == range) return
        viewModel.timeRange.value = range
        // Without a serverId, the new range is still stored but no statistics are loaded.
        val serverId = viewModel.serverId ?: return
        // The load runs in the view model's scope, so it continues if the fragment's view goes
        // away and is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.loadServerStats(range, serverId) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
