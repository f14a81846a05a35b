/*
 * Holds direct references to the views of the server list screen, so callers reach them without a
 * lookup by id. Every field is final and set once by the constructor, which ties one binding to
 * one inflated view tree; the class does no work of its own and keeps no other state.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenretia.ismyserveronline.ui.view.ServerCountView;

/** Views of fragment_server_list. */
public final class FragmentServerListBinding {
    /**
     * The top-level view, kept as a field separate from coordinatorLayout; the two share a type
     * but need not be the same view.
     */
    public final CoordinatorLayout root;
    public final BottomAppBar bottomAppBar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppCompatImageButton addButton;
    public final Button emptyAddButton;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * errorCount, offlineCount, onlineCount, timeoutCount and unknownCount all share the
     * ServerCountView type, so only the field name tells one tally from another.
     */
    public final ServerCountView errorCount;
    public final ConstraintLayout filtersLayout;
    public final AppCompatImageButton loveButton;
    public final ServerCountView offlineCount;
    public final ServerCountView onlineCount;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;
    public final TextView nextRefreshText;
    public final TextView serversSettingsAlertBadge;
    public final AppCompatImageButton settingsButton;
    public final AppCompatImageButton sortButton;
    public final ServerCountView timeoutCount;
    public final CardView emptyCard;
    public final ServerCountView unknownCount;

    /**
     * Arguments are stored purely by position. Several share a type (five ServerCountView, four
     * AppCompatImageButton, two CoordinatorLayout, two TextView), so a call that swaps two of them
     * still compiles and quietly binds the wrong view.
     */
    public FragmentServerListBinding(CoordinatorLayout root, BottomAppBar bottomAppBar, SwipeRefreshLayout swipeRefreshLayout, AppCompatImageButton addButton, Button emptyAddButton, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ServerCountView errorCount, ConstraintLayout filtersLayout, AppCompatImageButton loveButton, ServerCountView offlineCount, ServerCountView onlineCount, RecyclerView recyclerView, FloatingActionButton fab, TextView nextRefreshText, TextView serversSettingsAlertBadge, AppCompatImageButton settingsButton, AppCompatImageButton sortButton, ServerCountView timeoutCount, CardView emptyCard, ServerCountView unknownCount) {
        this.root = root;
        this.bottomAppBar = bottomAppBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.addButton = addButton;
        this.emptyAddButton = emptyAddButton;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.errorCount = errorCount;
        this.filtersLayout = filtersLayout;
        this.loveButton = loveButton;
        this.offlineCount = offlineCount;
        this.onlineCount = onlineCount;
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.nextRefreshText = nextRefreshText;
        this.serversSettingsAlertBadge = serversSettingsAlertBadge;
        this.settingsButton = settingsButton;
        this.sortButton = sortButton;
        this.timeoutCount = timeoutCount;
        this.emptyCard = emptyCard;
        this.unknownCount = unknownCount;
    }
}
