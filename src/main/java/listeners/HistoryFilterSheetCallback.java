/*
 * Ties the server screen's history filter sheet to the history list. Every slide offset from the
 * sheet is forwarded to the fragment, which adjusts the list's padding.
 */
package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenretia.ismyserveronline.ui.server.ServerFragment;

/** The server screen's history filter sheet: its slide pads the history list. */
public final class HistoryFilterSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ServerFragment fragment;

    public HistoryFilterSheetCallback(ServerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * State changes are ignored, so the padding follows slide offsets only.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // Called for each offset change while the sheet is dragged or settling, so the padding
        // tracks the sheet's motion continuously.
        fragment.updateHistoryPadding(bottomSheet, slideOffset);
    }
}
