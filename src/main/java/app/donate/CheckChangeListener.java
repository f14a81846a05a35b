package app.donate;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;


/**
 * kind selects the behaviour. Kinds 0 and 1 expect a SortFragment target.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SortFragment sortFragment = (SortFragment) this.target;
                Intrinsics.checkNotNullParameter(sortFragment, "this$0");
                // This handles the folder switch. isChecked replaces groupByFolder, and compactMode is
                // the compact switch's current state.
                sortFragment.onApply.invoke(sortFragment.currentSort, sortFragment.currentOrderBy, isChecked, sortFragment.compactMode);
                sortFragment.groupByFolder = isChecked;
                return;
            case 1:
                SortFragment sortFragment2 = (SortFragment) this.target;
                Intrinsics.checkNotNullParameter(sortFragment2, "this$0");
                // This handles the compact switch, with the same pattern and the roles swapped.
                sortFragment2.onApply.invoke(sortFragment2.currentSort, sortFragment2.currentOrderBy, sortFragment2.groupByFolder, isChecked);
                sortFragment2.compactMode = isChecked;
                return;
            default:
                // No other kind is used.
                return;
        }
    }
}
