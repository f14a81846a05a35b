package permissions;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenretia.ismyserveronline.ui.server.ServerFragment;

/** Bottom sheet callback; kind 1: the server screen's history filter sheet, whose slide pads the history list. */
public final class PermissionsService extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final Object owner;

    public PermissionsService(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        ((ServerFragment) owner).updateHistoryPadding(bottomSheet, slideOffset);
    }
}
