/*
 * Gives the server detail screen typed access to its views through final fields, so screen code
 * reaches the status card, history chart and list, filter chips, expiry lines and action buttons
 * without repeated lookups. The constructor takes thirty-three views that have already been found
 * and stores each unchanged under its field; only webServerSection is resolved here, by searching
 * root's hierarchy. Once built, the references cannot change, so a binding must be created anew if
 * the views are inflated again.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.ui.view.BarChart;
import com.zenretia.ismyserveronline.ui.view.HorizontalIconTextView;

/** Views of the server detail screen (fragment_server), in id order. */
public final class FragmentServerBinding {
    public final CoordinatorLayout root;
    public final LinearLayout filterPersistentBottomSheet;
    public final ImageButton serverBackButton;
    public final ImageButton serverEditButton;
    public final BarChart serverHistoryChart;
    public final Spinner timeRangeSpinner;
    /**
     * rootLayout is stored from its own argument, independent of root; nothing here requires the
     * two to be different views.
     */
    public final CoordinatorLayout rootLayout;
    public final MaterialSwitch serverToggle;
    public final HorizontalIconTextView serverDomainExpiration;
    public final HorizontalIconTextView serverErrorMessage;
    public final Button filterButton;
    public final Chip filterErrorCheckBox;
    public final Chip filterOfflineCheckBox;
    public final Chip filterOnlineCheckBox;
    public final Chip filterOtherCheckBox;
    public final Chip filterTimeoutCheckBox;
    public final ProgressBar serverOptionsPanel;
    public final RecyclerView serverHistoryRecyclerView;
    public final LinearProgressIndicator serverUpdateProgress;
    public final ImageButton popupMenuButton;
    public final HorizontalIconTextView serverInfoText;
    public final NestedScrollView serverNoHistoryTextView;
    public final FloatingActionButton serverFab;
    public final HorizontalIconTextView serverSslExpiration;
    public final CardView serverStatusCard;
    public final ImageView serverStatusIcon;
    public final TextView serverStatusText;
    public final TextView serverLastCheck;
    public final ImageView serverStatusRefreshIcon;
    public final TextView serverStatusRefreshText;
    public final TextView serverStatusSince;
    public final HorizontalIconTextView serverAddress;
    public final ImageButton serverExportButton;
    public final View webServerSection;

    /**
     * All thirty-three arguments are positional and many share a type (five Chip, five
     * HorizontalIconTextView, four ImageButton, four TextView, two ImageView, two
     * CoordinatorLayout), so passing two of the same type in swapped order compiles yet wires the
     * wrong view; callers must follow this exact order. A null root throws NullPointerException at
     * the lookup below, while any other null is stored as given.
     */
    public FragmentServerBinding(CoordinatorLayout root, LinearLayout filterSheet, ImageButton backButton, ImageButton editButton, BarChart chart,
                                 Spinner timeRangeSpinner, CoordinatorLayout rootLayout, MaterialSwitch toggle, HorizontalIconTextView domainExpiration,
                                 HorizontalIconTextView errorMessage, Button filterButton, Chip errorChip, Chip offlineChip, Chip onlineChip, Chip otherChip,
                                 Chip timeoutChip, ProgressBar optionsPanel, RecyclerView historyList, LinearProgressIndicator updateProgress,
                                 ImageButton popupMenuButton, HorizontalIconTextView infoText, NestedScrollView noHistory, FloatingActionButton fab,
                                 HorizontalIconTextView sslExpiration, CardView statusCard, ImageView statusIcon, TextView statusText, TextView lastCheck,
                                 ImageView refreshIcon, TextView refreshText, TextView statusSince, HorizontalIconTextView address, ImageButton exportButton) {
        this.root = root;
        this.filterPersistentBottomSheet = filterSheet;
        this.serverBackButton = backButton;
        this.serverEditButton = editButton;
        this.serverHistoryChart = chart;
        this.timeRangeSpinner = timeRangeSpinner;
        this.rootLayout = rootLayout;
        this.serverToggle = toggle;
        this.serverDomainExpiration = domainExpiration;
        this.serverErrorMessage = errorMessage;
        this.filterButton = filterButton;
        // The filter fields keep a CheckBox suffix but hold Chip views, each taken from the
        // matching status-named argument: errorChip, offlineChip, onlineChip, otherChip and
        // timeoutChip.
        this.filterErrorCheckBox = errorChip;
        this.filterOfflineCheckBox = offlineChip;
        this.filterOnlineCheckBox = onlineChip;
        this.filterOtherCheckBox = otherChip;
        this.filterTimeoutCheckBox = timeoutChip;
        this.serverOptionsPanel = optionsPanel;
        this.serverHistoryRecyclerView = historyList;
        this.serverUpdateProgress = updateProgress;
        this.popupMenuButton = popupMenuButton;
        this.serverInfoText = infoText;
        // Although its name suggests a text view, this field is typed NestedScrollView and
        // receives the noHistory argument.
        this.serverNoHistoryTextView = noHistory;
        this.serverFab = fab;
        this.serverSslExpiration = sslExpiration;
        this.serverStatusCard = statusCard;
        this.serverStatusIcon = statusIcon;
        this.serverStatusText = statusText;
        this.serverLastCheck = lastCheck;
        this.serverStatusRefreshIcon = refreshIcon;
        this.serverStatusRefreshText = refreshText;
        this.serverStatusSince = statusSince;
        this.serverAddress = address;
        this.serverExportButton = exportButton;
        // This is the one field found rather than passed in, read from the root parameter itself.
        // findViewById searches root and its descendants and yields null when no view carries
        // R.id.webServerSection, so callers must allow webServerSection to be null even when every
        // other field is set.
        this.webServerSection = root.findViewById(R.id.webServerSection);
    }
}
