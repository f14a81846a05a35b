/*
 * Scrolls the server history list toward the row for a status bucket in two steps. It first jumps
 * straight to a row near the target, then posts a ScrollToPositionRunnable on the fragment's
 * handler after 100 ms. The target index is serverViewModel.fetchCount(bucket.from) minus one,
 * never below 0.
 */
package app.history

import app.stats.StatusBucket
import app.ui.ScrollToPositionRunnable
import com.zenretia.ismyserveronline.ui.server.ServerFragment

suspend fun ServerFragment.scrollHistoryTo(bucket: StatusBucket) {
    val counter = serverViewModel.fetchCount(bucket.from)
    var toScroll = (counter - 1).takeIf { it >= 0 } ?: 0
    // Jump to within 50 items of the target before the delayed scroll
    val minVisibleItem = serverHistoryLayoutManager!!.findFirstCompletelyVisibleItemPosition()
    val maxVisibleItem = serverHistoryLayoutManager!!.findLastCompletelyVisibleItemPosition()
    if (toScroll > maxVisibleItem) {
        // When the target is past the last fully visible row, the visible span is added to it. For
        // example, visible rows 10..20 and target 99 give 20 - 10 + 99 = 109, so the jump goes to
        // 59.
        toScroll = maxVisibleItem - minVisibleItem + toScroll
        val toMoveTo = toScroll - 50
        binding!!.serverHistoryRecyclerView.scrollToPosition(
            if (toMoveTo >= minVisibleItem) toMoveTo
            else minVisibleItem
        )
    } else {
        // Here the jump lands 50 rows past the target but no further than the last visible row.
        // Target 5 with visible rows 10..20 gives 55, which is capped to 20.
        val toMoveTo = toScroll + 50
        binding!!.serverHistoryRecyclerView.scrollToPosition(
            if (toMoveTo <= maxVisibleItem) toMoveTo
            else maxVisibleItem
        )
    }
    // Scroll to position
    handler.postDelayed(
        ScrollToPositionRunnable(
            toScroll, 2,
            this
        ), 100
    )
}
