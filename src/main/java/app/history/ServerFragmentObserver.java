/*
 * Reacts to values pushed into the server screen; caseIndex, fixed at construction, selects which
 * of fourteen numbered cases or the default runs for every value. Each case casts the incoming
 * object to the type it expects and applies it to the fragment's views, history adapter or popup
 * menu, and some cases ask the fragment's server view model to refresh status. Every view access
 * rereads fragment.binding and throws UninitializedPropertyAccessException when it is unset, so an
 * instance may only be invoked while the fragment's view binding exists. Every path returns
 * Unit.INSTANCE or throws.
 */
package app.history;

import app.serveredit.ChartItemClickListener;

import kotlin.text.StringsKt;

import app.util.DateFormats;

import widget.WidgetRefresher;

import app.server.Server;
import app.server.ServerDetails;
import app.server.ServerHistoryItems;
import app.server.ServerStatus;
import app.server.ServerUpdate;

import androidx.transition.TransitionManager;

import databinding.FragmentServerBinding;

import app.events.MessageEvent;

import app.stats.TimeRange;

import app.events.EventPayload;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import androidx.transition.Transition;

import androidx.transition.Fade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.ui.ScrollToPositionRunnable;
import androidx.appcompat.widget.PopupMenu;

import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.ui.server.ServerFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ServerFragmentObserver extends Lambda implements Function1 {
    /**
     * Any value outside 0 to 13 falls through to the default branch, which keeps the toggle's
     * checked state in line with the incoming Boolean.
     */
    public final int caseIndex;
    /**
     * Supplies the binding, history adapter, layout manager, handler, popup menu and view models
     * that the branches read at the moment each value arrives.
     */
    public final ServerFragment fragment;

    public ServerFragmentObserver(ServerFragment fragment, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Snackbar snackbar;
        // A single Unit value shared by every branch as its return result.
        Unit ok = Unit.INSTANCE;
        ServerFragment fragment = this.fragment;
        switch (this.caseIndex) {
            case 0:
                // For caseIndex 0 the list's contents are not read; the arrival of a value only
                // triggers the spinner adapter refresh on the fragment.
                ArrayList registered = (ArrayList) obj;
                ServerFragment.refreshSpinnerAdapter(fragment);
                return ok;
            case 1:
                MessageEvent messageEvent = (MessageEvent) obj;
                Intrinsics.checkNotNullParameter(messageEvent, "it");
                // For caseIndex 1 the message resource is optional: without one no snackbar
                // appears, but the spinner adapter is still refreshed afterwards.
                Integer messageRes = messageEvent.getMessageRes();
                if (messageRes != null) {
                    int intValue = messageRes.intValue();
                    // The binding is read and checked at each use rather than kept across calls,
                    // so every access sees the fragment's current binding.
                    FragmentServerBinding fragmentServerBinding = fragment.binding;
                    if (fragmentServerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Snackbar.make searches upward from rootLayout for a suitable parent, so the
                    // message belongs to the whole screen rather than one card.
                    snackbar = Snackbar.make(fragmentServerBinding.rootLayout, intValue, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
                ServerFragment.refreshSpinnerAdapter(fragment);
                return ok;
            case 2:
                TimeRange range = (TimeRange) obj;
                // For caseIndex 2 a null range leaves the spinner untouched.
                if (range != null) {
                    FragmentServerBinding fragmentServerBinding2 = fragment.binding;
                    if (fragmentServerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Spinner positions are matched to the order of TimeRange.values(). The
                    // selection is written only when it differs, so a spinner already showing the
                    // emitted range is not set again.
                    if (fragmentServerBinding2.timeRangeSpinner.getSelectedItemPosition() != ArraysKt.indexOf(TimeRange.values(), range)) {
                        FragmentServerBinding fragmentServerBinding3 = fragment.binding;
                        if (fragmentServerBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Passing false for animate moves to the position without the selection
                        // animation.
                        fragmentServerBinding3.timeRangeSpinner.setSelection(ArraysKt.indexOf(TimeRange.values(), range), false);
                    }
                }
                return ok;
            case 3:
                // Only Boolean.TRUE shows the panel. False and null both hide it, using
                // View.VISIBLE or View.GONE.
                boolean show = Intrinsics.areEqual((Boolean) obj, Boolean.TRUE);
                // For caseIndex 3 the fade lasts 100 ms after a 500 ms start delay, so the panel
                // change completes about 600 ms after the value arrives.
                Transition transition = new Fade();
                transition.setDuration(100L);
                FragmentServerBinding fragmentServerBinding4 = fragment.binding;
                if (fragmentServerBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the options panel is a target, so other views changing under rootLayout in
                // the same frame are not faded.
                transition.addTarget(fragmentServerBinding4.serverOptionsPanel);
                transition.setStartDelay(500L);
                FragmentServerBinding fragmentServerBinding5 = fragment.binding;
                if (fragmentServerBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // This must run before the visibility change: it records the current scene and
                // animates the difference on the next frame, and in the reverse order the panel
                // would switch with no fade.
                TransitionManager.beginDelayedTransition(fragmentServerBinding5.rootLayout, transition);
                FragmentServerBinding fragmentServerBinding6 = fragment.binding;
                if (fragmentServerBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentServerBinding6.serverOptionsPanel.setVisibility(show ? View.VISIBLE : View.GONE);
                return ok;
            case 4:
                // For caseIndex 4 the payload is only checked for null, which throws before the
                // snackbar. Its fields are otherwise unused.
                Intrinsics.checkNotNullParameter((EventPayload) obj, "it");
                FragmentServerBinding fragmentServerBinding7 = fragment.binding;
                if (fragmentServerBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Snackbar.make(fragmentServerBinding7.rootLayout, R.string.server_updated, Snackbar.LENGTH_SHORT).show();
                // Status is reloaded after the confirmation is shown.
                fragment.getServerViewModel().refreshStatus();
                return ok;
            case 5:
                ServerDetails serverDetails = (ServerDetails) obj;
                // For caseIndex 5 a null ServerDetails leaves every view unchanged and also skips
                // the widget refresh at the end.
                if (serverDetails != null) {
                    FragmentServerBinding fragmentServerBinding8 = fragment.binding;
                    if (fragmentServerBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Context context = fragment.requireContext();
                    ServerStatus serverStatus = serverDetails.lastStatus;
                    // The card color, status icon and label all come from the details' lastStatus,
                    // while the error text color further down uses server.status instead.
                    int statusColor = ContextCompat.getColor(context, serverStatus.getColorRes());
                    fragmentServerBinding8.serverStatusCard.setCardBackgroundColor(statusColor);
                    Server server = serverDetails.server;
                    // The name is passed through StringsKt.take with a limit of 64 before
                    // it goes into the status label.
                    String shortName = StringsKt.take(server.name, 64);
                    FragmentServerBinding fragmentServerBinding9 = fragment.binding;
                    if (fragmentServerBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The status label resource receives the shortened name as its format
                    // argument.
                    fragmentServerBinding9.serverStatusText.setText(fragment.getString(serverStatus.getLabelRes(), shortName));
                    FragmentServerBinding fragmentServerBinding10 = fragment.binding;
                    if (fragmentServerBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Date statusSince = serverDetails.inStatusSinceDate;
                    String sinceText;
                    if (statusSince != null) {
                        // The since line uses a long pattern with weekday and month name, while
                        // the last-check line below uses numeric date and time.
                        sinceText = DateFormats.format(statusSince, fragment.requireContext(), "EEEE d MMMM yyyy H:mm:ss");
                    } else {
                        // With no date, the empty_value string fills the format slot so the label
                        // text is still complete.
                        sinceText = fragment.getString(R.string.empty_value);
                        Intrinsics.checkNotNullExpressionValue(sinceText, "getString(...)");
                    }
                    fragmentServerBinding10.serverStatusSince.setText(fragment.getString(R.string.server_status_since, sinceText));
                    FragmentServerBinding fragmentServerBinding11 = fragment.binding;
                    if (fragmentServerBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Last check comes from the server's updatedAt, not from the details object.
                    Date lastCheck = server.updatedAt;
                    String lastCheckText;
                    if (lastCheck != null) {
                        lastCheckText = DateFormats.format(lastCheck, fragment.requireContext(), "yyyy/MM/dd H:mm:ss");
                    } else {
                        lastCheckText = fragment.getString(R.string.empty_value);
                        Intrinsics.checkNotNullExpressionValue(lastCheckText, "getString(...)");
                    }
                    fragmentServerBinding11.serverLastCheck.setText(fragment.getString(R.string.server_last_check, lastCheckText));
                    FragmentServerBinding fragmentServerBinding12 = fragment.binding;
                    if (fragmentServerBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The address text and its icon come from the same server; the icon depends
                    // only on its ServerType.
                    fragmentServerBinding12.serverAddress.setText(server.getDisplayName());
                    FragmentServerBinding fragmentServerBinding13 = fragment.binding;
                    if (fragmentServerBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ServerType serverType = server.type;
                    int icon = serverType.getIcon();
                    fragmentServerBinding13.serverAddress.setIconResId(icon);
                    FragmentServerBinding fragmentServerBinding14 = fragment.binding;
                    if (fragmentServerBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int statusIconRes = serverStatus.getIconRes();
                    Drawable drawable = AppCompatResources.getDrawable(fragment.requireContext(), statusIconRes);
                    // The icon is loaded through AppCompatResources so vector drawables resolve on
                    // every supported API level.
                    fragmentServerBinding14.serverStatusIcon.setImageDrawable(drawable);
                    // The shown SSL date comes from getSslValidityLocal, while the valid or
                    // expired decision below compares the raw sslValidity field with the current
                    // time.
                    Date sslExpiryDate = server.getSslValidityLocal();
                    String sslExpiryText = sslExpiryDate != null ? DateFormats.format(sslExpiryDate, fragment.requireContext(), "yyyy/MM/dd") : null;
                    FragmentServerBinding fragmentServerBinding15 = fragment.binding;
                    if (fragmentServerBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The SSL row is shown only for WEB_SERVER entries whose checkSslValidity is
                    // exactly TRUE. A null flag counts as off.
                    fragmentServerBinding15.serverSslExpiration.setVisibility(serverType == ServerType.WEB_SERVER && Intrinsics.areEqual(server.checkSslValidity, Boolean.TRUE) ? View.VISIBLE : View.GONE);
                    FragmentServerBinding fragmentServerBinding16 = fragment.binding;
                    if (fragmentServerBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Date sslExpiresAt = server.sslValidity;
                    // Three outcomes: a null sslValidity gives the unknown text; a TRUE check flag
                    // with now not later than the expiry gives the valid-until text; anything else
                    // gives the expired text, including a set date with the check flag off.
                    // Example: with the flag TRUE, an expiry tomorrow makes compareTo return -1,
                    // which means valid, and an expiry an hour ago returns 1, which means expired.
                    fragmentServerBinding16.serverSslExpiration.setText(sslExpiresAt == null ? fragment.getString(R.string.server_ssl_expiry_unknown) : (Intrinsics.areEqual(server.checkSslValidity, Boolean.TRUE) && new Date().compareTo(sslExpiresAt) <= 0) ? fragment.getString(R.string.server_ssl_valid_until, sslExpiryText) : fragment.getString(R.string.server_ssl_expired, sslExpiryText));
                    Date domainExpiryDate = server.getDomainValidityLocal();
                    // The domain date text is built like the SSL one and stays null when there is
                    // no local date.
                    String domainExpiryText = domainExpiryDate != null ? DateFormats.format(domainExpiryDate, fragment.requireContext(), "yyyy/MM/dd") : null;
                    FragmentServerBinding fragmentServerBinding17 = fragment.binding;
                    if (fragmentServerBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The domain row depends only on checkDomainValidity being TRUE, not on the
                    // server type.
                    fragmentServerBinding17.serverDomainExpiration.setVisibility(Intrinsics.areEqual(server.checkDomainValidity, Boolean.TRUE) ? View.VISIBLE : View.GONE);
                    FragmentServerBinding fragmentServerBinding18 = fragment.binding;
                    if (fragmentServerBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Date domainExpiresAt = server.domainValidity;
                    // This follows the same three-way rule as the SSL text, using domainExpiresAt
                    // and checkDomainValidity.
                    fragmentServerBinding18.serverDomainExpiration.setText(domainExpiresAt == null ? fragment.getString(R.string.server_domain_expiry_unknown) : (Intrinsics.areEqual(server.checkDomainValidity, Boolean.TRUE) && new Date().compareTo(domainExpiresAt) <= 0) ? fragment.getString(R.string.server_domain_valid_until, domainExpiryText) : fragment.getString(R.string.server_domain_expired, domainExpiryText));
                    // The info row hides only when getStatusText returns null, so an empty string
                    // still leaves the view visible.
                    String detailsText = server.getStatusText(fragment.requireContext());
                    FragmentServerBinding fragmentServerBinding19 = fragment.binding;
                    if (fragmentServerBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentServerBinding19.serverInfoText.setVisibility(detailsText == null ? View.GONE : View.VISIBLE);
                    FragmentServerBinding fragmentServerBinding20 = fragment.binding;
                    if (fragmentServerBinding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Text is set even when the row is hidden, so a value from an earlier emission
                    // does not linger.
                    fragmentServerBinding20.serverInfoText.setText(detailsText);
                    FragmentServerBinding fragmentServerBinding21 = fragment.binding;
                    if (fragmentServerBinding21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String errorMessage = server.statusError;
                    // The error row hides for both null and empty text, unlike the info row above,
                    // which tests only for null.
                    fragmentServerBinding21.serverErrorMessage.setVisibility((errorMessage == null || errorMessage.length() == 0) ? View.GONE : View.VISIBLE);
                    FragmentServerBinding fragmentServerBinding22 = fragment.binding;
                    if (fragmentServerBinding22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentServerBinding22.serverErrorMessage.setText(server.statusError);
                    FragmentServerBinding fragmentServerBinding23 = fragment.binding;
                    if (fragmentServerBinding23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // When the server is ONLINE, opaque white is used.
                    // Otherwise a color resource is used.
                    fragmentServerBinding23.serverErrorMessage.setColor(server.status == ServerStatus.ONLINE ? Color.WHITE : ContextCompat.getColor(fragment.requireContext(), R.color.error_text));
                    FragmentServerBinding fragmentServerBinding24 = fragment.binding;
                    if (fragmentServerBinding24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The section's visibility comes from the view model's current serverDetails
                    // value, not from the details just received. A null value or null server hides
                    // the section.
                    ServerDetails currentDetails = fragment.getServerViewModel().serverDetails.getValue();
                    Server currentServer = currentDetails != null ? currentDetails.server : null;
                    fragmentServerBinding24.webServerSection.setVisibility((currentServer == null ? null : currentServer.type) == ServerType.WEB_SERVER ? View.VISIBLE : View.GONE);
                    // Widgets are refreshed once per non-null details value, after all screen
                    // views have been updated.
                    WidgetRefresher.refreshWidgets(fragment.requireContext());
                }
                return ok;
            case 6:
                // For caseIndex 6 the chart receives the list even when it is null, and the click
                // listener is then replaced to match.
                List chartItems = (List) obj;
                FragmentServerBinding fragmentServerBinding25 = fragment.binding;
                if (fragmentServerBinding25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentServerBinding25.serverHistoryChart.setChartItems(chartItems);
                if (chartItems != null) {
                    FragmentServerBinding fragmentServerBinding26 = fragment.binding;
                    if (fragmentServerBinding26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A new listener is built around each non-null list so it works on the same
                    // items the chart was just given.
                    fragmentServerBinding26.serverHistoryChart.setOnBarCharItemClickListener(new ChartItemClickListener(chartItems, 9, fragment));
                    return ok;
                }
                FragmentServerBinding fragmentServerBinding27 = fragment.binding;
                if (fragmentServerBinding27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // With no items the listener is removed, so taps on the chart do nothing.
                fragmentServerBinding27.serverHistoryChart.setOnBarCharItemClickListener(null);
                return ok;
            case 7:
                ServerHistoryItems historyItems = (ServerHistoryItems) obj;
                // For caseIndex 7 there are three modes: reset empties the adapter, insert adds
                // rows at the top, and anything else appends rows at the end.
                if (historyItems.isReset) {
                    EntryAdapter entryAdapter = fragment.serverHistoryAdapter;
                    if (entryAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serverHistoryAdapter");
                        throw null;
                    }
                    ArrayList adapterItems = entryAdapter.items;
                    // The size is read before clear because notifyItemRangeRemoved needs the old
                    // count; for example, 25 rows report removal of positions 0 to 24, whereas
                    // reading after clear would report none.
                    int size = adapterItems.size();
                    adapterItems.clear();
                    entryAdapter.notifyItemRangeRemoved(0, size);
                } else {
                    List historyList = historyItems.history;
                    if (historyItems.isInsert) {
                        LinearLayoutManager linearLayoutManager = fragment.serverHistoryLayoutManager;
                        if (linearLayoutManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("serverHistoryLayoutManager");
                            throw null;
                        }
                        // Read before the insert, so it tells whether the top row was visible
                        // before new rows pushed the list down.
                        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                        EntryAdapter entryAdapter2 = fragment.serverHistoryAdapter;
                        if (entryAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("serverHistoryAdapter");
                            throw null;
                        }
                        // Index 0 places the new rows ahead of all existing ones.
                        entryAdapter2.appendItems(0, historyList);
                        if (firstVisiblePosition == 0) {
                            // The scroll back to the top happens only when the list was already at
                            // the top; it is posted through the fragment's handler 500 ms later.
                            fragment.handler.postDelayed(new ScrollToPositionRunnable(0, 16, fragment), 500L);
                        }
                        FragmentServerBinding fragmentServerBinding28 = fragment.binding;
                        if (fragmentServerBinding28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View serverNoHistoryTextView = fragmentServerBinding28.serverNoHistoryTextView;
                        Intrinsics.checkNotNullExpressionValue(serverNoHistoryTextView, "serverNoHistoryTextView");
                        EntryAdapter entryAdapter3 = fragment.serverHistoryAdapter;
                        if (entryAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("serverHistoryAdapter");
                            throw null;
                        }
                        // The empty-state text shows only when the adapter holds no items after
                        // the insert.
                        serverNoHistoryTextView.setVisibility(entryAdapter3.items.size() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        EntryAdapter entryAdapter4 = fragment.serverHistoryAdapter;
                        if (entryAdapter4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("serverHistoryAdapter");
                            throw null;
                        }
                        // On the append path a null history list throws here before the adapter is
                        // touched.
                        Intrinsics.checkNotNullParameter(historyList, "updatedServers");
                        // Appending at the current size puts the new page after every existing
                        // row.
                        entryAdapter4.appendItems(entryAdapter4.items.size(), historyList);
                        FragmentServerBinding fragmentServerBinding29 = fragment.binding;
                        if (fragmentServerBinding29 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View serverNoHistoryTextView2 = fragmentServerBinding29.serverNoHistoryTextView;
                        Intrinsics.checkNotNullExpressionValue(serverNoHistoryTextView2, "serverNoHistoryTextView");
                        EntryAdapter entryAdapter5 = fragment.serverHistoryAdapter;
                        if (entryAdapter5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("serverHistoryAdapter");
                            throw null;
                        }
                        serverNoHistoryTextView2.setVisibility(entryAdapter5.items.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }
                return ok;
            case 8:
                // For caseIndex 8 any non-null value, FALSE included, shows both the refresh icon
                // and the text; only null hides them.
                Boolean refreshState = (Boolean) obj;
                FragmentServerBinding fragmentServerBinding30 = fragment.binding;
                if (fragmentServerBinding30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View refreshIconView = fragmentServerBinding30.serverStatusRefreshIcon;
                Intrinsics.checkNotNullExpressionValue(refreshIconView, "serverStatusRefreshIcon");
                refreshIconView.setVisibility(refreshState != null ? View.VISIBLE : View.GONE);
                FragmentServerBinding fragmentServerBinding31 = fragment.binding;
                if (fragmentServerBinding31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View refreshTextView = fragmentServerBinding31.serverStatusRefreshText;
                Intrinsics.checkNotNullExpressionValue(refreshTextView, "serverStatusRefreshText");
                refreshTextView.setVisibility(refreshState != null ? View.VISIBLE : View.GONE);
                return ok;
            case 9:
                String statusRefreshText = (String) obj;
                FragmentServerBinding fragmentServerBinding32 = fragment.binding;
                if (fragmentServerBinding32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // For caseIndex 9 a null text is replaced with the empty_value placeholder.
                if (statusRefreshText == null) {
                    statusRefreshText = fragment.getString(R.string.empty_value);
                }
                fragmentServerBinding32.serverStatusRefreshText.setText(statusRefreshText);
                return ok;
            case 10:
                HashMap<Integer, ServerUpdate> updates = (HashMap) obj;
                // For caseIndex 10 the map is keyed by server id; a null map, null id or absent
                // key leaves serverUpdate null.
                Integer serverId = fragment.getServerViewModel().serverId;
                ServerUpdate serverUpdate = null;
                if (updates != null && serverId != null && updates.containsKey(serverId)) {
                    serverUpdate = updates.get(serverId);
                }
                FragmentServerBinding fragmentServerBinding33 = fragment.binding;
                if (fragmentServerBinding33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress indicator shows only while this server's entry exists with
                // isLoading true.
                fragmentServerBinding33.serverUpdateProgress.setVisibility((serverUpdate == null || !serverUpdate.isLoading) ? View.GONE : View.VISIBLE);
                // An entry that exists but is not loading calls refreshStatus, and it does so on
                // every emission that carries such an entry, not only the first.
                if (serverUpdate != null && !serverUpdate.isLoading) {
                    fragment.getServerViewModel().refreshStatus();
                }
                return ok;
            case 11:
                // For caseIndex 11 the list must be non-null; each checkbox mirrors whether one
                // status is present in it.
                List<ServerStatus> statuses = (List) obj;
                FragmentServerBinding fragmentServerBinding34 = fragment.binding;
                if (fragmentServerBinding34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentServerBinding34.filterOnlineCheckBox.setChecked(statuses.contains(ServerStatus.ONLINE));
                FragmentServerBinding fragmentServerBinding35 = fragment.binding;
                if (fragmentServerBinding35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentServerBinding35.filterOfflineCheckBox.setChecked(statuses.contains(ServerStatus.OFFLINE));
                FragmentServerBinding fragmentServerBinding36 = fragment.binding;
                if (fragmentServerBinding36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentServerBinding36.filterErrorCheckBox.setChecked(statuses.contains(ServerStatus.ERROR));
                FragmentServerBinding fragmentServerBinding37 = fragment.binding;
                if (fragmentServerBinding37 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentServerBinding37.filterTimeoutCheckBox.setChecked(statuses.contains(ServerStatus.TIMEOUT));
                FragmentServerBinding fragmentServerBinding38 = fragment.binding;
                if (fragmentServerBinding38 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The Other box needs both DISABLED and UNKNOWN in the list. For example, [ONLINE,
                // DISABLED] checks Online but leaves Other unchecked.
                fragmentServerBinding38.filterOtherCheckBox.setChecked(statuses.containsAll(CollectionsKt.listOf(new ServerStatus[]{ServerStatus.DISABLED, ServerStatus.UNKNOWN})));
                return ok;
            case 12:
                // Only TRUE takes the first path, shows the FAB and enables the check-now menu item.
                // False and null both hide the FAB and disable the item.
                if (Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
                    FragmentServerBinding fragmentServerBinding39 = fragment.binding;
                    if (fragmentServerBinding39 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentServerBinding39.serverFab.show();
                    PopupMenu popupMenu = fragment.popupMenu;
                    if (popupMenu == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                        throw null;
                    }
                    popupMenu.getMenu().findItem(R.id.app_menu_modules).setEnabled(true);
                } else {
                    FragmentServerBinding fragmentServerBinding40 = fragment.binding;
                    if (fragmentServerBinding40 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentServerBinding40.serverFab.hide();
                    PopupMenu popupMenu2 = fragment.popupMenu;
                    if (popupMenu2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
                        throw null;
                    }
                    popupMenu2.getMenu().findItem(R.id.app_menu_modules).setEnabled(false);
                }
                return ok;
            case 13:
                // For caseIndex 13 only TRUE enables the toggle; false and null both disable it.
                Boolean enabled = (Boolean) obj;
                FragmentServerBinding fragmentServerBinding41 = fragment.binding;
                if (fragmentServerBinding41 != null) {
                    fragmentServerBinding41.serverToggle.setEnabled(Intrinsics.areEqual(enabled, Boolean.TRUE));
                    return ok;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Null leaves the toggle as it is.
                Boolean checked = (Boolean) obj;
                if (checked != null) {
                    boolean booleanValue = checked.booleanValue();
                    FragmentServerBinding fragmentServerBinding42 = fragment.binding;
                    if (fragmentServerBinding42 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // setChecked runs only when the value differs from the toggle's current state,
                    // so an equal value does not set it again.
                    if (!checked.equals(Boolean.valueOf(fragmentServerBinding42.serverToggle.isChecked()))) {
                        FragmentServerBinding fragmentServerBinding43 = fragment.binding;
                        if (fragmentServerBinding43 != null) {
                            fragmentServerBinding43.serverToggle.setChecked(booleanValue);
                            return ok;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return ok;
        }
    }
}
