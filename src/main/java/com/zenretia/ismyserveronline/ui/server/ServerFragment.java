/*
 * Shows the detail screen for a single server. onCreateView inflates the layout and builds a
 * FragmentServerBinding from views looked up by id. onViewCreated then wires button and chip
 * listeners, a popup menu, a history RecyclerView with a scroll listener, a time-range spinner and
 * a filter bottom sheet, and subscribes observers to LiveData exposed by two lazily created view
 * models. Finally it hands the server id from the navigation arguments to the server view model
 * and asks it to refresh. The binding, layout manager, history adapter and spinner adapter fields
 * are filled during these two callbacks and read later by updateHistoryPadding and
 * refreshSpinnerAdapter, so those two methods depend on onViewCreated having finished. onPause
 * clears every callback queued on the main-thread handler, and onResume reports a screen view.
 */
package com.zenretia.ismyserveronline.ui.server;

import app.serveredit.ViewModelOwnerProvider;
import app.serveredit.ForwardingObserver;
import app.serveredit.KoinViewModelProvider;
import factory.MainViewModelProducer;

import app.init.ComponentInitializer;

import kotlin.Lazy;

import kotlin.LazyKt;
import androidx.core.view.MenuCompat;

import kotlin.LazyThreadSafetyMode;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;
import androidx.navigation.NavArgsLazy;

import listeners.HistoryFilterSheetCallback;

import databinding.FragmentServerBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenretia.ismyserveronline.ui.view.BarChart;
import com.zenretia.ismyserveronline.ui.view.HorizontalIconTextView;

import app.billing.Feature2;

import app.stats.TimeRange;

import request.EventType;

import androidx.fragment.app.Fragment;

import listeners.TimeRangeSelectedListener;

import app.history.ServerSpinnerAdapter;
import app.history.CombinedFlagObserver;
import app.history.EntryAdapter;
import app.history.ServerCheckedChangeListener;
import app.history.ServerClickListener;
import app.history.ServerFragmentArgs;
import app.history.ServerFragmentObserver;
import app.history.ServerViewModel;

import ui.viewmodel.MainViewModel;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.SupportMenuInflater;
import android.os.Bundle;

import scroll.ScrollListener;

/**
 * A Fragment whose state lives in public, mutable fields so that the helper listener and observer
 * classes, which all receive this fragment, can reach the same binding, adapters and popup menu.
 */
public final class ServerFragment extends Fragment {
    /**
     * Assigned only at the end of onCreateView, after every view lookup has succeeded. Every later
     * reader checks it for null and throws through Intrinsics instead of continuing with a null
     * binding.
     */
    public FragmentServerBinding binding;
    /**
     * Bound to the main looper in the constructor, so anything posted to it runs on the UI thread.
     * onPause passes a null token to removeCallbacksAndMessages, which removes every pending
     * callback and message, not just some of them.
     */
    public final Handler handler;
    /**
     * This field and the adapter below are only assigned in onViewCreated. updateHistoryPadding and
     * refreshSpinnerAdapter rely on that having run.
     */
    public LinearLayoutManager serverHistoryLayoutManager;
    /**
     * updateHistoryPadding reads its items list to decide whether the history list is scrolled to
     * the end. The field is set only after the adapter is attached to the RecyclerView and the
     * scroll listener is added.
     */
    public EntryAdapter serverHistoryAdapter;
    /**
     * Holds the popup built in onViewCreated, with its menu already inflated, group dividers
     * enabled and an item-click listener set. Nothing in this class calls show on it.
     */
    public PopupMenu popupMenu;
    /**
     * Resolves ServerFragmentArgs from the fragment's arguments the first time getValue is called.
     * onViewCreated reads serverId from it and treats -1 as "no server".
     */
    public final NavArgsLazy navArgs;
    /**
     * This is assigned in onViewCreated when the time range spinner is set up, and refreshSpinnerAdapter
     * reads it back.
     */
    public ServerSpinnerAdapter spinnerAdapter;
    /**
     * Both view model holders use LazyThreadSafetyMode.NONE, so initialisation is not
     * synchronised. They must be read from one thread only, which here is the main thread inside
     * lifecycle callbacks and listeners.
     */
    private final Lazy settingsViewModel;
    private final Lazy serverViewModel;

    /**
     * Only sets up lazy holders and the handler. No view model exists until its getter is first
     * called, which happens in onViewCreated or onResume, after the fragment is attached.
     */
    public ServerFragment() {
        super();
        // A local alias for this that the lambda and provider objects below capture.
        final var fragment = this;
        // requireActivity() sits inside the lambda, so it is evaluated only on the first
        // getSettingsViewModel call. If that call came before the fragment was attached,
        // requireActivity would throw IllegalStateException.
        settingsViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new MainViewModelProducer(requireActivity(), new ViewModelOwnerProvider(15, fragment)).invoke());
        // Here the provider object itself is the lazy initializer, not a lambda. The
        // ViewModelOwnerProvider passed to it gets a different integer selector from the ones used
        // for the settings view model and the navigation arguments.
        serverViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new KoinViewModelProvider(fragment, new ViewModelOwnerProvider(16, fragment), 13));
        handler = new Handler(Looper.getMainLooper());
        // The Kotlin class reference tells NavArgsLazy which args type to build. The owner
        // provider supplies the Bundle it reads from when first accessed.
        navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ServerFragmentArgs.class), new ViewModelOwnerProvider(14, fragment));
    }

    /**
     * The first call creates the server view model through its lazy holder. Later calls return the
     * same instance cast to ServerViewModel.
     */
    public final ServerViewModel getServerViewModel() {
        return (ServerViewModel) serverViewModel.getValue();
    }

    /**
     * The first call runs the settings factory lambda, so it needs an attached activity. The
     * result is cast to MainViewModel.
     */
    public final MainViewModel getSettingsViewModel() {
        return (MainViewModel) settingsViewModel.getValue();
    }

    // Inflates the layout and binds all required child views.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast with an exception naming the inflater parameter if the framework ever passed
        // null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The container is used only to produce layout params for the root.
        View rootView = inflater.inflate(2131427382, container, false);
        // Set on exactly one else branch below, so when the throw at the end is reached it always
        // holds the id of the first view that could not be found.
        int missingId;
        // Every view is looked up in a fixed order. The first missing one records its id in missingId and
        // skips the rest, so the exception reports only that first absent view.
        LinearLayout filterPersistentBottomSheet = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131230955);
        if (filterPersistentBottomSheet != null) {
            ImageButton serverBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131231253);
            if (serverBackButton != null) {
                ImageButton serverEditButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131231255);
                if (serverEditButton != null) {
                    BarChart serverHistoryChart = (BarChart) ViewBindings.findChildViewById(rootView, 2131231256);
                    if (serverHistoryChart != null) {
                        // This view is only tested for presence and is not passed to the binding.
                        // Its absence still aborts the whole inflation.
                        if ((ImageView) ViewBindings.findChildViewById(rootView, 2131231257) != null) {
                            Spinner timeRangeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, 2131231258);
                            if (timeRangeSpinner != null) {
                                // The inflated root is cast to CoordinatorLayout without a check,
                                // so a layout whose root is some other type fails here with
                                // ClassCastException. The same object is later passed to the
                                // binding twice, once as the root and once as a named child.
                                CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
                                MaterialSwitch serverToggle = (MaterialSwitch) ViewBindings.findChildViewById(rootView, 2131231267);
                                if (serverToggle != null) {
                                    HorizontalIconTextView serverDomainExpiration = (HorizontalIconTextView) ViewBindings.findChildViewById(rootView, 2131231268);
                                    if (serverDomainExpiration != null) {
                                        HorizontalIconTextView serverErrorMessage = (HorizontalIconTextView) ViewBindings.findChildViewById(rootView, 2131231275);
                                        if (serverErrorMessage != null) {
                                            Button filterButton = (Button) ViewBindings.findChildViewById(rootView, 2131231276);
                                            if (filterButton != null) {
                                                // Like the earlier presence-only check, this
                                                // ChipGroup is required but not kept. Only the
                                                // individual chips inside it go into the binding.
                                                if ((ChipGroup) ViewBindings.findChildViewById(rootView, 2131231277) != null) {
                                                    Chip filterErrorCheckBox = (Chip) ViewBindings.findChildViewById(rootView, 2131231278);
                                                    if (filterErrorCheckBox != null) {
                                                        Chip filterOfflineCheckBox = (Chip) ViewBindings.findChildViewById(rootView, 2131231279);
                                                        if (filterOfflineCheckBox != null) {
                                                            Chip filterOnlineCheckBox = (Chip) ViewBindings.findChildViewById(rootView, 2131231280);
                                                            if (filterOnlineCheckBox != null) {
                                                                Chip filterOtherCheckBox = (Chip) ViewBindings.findChildViewById(rootView, 2131231281);
                                                                if (filterOtherCheckBox != null) {
                                                                    // Another view that is only required to exist and is
                                                                    // not stored in the binding.
                                                                    if ((FrameLayout) ViewBindings.findChildViewById(rootView, 2131231282) != null) {
                                                                        Chip filterTimeoutCheckBox = (Chip) ViewBindings.findChildViewById(rootView, 2131231283);
                                                                        if (filterTimeoutCheckBox != null) {
                                                                            // The variable and binding names are kept as they
                                                                            // are, even though the looked-up type is
                                                                            // ProgressBar.
                                                                            ProgressBar serverOptionsPanel = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131231293);
                                                                            if (serverOptionsPanel != null) {
                                                                                RecyclerView serverHistoryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131231294);
                                                                                if (serverHistoryRecyclerView != null) {
                                                                                    LinearProgressIndicator serverUpdateProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, 2131231308);
                                                                                    if (serverUpdateProgress != null) {
                                                                                        ImageButton popupMenuButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131231309);
                                                                                        if (popupMenuButton != null) {
                                                                                            HorizontalIconTextView serverInfoText = (HorizontalIconTextView) ViewBindings.findChildViewById(rootView, 2131231310);
                                                                                            if (serverInfoText != null) {
                                                                                                // Looked up as a NestedScrollView and kept under the
                                                                                                // binding's own name for it.
                                                                                                NestedScrollView serverNoHistoryTextView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131231314);
                                                                                                if (serverNoHistoryTextView != null) {
                                                                                                    FloatingActionButton serverFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131231315);
                                                                                                    if (serverFab != null) {
                                                                                                        HorizontalIconTextView serverSslExpiration = (HorizontalIconTextView) ViewBindings.findChildViewById(rootView, 2131231316);
                                                                                                        if (serverSslExpiration != null) {
                                                                                                            CardView serverStatusCard = (CardView) ViewBindings.findChildViewById(rootView, 2131231317);
                                                                                                            if (serverStatusCard != null) {
                                                                                                                ImageView serverStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131231318);
                                                                                                                if (serverStatusIcon != null) {
                                                                                                                    // A FrameLayout required only for its presence, like
                                                                                                                    // the other unassigned checks.
                                                                                                                    if ((FrameLayout) ViewBindings.findChildViewById(rootView, 2131231319) != null) {
                                                                                                                        TextView serverStatusText = (TextView) ViewBindings.findChildViewById(rootView, 2131231320);
                                                                                                                        if (serverStatusText != null) {
                                                                                                                            TextView serverLastCheck = (TextView) ViewBindings.findChildViewById(rootView, 2131231321);
                                                                                                                            if (serverLastCheck != null) {
                                                                                                                                ImageView serverStatusRefreshIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131231322);
                                                                                                                                if (serverStatusRefreshIcon != null) {
                                                                                                                                    TextView serverStatusRefreshText = (TextView) ViewBindings.findChildViewById(rootView, 2131231323);
                                                                                                                                    if (serverStatusRefreshText != null) {
                                                                                                                                        TextView serverStatusSince = (TextView) ViewBindings.findChildViewById(rootView, 2131231324);
                                                                                                                                        if (serverStatusSince != null) {
                                                                                                                                            HorizontalIconTextView serverAddress = (HorizontalIconTextView) ViewBindings.findChildViewById(rootView, 2131231327);
                                                                                                                                            if (serverAddress != null) {
                                                                                                                                                ImageButton serverExportButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131231332);
                                                                                                                                                if (serverExportButton != null) {
                                                                                                                                                    // The last lookup checks a plain View for existence.
                                                                                                                                                    // Only when it is found does the binding get built.
                                                                                                                                                    if (ViewBindings.findChildViewById(rootView, 2131231436) != null) {
                                                                                                                                                        // The arguments are positional and must match the
                                                                                                                                                        // FragmentServerBinding constructor order exactly.
                                                                                                                                                        // rootLayout appears twice, as the first and the
                                                                                                                                                        // seventh argument, and the presence-only views
                                                                                                                                                        // above do not appear at all.
                                                                                                                                                        this.binding = new FragmentServerBinding(rootLayout, filterPersistentBottomSheet, serverBackButton, serverEditButton, serverHistoryChart, timeRangeSpinner, rootLayout, serverToggle, serverDomainExpiration, serverErrorMessage, filterButton, filterErrorCheckBox, filterOfflineCheckBox, filterOnlineCheckBox, filterOtherCheckBox, filterTimeoutCheckBox, serverOptionsPanel, serverHistoryRecyclerView, serverUpdateProgress, popupMenuButton, serverInfoText, serverNoHistoryTextView, serverFab, serverSslExpiration, serverStatusCard, serverStatusIcon, serverStatusText, serverLastCheck, serverStatusRefreshIcon, serverStatusRefreshText, serverStatusSince, serverAddress, serverExportButton);
                                                                                                                                                        // Kotlin's runtime null assertion on the binding
                                                                                                                                                        // root before returning it. rootLayout came from a
                                                                                                                                                        // cast of the inflated view, so on this path it is
                                                                                                                                                        // the same non-null object.
                                                                                                                                                        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                                                                                                                                        return rootLayout;
                                                                                                                                                    }
                                                                                                                                                    // Reached when every lookup succeeded except this
                                                                                                                                                    // final one. The same pattern repeats outward, each
                                                                                                                                                    // else branch naming the view tested at its own
                                                                                                                                                    // nesting level.
                                                                                                                                                    missingId = 2131231436;
                                                                                                                                                } else {
                                                                                                                                                    missingId = 2131231332;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                missingId = 2131231327;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            missingId = 2131231324;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        missingId = 2131231323;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    missingId = 2131231322;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                missingId = 2131231321;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            missingId = 2131231320;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        missingId = 2131231319;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    missingId = 2131231318;
                                                                                                                }
                                                                                                            } else {
                                                                                                                missingId = 2131231317;
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = 2131231316;
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = 2131231315;
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = 2131231314;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = 2131231310;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = 2131231309;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = 2131231308;
                                                                                    }
                                                                                } else {
                                                                                    missingId = 2131231294;
                                                                                }
                                                                            } else {
                                                                                missingId = 2131231293;
                                                                            }
                                                                        } else {
                                                                            missingId = 2131231283;
                                                                        }
                                                                    } else {
                                                                        missingId = 2131231282;
                                                                    }
                                                                } else {
                                                                    missingId = 2131231281;
                                                                }
                                                            } else {
                                                                missingId = 2131231280;
                                                            }
                                                        } else {
                                                            missingId = 2131231279;
                                                        }
                                                    } else {
                                                        missingId = 2131231278;
                                                    }
                                                } else {
                                                    missingId = 2131231277;
                                                }
                                            } else {
                                                missingId = 2131231276;
                                            }
                                        } else {
                                            missingId = 2131231275;
                                        }
                                    } else {
                                        missingId = 2131231268;
                                    }
                                } else {
                                    missingId = 2131231267;
                                }
                            } else {
                                missingId = 2131231258;
                            }
                        } else {
                            missingId = 2131231257;
                        }
                    } else {
                        missingId = 2131231256;
                    }
                } else {
                    missingId = 2131231255;
                }
            } else {
                missingId = 2131231253;
            }
        } else {
            // The outermost case: the very first lookup failed, so no other view was searched for.
            missingId = 2131230955;
        }
        // getResourceName turns the numeric id into its package, type and entry name, so the
        // message shows a readable resource name. If the id were unknown to the resources, that
        // call would itself throw Resources.NotFoundException instead of this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // Wires up click listeners, adapters and observers, then loads the selected server.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass runs first so the view lifecycle owner used by every observe call below
        // is available.
        super.onViewCreated(view, savedInstanceState);
        FragmentServerBinding currentBinding = this.binding;
        // Each step re-reads the binding field and stops at the first null. A binding missing from
        // onCreateView leaves every listener and observer after that point unregistered.
        if (currentBinding != null) {
            // The integer passed to ServerClickListener picks which action the shared listener
            // class performs for this fragment. The back, export, edit, popup, filter and floating
            // buttons each get a different value.
            ServerClickListener backClickListener = new ServerClickListener(this, 2);
            currentBinding.serverBackButton.setOnClickListener(backClickListener);
            currentBinding = this.binding;
            if (currentBinding != null) {
                ServerClickListener exportClickListener = new ServerClickListener(this, 3);
                currentBinding.serverExportButton.setOnClickListener(exportClickListener);
                currentBinding = this.binding;
                if (currentBinding != null) {
                    ServerClickListener editClickListener = new ServerClickListener(this, 4);
                    currentBinding.serverEditButton.setOnClickListener(editClickListener);
                    // requireContext throws IllegalStateException if the fragment is detached.
                    // That cannot happen this early in onViewCreated.
                    Context context = requireContext();
                    currentBinding = this.binding;
                    if (currentBinding != null) {
                        // The popup is anchored to the popup menu button, so it opens next to that
                        // button when shown.
                        PopupMenu popup = new PopupMenu(context, currentBinding.popupMenuButton);
                        // The menu is cast to MenuBuilder so the inflater and the divider call
                        // below can work on it directly.
                        MenuBuilder menu = (MenuBuilder) popup.getMenu();
                        // Inflates the menu resource into the popup's menu before any item
                        // listener is attached.
                        new SupportMenuInflater(context).inflate(2131558401, menu);
                        // When the menu is a MenuBuilder, dividers between item groups are enabled
                        // on it directly. Otherwise MenuCompat is used, and only on API 28 or
                        // later, where the platform menu supports group dividers.
                        if (menu instanceof MenuBuilder) {
                            menu.setGroupDividerEnabled(true);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            MenuCompat.setGroupDividerEnabled(menu, true);
                        }
                        // Every item click in the popup goes through the same ServerClickListener
                        // class, here with its own selector value.
                        popup.setOnMenuItemClickListener(new ServerClickListener(this, 19));
                        // Stored only after the menu is fully built and its listener set, so any
                        // code that later reads the field sees a ready popup.
                        popupMenu = popup;
                        currentBinding = this.binding;
                        if (currentBinding != null) {
                            ServerClickListener popupMenuClickListener = new ServerClickListener(this, 5);
                            currentBinding.popupMenuButton.setOnClickListener(popupMenuClickListener);
                            Context listContext = requireContext();
                            // Built with its own requireContext result. It is kept in a local
                            // variable here and copied to the field only after the scroll listener
                            // is attached.
                            EntryAdapter entryAdapter = new EntryAdapter(listContext);
                            // Assigned to the field before it is set on the RecyclerView and
                            // before it is read again for the scroll listener.
                            // updateHistoryPadding reads it from the field later.
                            serverHistoryLayoutManager = new LinearLayoutManager(listContext);
                            currentBinding = this.binding;
                            if (currentBinding != null) {
                                currentBinding.serverHistoryRecyclerView.setLayoutManager(serverHistoryLayoutManager);
                                currentBinding = this.binding;
                                if (currentBinding != null) {
                                    // Attaches the adapter before the ScrollListener is added, so
                                    // the first scroll callbacks already see a list with an
                                    // adapter.
                                    currentBinding.serverHistoryRecyclerView.setAdapter(entryAdapter);
                                    currentBinding = this.binding;
                                    if (currentBinding != null) {
                                        RecyclerView recyclerView = currentBinding.serverHistoryRecyclerView;
                                        // The callback object is handed to ScrollListener together
                                        // with the layout manager. Both come from this fragment,
                                        // so the listener can inspect positions and call back into
                                        // it.
                                        ComponentInitializer loadMoreCallback = new ComponentInitializer(18, this);
                                        LinearLayoutManager linearLayoutManager = serverHistoryLayoutManager;
                                        // Guards the field read for Kotlin's non-null contract. On
                                        // this path it was assigned at the start of this block, so
                                        // the throw branch does not run here.
                                        if (linearLayoutManager == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("serverHistoryLayoutManager");
                                            linearLayoutManager = null;
                                        }
                                        // The same layout manager instance set on the RecyclerView
                                        // is passed in, so the positions the ScrollListener reads
                                        // match what the list shows.
                                        recyclerView.addOnScrollListener(new ScrollListener(linearLayoutManager, loadMoreCallback));
                                        this.serverHistoryAdapter = entryAdapter;
                                        // Every observer is registered with getViewLifecycleOwner
                                        // rather than the fragment. Each is removed when the view
                                        // is destroyed, so a recreated view does not leave
                                        // duplicates behind. This one watches the request state
                                        // for EventType.SERVER_EDITED.
                                        getSettingsViewModel().getRequestState(EventType.SERVER_EDITED).observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 4)));
                                        // Each ServerFragmentObserver gets a distinct selector,
                                        // here 5, that decides how the delivered value updates
                                        // this fragment. ForwardingObserver wraps each one with
                                        // the same value, 12.
                                        getServerViewModel().serverDetails.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 5)));
                                        getServerViewModel().statusBuckets.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 6)));
                                        // The history items stream gets its own observer, separate
                                        // from the status buckets and the history statuses
                                        // registered further down.
                                        getServerViewModel().historyItems.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 7)));
                                        // The auto-refresh flag and the refresh time on the next
                                        // line are both read from the settings view model, not the
                                        // server view model.
                                        getSettingsViewModel().autoRefreshEnabled.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 8)));
                                        getSettingsViewModel().autoRefreshTime.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 9)));
                                        // This merges "no check running" and monitoring state into one
                                        // stream. Either source changing runs its
                                        // CombinedFlagObserver, which can push a new value into
                                        // combinedFlags.
                                        MediatorLiveData combinedFlags = new MediatorLiveData();
                                        combinedFlags.addSource(getSettingsViewModel().checksIdle, new ForwardingObserver(12, new CombinedFlagObserver(combinedFlags, this, 0)));
                                        // isMonitored feeds the mediator here and is also observed
                                        // directly further down. One change to it runs two
                                        // different observers.
                                        combinedFlags.addSource(getServerViewModel().isMonitored, new ForwardingObserver(12, new CombinedFlagObserver(combinedFlags, this, 1)));
                                        // Receives whatever values the two CombinedFlagObservers
                                        // post into the mediator, handled by selector 12.
                                        combinedFlags.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 12)));
                                        getServerViewModel().isLoaded.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 13)));
                                        getServerViewModel().isMonitored.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 14)));
                                        currentBinding = this.binding;
                                        if (currentBinding != null) {
                                            // The toggle's checked-change listener is attached
                                            // after the observers. LiveData delivers nothing
                                            // before the view lifecycle is started, so no observer
                                            // has updated the toggle at this point.
                                            currentBinding.serverToggle.setOnCheckedChangeListener(new ServerCheckedChangeListener(this, 2));
                                            // serverStatuses comes from the settings view model
                                            // and is handled by selector 10.
                                            getSettingsViewModel().serverStatuses.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 10)));
                                            currentBinding = this.binding;
                                            if (currentBinding != null) {
                                                ServerClickListener checkNowClickListener = new ServerClickListener(this, 0);
                                                currentBinding.serverFab.setOnClickListener(checkNowClickListener);
                                                // The purchases and billing status observers sit
                                                // next to the spinner setup. refreshSpinnerAdapter
                                                // reads feature support from the same settings view
                                                // model.
                                                getSettingsViewModel().purchases.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 0)));
                                                getSettingsViewModel().billingStatus.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 1)));
                                                // The observer for the selected time range is
                                                // registered before the spinner adapter exists. Its
                                                // first delivery still comes only after the view
                                                // lifecycle starts, and by then the adapter below
                                                // has been assigned.
                                                getServerViewModel().timeRange.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 2)));
                                                Context spinnerContext = requireContext();
                                                // The adapter gets every TimeRange value in
                                                // declaration order, so a spinner position maps to
                                                // TimeRange.values() at the same index. Chained
                                                // assignment stores it in the field and the local
                                                // variable at once.
                                                ServerSpinnerAdapter serverSpinnerAdapter = this.spinnerAdapter = new ServerSpinnerAdapter(spinnerContext, TimeRange.values());
                                                currentBinding = this.binding;
                                                if (currentBinding != null) {
                                                    currentBinding.timeRangeSpinner.setAdapter(serverSpinnerAdapter);
                                                    currentBinding = this.binding;
                                                    if (currentBinding != null) {
                                                        // A Spinner usually reports its initial selection
                                                        // once after layout, so this listener can run even
                                                        // without the user touching the spinner.
                                                        currentBinding.timeRangeSpinner.setOnItemSelectedListener(new TimeRangeSelectedListener(this));
                                                        // Observers for the refreshing flag and the history
                                                        // statuses are added only once the spinner is wired.
                                                        getServerViewModel().isRefreshing.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 3)));
                                                        getServerViewModel().historyStatuses.observe(getViewLifecycleOwner(), new ForwardingObserver(12, new ServerFragmentObserver(this, 11)));
                                                        currentBinding = this.binding;
                                                        if (currentBinding != null) {
                                                            // BottomSheetBehavior.from throws
                                                            // IllegalArgumentException unless the sheet's layout
                                                            // params are CoordinatorLayout params carrying a
                                                            // BottomSheetBehavior. That requirement on the
                                                            // layout is checked here.
                                                            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(currentBinding.filterPersistentBottomSheet);
                                                            HistoryFilterSheetCallback sheetCallback = new HistoryFilterSheetCallback(this);
                                                            // addBottomSheetCallback adds to a list rather than
                                                            // replacing. Each view created by onViewCreated gets
                                                            // one callback on its own sheet.
                                                            bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
                                                            currentBinding = this.binding;
                                                            if (currentBinding != null) {
                                                                // Each status filter chip gets a
                                                                // ServerCheckedChangeListener with its own selector.
                                                                // The main toggle uses 2, and the chips use 3, 4, 5,
                                                                // 0 and 1.
                                                                currentBinding.filterOnlineCheckBox.setOnCheckedChangeListener(new ServerCheckedChangeListener(this, 3));
                                                                currentBinding = this.binding;
                                                                if (currentBinding != null) {
                                                                    currentBinding.filterOfflineCheckBox.setOnCheckedChangeListener(new ServerCheckedChangeListener(this, 4));
                                                                    currentBinding = this.binding;
                                                                    if (currentBinding != null) {
                                                                        currentBinding.filterErrorCheckBox.setOnCheckedChangeListener(new ServerCheckedChangeListener(this, 5));
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding != null) {
                                                                            currentBinding.filterTimeoutCheckBox.setOnCheckedChangeListener(new ServerCheckedChangeListener(this, 0));
                                                                            currentBinding = this.binding;
                                                                            if (currentBinding != null) {
                                                                                currentBinding.filterOtherCheckBox.setOnCheckedChangeListener(new ServerCheckedChangeListener(this, 1));
                                                                                currentBinding = this.binding;
                                                                                if (currentBinding != null) {
                                                                                    ServerClickListener filterClickListener = new ServerClickListener(this, 1);
                                                                                    // The filter button gets the last
                                                                                    // ServerClickListener in this method, with selector
                                                                                    // 1.
                                                                                    currentBinding.filterButton.setOnClickListener(filterClickListener);
                                                                                    // Sets the initial padding with slideOffset 0, so
                                                                                    // the extra term is 0. The bottom padding becomes
                                                                                    // the two dimension resources added together, and
                                                                                    // any scroll at the end of the list is by 0 pixels.
                                                                                    updateHistoryPadding(currentBinding.filterPersistentBottomSheet, 0.0f);
                                                                                    ServerViewModel serverViewModel = getServerViewModel();
                                                                                    Integer serverId = null;
                                                                                    // The first getValue builds ServerFragmentArgs from
                                                                                    // the fragment arguments. Later reads reuse the same
                                                                                    // object.
                                                                                    int argServerId = ((ServerFragmentArgs) this.navArgs.getValue()).serverId;
                                                                                    // -1 stands for "no server given". For example, an
                                                                                    // argument of 7 becomes Integer 7, while -1 leaves
                                                                                    // serverId null.
                                                                                    if (argServerId != -1) {
                                                                                        serverId = Integer.valueOf(argServerId);
                                                                                    }
                                                                                    // The id, possibly null, is written onto the view
                                                                                    // model before refreshStatus is called, so the
                                                                                    // refresh sees the id for this screen.
                                                                                    serverViewModel.serverId = serverId;
                                                                                    serverViewModel.refreshStatus();
                                                                                    return;
                                                                                }
                                                                                // Each of these trailing branches throws
                                                                                // UninitializedPropertyAccessException naming the
                                                                                // binding property. The return after it exists only
                                                                                // to end the branch and is never reached.
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                return;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            return;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        return;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    return;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                return;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }
        // The outermost case: the binding was already null when onViewCreated began, so nothing
        // was wired at all.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }

    // Drops any pending handler callbacks.
    @Override
    public final void onPause() {
        super.onPause();
        // Runs every time the fragment pauses, so callbacks posted before a pause do not run while
        // it is in the background. Work that still needs doing has to be posted again after
        // resume.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sends a fixed screen name string, so renaming this class does not change what is
        // reported.
        getSettingsViewModel().trackScreenView("ServerFragment");
    }

    // Keeps the history list clear of the filter bottom sheet while it slides.
    public final void updateHistoryPadding(View filterBottomSheet, float slideOffset) {
        // This requires onViewCreated to have assigned the layout manager and the adapter first. Calling it
        // earlier takes the null branches below.
        LinearLayoutManager linearLayoutManager = serverHistoryLayoutManager;
        // On this null branch the throw ends the method. The assignment after it only satisfies
        // the compiler.
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serverHistoryLayoutManager");
            linearLayoutManager = null;
        }
        // The position is taken before the padding changes. It is -1 (RecyclerView.NO_POSITION)
        // when no item is visible, and that value matters for the end-of-list check below.
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        Context context = getContext();
        Resources resources = context != null ? context.getResources() : null;
        // If the fragment is detached, getContext returns null and this dimension falls back to 0.
        // The dimension resource on the next lines falls back the same way.
        int topPadding = resources != null ? resources.getDimensionPixelSize(2131100483) : 0;
        // The extra space grows with the slide. For example, a sheet 600 px tall with a 100 px
        // topPadding at slideOffset 0.5 gives (600 − 100) × 0.5 = 250. The cast to int truncates
        // toward zero, and a negative slideOffset gives a negative extra.
        int currentExtra = (int) (((float) (filterBottomSheet.getHeight() - topPadding)) * slideOffset);
        Context context2 = getContext();
        Resources resources2 = context2 != null ? context2.getResources() : null;
        int minHistoryPadding = resources2 != null ? resources2.getDimensionPixelSize(2131100482) : 0;
        FragmentServerBinding fragmentServerBinding = binding;
        if (fragmentServerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentServerBinding = null;
        }
        RecyclerView recyclerView = fragmentServerBinding.serverHistoryRecyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "serverHistoryRecyclerView");
        // Only the bottom padding changes. Left, top and right are copied from the current values.
        // Continuing the example with a 40 px minimum, the bottom padding becomes 100 + 40 + 250 =
        // 390.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), topPadding + minHistoryPadding + currentExtra);
        EntryAdapter entryAdapter = serverHistoryAdapter;
        if (entryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serverHistoryAdapter");
            entryAdapter = null;
        }
        // Compares against the last index of the adapter's items. With 20 items, a last visible
        // position of 19 passes and 15 does not. With an empty list, -1 ≥ -1 also passes.
        if (lastVisibleItem >= entryAdapter.items.size() - 1) {
            FragmentServerBinding fragmentServerBinding2 = binding;
            if (fragmentServerBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentServerBinding2 = null;
            }
            // Scrolls by the full extra amount computed for this call, not by the change since the
            // previous call. The last items stay above the sheet only when the list was already at
            // its end.
            fragmentServerBinding2.serverHistoryRecyclerView.scrollBy(0, currentExtra);
        }
    }

    /**
     * Static, taking the fragment explicitly. It must only be called after onViewCreated has created the
     * spinner adapter, otherwise the null branches below are taken.
     */
    public static final void refreshSpinnerAdapter(ServerFragment fragment) {
        // Static, and it reads the adapter through the fragment argument, so it can be called from
        // places that hold only a ServerFragment reference.
        ServerSpinnerAdapter serverSpinnerAdapter = fragment.spinnerAdapter;
        BaseAdapter serverSpinnerAdapter2 = null;
        if (serverSpinnerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerAdapter");
            serverSpinnerAdapter = null;
        }
        // Sets the flag from the settings view model's current answer for ADVANCED_LATENCY_CHART.
        // The adapter stores it and does not read it live, so this method must run again whenever
        // that answer may have changed.
        serverSpinnerAdapter.advancedLatencyChartEnabled = fragment.getSettingsViewModel().isFeatureSupported(Feature2.ADVANCED_LATENCY_CHART);
        // Reads the field again, as a BaseAdapter, so notifyDataSetChanged can be called through
        // the base type.
        BaseAdapter baseAdapter = fragment.spinnerAdapter;
        if (baseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerAdapter");
        } else {
            serverSpinnerAdapter2 = baseAdapter;
        }
        // Without this call the spinner would keep showing rows drawn with the old flag until
        // something else made it rebind.
        serverSpinnerAdapter2.notifyDataSetChanged();
    }
}
