/*
 * Holds a scroll of the server screen's history list so it can be posted and run later. run reads
 * fragment.binding when it runs, not when the object is built.
 */
package app.ui;

import com.zenretia.ismyserveronline.ui.server.ServerFragment;

/** Scrolls the server screen's history: kind 2 smoothly to position, kind 16 to the top. */
public final class ScrollToPositionRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final ServerFragment fragment;

    public ScrollToPositionRunnable(int position, int kind, ServerFragment fragment) {
        this.position = position;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any kind other than 2 jumps straight to position 0 and ignores position.
        if (kind == 2) {
            fragment.binding.serverHistoryRecyclerView.smoothScrollToPosition(position);
        } else {
            fragment.binding.serverHistoryRecyclerView.scrollToPosition(0);
        }
    }
}
