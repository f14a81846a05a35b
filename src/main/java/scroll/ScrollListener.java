/*
 * Triggers loading more rows as the user scrolls toward the end of a list. requestedAt remembers
 * the item count at the last request, so repeated scroll events at the same size do not ask again.
 */
package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/** Endless list: asks for more once the last row shows, at most once for each list size. */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final Function0 loadMore;
    /**
     * -1 means nothing has been requested yet, and it can never equal a real item count.
     */
    private int requestedAt = -1;

    public ScrollListener(LinearLayoutManager layoutManager, Function0 loadMore) {
        this.layoutManager = layoutManager;
        this.loadMore = loadMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        // Only downward scrolls count, and an empty list never asks. Example: with 20 rows and the
        // last visible index at 19, loadMore runs and requestedAt becomes 20; further scrolling
        // does nothing until the count changes, for example to 40.
        if (dy > 0 && count > 0 && count != requestedAt && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            requestedAt = count;
            loadMore.invoke();
        }
    }
}
