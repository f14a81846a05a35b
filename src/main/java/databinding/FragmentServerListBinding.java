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
    public final CoordinatorLayout root;
    public final BottomAppBar bottomAppBar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppCompatImageButton addButton;
    public final Button button;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ServerCountView errorCount;
    public final ConstraintLayout filtersLayout;
    public final AppCompatImageButton layoutImageButton;
    public final ServerCountView offlineCount;
    public final ServerCountView onlineCount;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;
    public final TextView errorText;
    public final TextView serversSettingsAlertBadge;
    public final AppCompatImageButton startImageButton;
    public final AppCompatImageButton endImageButton;
    public final ServerCountView timeoutCount;
    public final CardView loadingIndicator;
    public final ServerCountView unknownCount;

    public FragmentServerListBinding(CoordinatorLayout root, BottomAppBar bottomAppBar, SwipeRefreshLayout swipeRefreshLayout, AppCompatImageButton addButton, Button button, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ServerCountView errorCount, ConstraintLayout filtersLayout, AppCompatImageButton layoutImageButton, ServerCountView offlineCount, ServerCountView onlineCount, RecyclerView recyclerView, FloatingActionButton fab, TextView errorText, TextView serversSettingsAlertBadge, AppCompatImageButton startImageButton, AppCompatImageButton endImageButton, ServerCountView timeoutCount, CardView loadingIndicator, ServerCountView unknownCount) {
        this.root = root;
        this.bottomAppBar = bottomAppBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.addButton = addButton;
        this.button = button;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.errorCount = errorCount;
        this.filtersLayout = filtersLayout;
        this.layoutImageButton = layoutImageButton;
        this.offlineCount = offlineCount;
        this.onlineCount = onlineCount;
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.errorText = errorText;
        this.serversSettingsAlertBadge = serversSettingsAlertBadge;
        this.startImageButton = startImageButton;
        this.endImageButton = endImageButton;
        this.timeoutCount = timeoutCount;
        this.loadingIndicator = loadingIndicator;
        this.unknownCount = unknownCount;
    }
}
