/*
 * A bottom sheet base class. It sends the framework's three-argument onCreateView to a
 * two-argument abstract one, and it offers short helpers for contexts and strings.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** A bottom sheet whose subclasses build their view in onCreateView(inflater, container). */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    /**
     * This method is final and drops savedInstanceState, so subclasses cannot read saved state
     * while building their view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /**
     * requireContext throws IllegalStateException while the fragment is not attached, so all four
     * helpers need an attached fragment.
     */
    public final Context currentContext() {
        return requireContext();
    }

    public final Context appContext() {
        return requireContext().getApplicationContext();
    }

    public final String resString(int res) {
        return getString(res);
    }

    public final String formatString(int res, Object... args) {
        return getString(res, args);
    }
}
