/*
 * Shows a bottom sheet with a list of sort options plus two switches, and reports every change
 * through onApply with all four values at once: sort, order, group-by-folder flag and compact
 * flag. Picking a sort in the adapter calls onApply with the current switch values and then
 * dismisses the sheet. A switch change goes through CheckChangeListener, which calls onApply and
 * then writes the new flag back into this fragment, leaving the sheet open.
 */
package app.donate;

import app.init.ComponentInitializer;
import app.serverlist.ServerListSortCallback;
import com.zenretia.ismyserveronline.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import listeners.ClickListener;
import sort.OrderBy;
import sort.SortBy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * This fragment shows the sort list and the compact-list and group-by-folder switches, and reports
 * each change through onApply; locked is true when FOLDERS is supported.
 */
public final class SortFragment extends BottomSheetDialogFragment {

    /**
     * Fixed for the fragment's life. Switch changes pass these unchanged, so a new sort or order
     * only reaches onApply through the adapter callback.
     */
    public final SortBy currentSort;
    public final OrderBy currentOrderBy;
    /**
     * Mutable because CheckChangeListener writes them after each switch change. The sort callback
     * reads them when it runs, so it reports the latest switch values.
     */
    public boolean compactMode;
    public boolean groupByFolder;
    /**
     * Decides both whether the upgrade chip is shown and whether the group-by-folder switch can be
     * toggled.
     */
    public final boolean locked;
    public final Function0 listener;
    public final ServerListSortCallback onApply;

    public SortFragment(SortBy currentSort, OrderBy currentOrderBy, boolean compactMode, boolean groupByFolder, boolean locked, ComponentInitializer listener, ServerListSortCallback onApply) {
        Intrinsics.checkNotNullParameter(currentSort, "currentSort");
        Intrinsics.checkNotNullParameter(currentOrderBy, "currentOrderBy");
        this.currentSort = currentSort;
        this.currentOrderBy = currentOrderBy;
        this.compactMode = compactMode;
        this.groupByFolder = groupByFolder;
        this.locked = locked;
        this.listener = listener;
        this.onApply = onApply;
    }

    /**
     * missingId tracks the id being looked up, so the final throw names the first missing view.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated against the container with attachToRoot false, so the root gets layout params
        // from the parent without being added to it.
        View viewInflate = layoutInflater.inflate(R.layout.dialog_sort_options, viewGroup, false);
        // The switch found under sort_options_notification_mail carries compactMode, and the one
        // under sort_options_notification_push carries groupByFolder.
        int missingId = R.id.sort_options_notification_mail;
        MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(viewInflate, R.id.sort_options_notification_mail);
        if (materialSwitch != null) {
            missingId = R.id.sort_options_notification_push;
            MaterialSwitch materialSwitch2 = (MaterialSwitch) ViewBindings.findChildViewById(viewInflate, R.id.sort_options_notification_push);
            if (materialSwitch2 != null) {
                missingId = R.id.sort_options_notifications_upgrade;
                Chip chip = (Chip) ViewBindings.findChildViewById(viewInflate, R.id.sort_options_notifications_upgrade);
                if (chip != null) {
                    missingId = R.id.sort_options_recycler;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.sort_options_recycler);
                    if (recyclerView != null) {
                        // The root is cast only after all four lookups succeed, so a root of
                        // another type throws ClassCastException rather than the missing-view
                        // error.
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) viewInflate;
                        // Passes the picked sort and order to onApply with the current switch values, then closes.
                        Function2 sortSelection = (sort, order) -> {
                            this.onApply.invoke(sort, order, this.groupByFolder, this.compactMode);
                            // dismiss follows onApply, so the caller handles the choice before the
                            // sheet closes.
                            dismiss();
                            return Unit.INSTANCE;
                        };
                        // The adapter gets the starting sort and order only to highlight the
                        // current row; it never changes them.
                        SortAdapter sortAdapter = new SortAdapter(this.currentSort, this.currentOrderBy, sortSelection);
                        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                        recyclerView.setAdapter(sortAdapter);
                        boolean z = this.locked;
                        // When locked, the upgrade chip leaves the layout and gets no click
                        // listener.
                        chip.setVisibility(z ? View.GONE : View.VISIBLE);
                        chip.setOnClickListener(z ? null : new ClickListener(3, this));
                        // Each switch is given its initial state before its listener is attached,
                        // so setting that state does not call onApply.
                        materialSwitch2.setChecked(this.groupByFolder);
                        // The group-by-folder switch is enabled only while locked is true; the compact switch is
                        // always enabled.
                        materialSwitch2.setEnabled(this.locked);
                        materialSwitch2.setOnCheckedChangeListener(new CheckChangeListener(0, this));
                        materialSwitch.setChecked(this.compactMode);
                        materialSwitch.setOnCheckedChangeListener(new CheckChangeListener(1, this));
                        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "getRoot(...)");
                        return linearLayoutCompat;
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with missingId holding that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
