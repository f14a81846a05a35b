/*
 * Uses one click listener class for several screens: kind picks the action and the type to which
 * owner is cast.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.donate.LoveDialog;
import app.donate.SortFragment;

/** Click listener whose action is chosen by kind. */
public final class ClickListener implements View.OnClickListener {
    /**
     * Only kinds 2, 3 and 4 do anything; with any other kind, clicks are ignored. A kind paired
     * with the wrong owner type throws ClassCastException on the first click, not at construction.
     */
    public final int kind;
    public final Object owner;

    public ClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                // The pro dialog's store action runs its listener (rate the app), then closes.
                ((LoveDialog) this.owner).listener.invoke();
                ((LoveDialog) this.owner).dismiss();
                break;
            case 3:
                // The sort sheet's upgrade chip opens the pro dialog (its listener), then closes.
                ((SortFragment) this.owner).listener.invoke();
                ((SortFragment) this.owner).dismiss();
                break;
            case 4:
                // The sanity screen's back button does what the system back does there.
                ((Fragment) this.owner).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                break;
        }
    }
}
