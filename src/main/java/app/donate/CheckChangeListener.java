package app.donate;

import h.K_2;
import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * kind selects the behaviour. Kinds 0 and 1 expect a SortFragment target, and any other value
 * expects a Chip.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SortFragment sortFragment = (SortFragment) this.target;
                Intrinsics.checkNotNullParameter(sortFragment, "this$0");
                // This handles the push switch. isChecked replaces pushNotify, but mailNotify is
                // the value given at construction, not the mail switch's current state.
                sortFragment.onApply.onSortChanged(sortFragment.currentSort, sortFragment.currentOrderBy, isChecked, sortFragment.mailNotify);
                return;
            case 1:
                SortFragment sortFragment2 = (SortFragment) this.target;
                Intrinsics.checkNotNullParameter(sortFragment2, "this$0");
                // This handles the mail switch, with the same pattern and the roles swapped.
                sortFragment2.onApply.onSortChanged(sortFragment2.currentSort, sortFragment2.currentOrderBy, sortFragment2.pushNotify, isChecked);
                return;
            default:
                Chip chip = (Chip) this.target;
                n2.g_2 checkedListener = chip.y;
                if (checkedListener != null) {
                    F0.a_2 group = (F0.a_2) ((K_2) checkedListener).q;
                    // d() runs only when a (on check) or e (on uncheck) returns true. The chip's
                    // own listener x still runs afterwards either way.
                    if (isChecked ? group.a(chip) : group.e(chip, group.b)) {
                        group.d();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.x;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    return;
                }
                return;
        }
    }
}
