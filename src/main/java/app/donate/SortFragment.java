package app.donate;

import W2.n0_2;
import app.init.ComponentInitializer;
import app.serverlist.ServerListSortCallback;
import app.settings.NotificationToggleAction;
import kotlin.jvm.internal.Intrinsics;
import listeners.ClickListener;
import sorting.SortOrder;
import sorting.SortType;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * This fragment shows the sort list and two notification switches, and reports each switch change
 * through onApply.
 */
public final class SortFragment extends c2.j_2 {

    public final SortType currentSort;
    public final SortOrder currentOrderBy;
    public final boolean mailNotify;
    public final boolean pushNotify;
    public final boolean locked;
    public final V4.a_2 listener;
    public final ServerListSortCallback onApply;

    public SortFragment(SortType currentSort, SortOrder currentOrderBy, boolean z, boolean z2, boolean z3, ComponentInitializer componentInitializer, ServerListSortCallback serverListSortCallback) {
        Intrinsics.checkNotNullParameter(currentSort, "currentSort");
        Intrinsics.checkNotNullParameter(currentOrderBy, "currentOrderBy");
        this.currentSort = currentSort;
        this.currentOrderBy = currentOrderBy;
        this.mailNotify = z;
        this.pushNotify = z2;
        this.locked = z3;
        this.listener = componentInitializer;
        this.onApply = serverListSortCallback;
    }

    /**
     * i tracks the id being looked up, so the final throw names the first missing view.
     */
    @Override
    public final View z(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(2131427377, viewGroup, false);
        int i = R.id.sort_options_notification_mail;
        MaterialSwitch materialSwitch = (MaterialSwitch) n0_2.r(viewInflate, R.id.sort_options_notification_mail);
        if (materialSwitch != null) {
            i = R.id.sort_options_notification_push;
            MaterialSwitch materialSwitch2 = (MaterialSwitch) n0_2.r(viewInflate, R.id.sort_options_notification_push);
            if (materialSwitch2 != null) {
                i = R.id.sort_options_notifications_upgrade;
                Chip chip = (Chip) n0_2.r(viewInflate, R.id.sort_options_notifications_upgrade);
                if (chip != null) {
                    i = R.id.sort_options_recycler;
                    RecyclerView recyclerView = (RecyclerView) n0_2.r(viewInflate, R.id.sort_options_recycler);
                    if (recyclerView != null) {
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) viewInflate;
                        NotificationToggleAction sortSelection = new NotificationToggleAction(3, this);
                        SortAdapter sortAdapter = new SortAdapter(this.currentSort, this.currentOrderBy, sortSelection);
                        O();
                        recyclerView.setLayoutManager(new LinearLayoutManager(1));
                        recyclerView.setAdapter(sortAdapter);
                        boolean z = this.locked;
                        // 8 is View.GONE. When locked, the upgrade chip leaves the layout and gets
                        // no click listener.
                        chip.setVisibility(z ? 8 : 0);
                        chip.setOnClickListener(z ? null : new ClickListener(3, this));
                        materialSwitch2.setChecked(this.pushNotify);
                        // The push switch is enabled only while locked is true; the mail switch is
                        // always enabled.
                        materialSwitch2.setEnabled(this.locked);
                        // The listeners are added after setChecked, so setting the initial states
                        // does not call onApply.
                        materialSwitch2.setOnCheckedChangeListener(new CheckChangeListener(0, this));
                        materialSwitch.setChecked(this.mailNotify);
                        materialSwitch.setOnCheckedChangeListener(new CheckChangeListener(1, this));
                        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "getRoot(...)");
                        return linearLayoutCompat;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
