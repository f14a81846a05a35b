/*
 * Shows a scrollable list of servers with counters, buttons and a swipe-to-refresh container,
 * driven by two lazily created view models. onCreateView inflates the layout, looks up every
 * required child view and stores them in the binding field. onViewCreated then reads that binding
 * to attach an adapter and item touch handling, register LiveData observers and click listeners,
 * and finally asks the list view model to refresh. deleteServer and createAnchoredSnackbar read
 * the same view models and binding, so both depend on onCreateView having run first.
 */
package com.zenretia.ismyserveronline.ui.serverlist;

import app.serveredit.ForwardingObserver;
import app.serveredit.ViewModelOwnerProvider;

import app.serverlist.ServerListAdapter;
import app.serverlist.ServerListClickListener;
import app.serverlist.ServerListLambda;
import app.serverlist.ServerListSortVisibilityObserver;
import app.serverlist.ServerListViewModel;
import app.serverlist.DeleteServerCoroutine;
import app.serverlist.ServerRefreshListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import databinding.FragmentServerListBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.zenretia.ismyserveronline.ui.view.ServerCountView;

import request.EventType;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.koin.androidx.viewmodel.ext.android.FragmentStateVMKt;

import factory.MainViewModelProducer;

import touch.ServerTouchCallback;

import ui.viewmodel.MainViewModel;

public final class ServerListFragment extends Fragment {
    /**
     * Stays null until onCreateView has found every required view; all readers below test it and
     * throw an UninitializedPropertyAccessException named "binding" while it is still null.
     */
    public FragmentServerListBinding binding;
    /**
     * Holds the producer for the main view model; nothing is created until the first getValue
     * call.
     */
    public final Lazy mainViewModel;
    /**
     * Holds the lookup for the list view model; like mainViewModel, it creates nothing until the
     * first getValue call.
     */
    public final Lazy serverListViewModel;
    /**
     * Assigned in onViewCreated, and replaced with a new adapter each time that method runs for a
     * new view.
     */
    public ServerListAdapter serverAdapter;

    public ServerListFragment() {
        super();
        // Two view models, each held in a Lazy built from its own owner provider and read through
        // getValue in the getters below.
        final ViewModelOwnerProvider mainOwner = new ViewModelOwnerProvider(3, this);
        // With LazyThreadSafetyMode.NONE there is no locking, so the first read must happen on a
        // single thread. The block calls requireActivity, which throws IllegalStateException when
        // the fragment is not attached, so the first getMainViewModel call must come after
        // attachment.
        this.mainViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new MainViewModelProducer(requireActivity(), mainOwner).invoke());
        final ViewModelOwnerProvider serverListOwner = new ViewModelOwnerProvider(4, this);
        this.serverListViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> FragmentStateVMKt.getStateViewModel(this, null, Reflection.getOrCreateKotlinClass(ServerListViewModel.class), Bundle::new, serverListOwner, null));
    }

    /**
     * Backed by mainViewModel, the first holder built in the constructor.
     */
    public final MainViewModel getMainViewModel() {
        return (MainViewModel) this.mainViewModel.getValue();
    }

    /**
     * The first call runs the block from the constructor; later calls on the same fragment object
     * return that same instance.
     */
    public final ServerListViewModel getServerListViewModel() {
        return (ServerListViewModel) this.serverListViewModel.getValue();
    }

    /**
     * Deletes one server by id in the view model's scope on its dispatcher, keeping it for the undo;
     * the result comes back through a fresh LiveData per call rather than a return value.
     */
    public final void deleteServer(final int serverId) {
        ServerListViewModel serverListViewModel = this.getServerListViewModel();
        serverListViewModel.getClass();
        // A new LiveData for each call keeps the result of one deletion apart from the results of
        // any other deletion.
        final MutableLiveData result = new MutableLiveData();
        // viewModelScope is cancelled when the view model is cleared, so the deletion can outlive
        // the fragment's view but not the view model. Observing only after the launch still works,
        // because LiveData hands its latest value to an observer once that observer's owner is
        // started. getViewLifecycleOwner throws IllegalStateException when there is no view, so
        // this method must only be called while the view exists.
        BuildersKt.launch(ViewModelKt.getViewModelScope(serverListViewModel), serverListViewModel.dispatcher, CoroutineStart.DEFAULT, new DeleteServerCoroutine(serverListViewModel, serverId, result));
        // Each call adds one more observer, tied to the same owner as the observations in onViewCreated.
        result.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 23)));
    }

    @Override
    public final void onResume() {
        // Fragment requires the super call; leaving it out makes the framework throw
        // SuperNotCalledException.
        super.onResume();
        // Logs the screen name every time onResume runs, not once per instance.
        this.getMainViewModel().trackScreenView("ServerListFragment");
    }

    /**
     * Builds the adapter, touch handling, observers and click listeners, then starts loading;
     * every binding read is checked because binding stays null until onCreateView has inflated the view.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Runs after onCreateView has returned a view, which is why the binding checks below
        // normally pass.
        super.onViewCreated(view, savedInstanceState);
        // requireContext throws IllegalStateException when the fragment is detached, so every step
        // after this line assumes attachment.
        final Context context = this.requireContext();
        // Each callback is the same lambda class bound to this fragment, with its own integer.
        // Across this class no two ServerListLambda instances share an integer.
        final ServerListLambda onServerClick = new ServerListLambda(this, 6);
        final ServerListLambda onFolderClick = new ServerListLambda(this, 10);
        final ServerListLambda onServerEdit = new ServerListLambda(this, 16);
        final ServerListLambda onServerTestStatus = new ServerListLambda(this, 17);
        final ServerListLambda onServerDelete = new ServerListLambda(this, 18);
        final ServerListLambda onServerEnable = new ServerListLambda(this, 19);
        final ServerListLambda onServerDisable = new ServerListLambda(this, 20);
        final ServerListLambda onFolderRename = new ServerListLambda(this, 21);
        // Compact mode reaches the adapter only through its constructor, so it is read once per
        // call of onViewCreated.
        final boolean compactMode = this.getServerListViewModel().compactMode;
        // The eight callbacks are passed by position and all have the same type, so swapping two
        // of them still compiles but wires the wrong action. Their order must follow the adapter
        // constructor's parameter order.
        final ServerListAdapter serverListAdapter = new ServerListAdapter(context, onServerClick, onFolderClick, onServerEdit, onServerTestStatus, onServerDelete, onServerEnable, onServerDisable, onFolderRename, compactMode);
        // The same check is repeated before each later binding read.
        // Intrinsics.throwUninitializedPropertyAccessException always throws, so the throw null
        // after it is never reached.
        final FragmentServerListBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The layout manager gets its own requireContext call, the same context that was handed to
        // the adapter.
        final LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this.requireContext());
        layoutBinding.recyclerView.setLayoutManager(linearlayoutmanager);
        final FragmentServerListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The adapter is attached to the list before it is stored in the field, and the touch
        // callback reads it back from that field.
        binding.recyclerView.setAdapter(serverListAdapter);
        this.serverAdapter = serverListAdapter;
        final Context adapterContext = this.requireContext();
        final ServerListAdapter adapter = this.serverAdapter;
        // The field was assigned just above, so this check passes here; it only guards the read
        // pattern.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serverAdapter");
            throw null;
        }
        final ServerListLambda serverListLambda = new ServerListLambda(this, 0);
        // The touch callback gets the same adapter instance that the list is showing, along with
        // lambda 0.
        final ServerTouchCallback touchCallback = new ServerTouchCallback(adapterContext, adapter, serverListLambda);
        // ItemTouchHelper forwards touch and swipe events from the list to the callback once it is
        // attached.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        final FragmentServerListBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The list view is read from the binding again so the helper attaches to the very
        // RecyclerView that holds the adapter.
        final RecyclerView serversList = binding2.recyclerView;
        // attaches the touch helper to the list, detaching it from any previous one first
        touchHelper.attachToRecyclerView(serversList);
        // All observers use the view's lifecycle owner, so each is removed together with that owner.
        this.getServerListViewModel().serverItems.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 1)));
        // visibleServerItems is observed separately from serverItems, with its own lambda, 2.
        this.getServerListViewModel().visibleServerItems.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 2)));
        this.getServerListViewModel().isListEmpty.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 3)));
        // Unlike the three observations above it, server statuses come from the main view model,
        // not the list view model.
        this.getMainViewModel().serverStatuses.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 4)));
        // Recomputed whenever isListEmpty or checksIdle changes; both source observers share this
        // mediator and differ only in their last argument.
        final MediatorLiveData refreshEnabled = new MediatorLiveData();
        final MutableLiveData isListEmpty = this.getServerListViewModel().isListEmpty;
        // The mediator observes its sources only while it has an active observer of its own; the
        // observe call further down supplies that observer. Sort-visibility observers 0 and 1 both
        // write into this one mediator.
        final ServerListSortVisibilityObserver isListEmptyObserver = new ServerListSortVisibilityObserver(refreshEnabled, this, 0);
        refreshEnabled.addSource(isListEmpty, new ForwardingObserver(1, isListEmptyObserver));
        final LiveData checksIdle = this.getMainViewModel().checksIdle;
        final ServerListSortVisibilityObserver checksIdleObserver = new ServerListSortVisibilityObserver(refreshEnabled, this, 1);
        refreshEnabled.addSource(checksIdle, new ForwardingObserver(1, checksIdleObserver));
        // This registration makes the mediator active, so it starts listening to both of its
        // sources and lambda 5 receives the combined value.
        refreshEnabled.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 5)));
        // Same pattern, combining isListEmpty with autoRefreshEnabled for lambda 7.
        final MediatorLiveData refreshTimeVisible = new MediatorLiveData();
        final MutableLiveData isListEmpty2 = this.getServerListViewModel().isListEmpty;
        // isListEmpty now feeds two mediators, so one change to it can update both refreshEnabled
        // and refreshTimeVisible.
        final ServerListSortVisibilityObserver isListEmptyObserver2 = new ServerListSortVisibilityObserver(refreshTimeVisible, this, 2);
        refreshTimeVisible.addSource(isListEmpty2, new ForwardingObserver(1, isListEmptyObserver2));
        final MutableLiveData autoRefreshEnabled = this.getMainViewModel().autoRefreshEnabled;
        final ServerListSortVisibilityObserver autoRefreshEnabledObserver = new ServerListSortVisibilityObserver(refreshTimeVisible, this, 3);
        refreshTimeVisible.addSource(autoRefreshEnabled, new ForwardingObserver(1, autoRefreshEnabledObserver));
        // As with refreshEnabled, this observation is what activates the second mediator's two
        // sources.
        refreshTimeVisible.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 7)));
        // autoRefreshTime is observed directly, without a mediator, through lambda 8.
        this.getMainViewModel().autoRefreshTime.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 8)));
        final FragmentServerListBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Six buttons each get their own listener of one class, with integers 0 to 5 and no value
        // shared between them.
        final ServerListClickListener emptyAddButtonListener = new ServerListClickListener(this, 0);
        binding3.emptyAddButton.setOnClickListener(emptyAddButtonListener);
        final FragmentServerListBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final ServerListClickListener addButtonListener = new ServerListClickListener(this, 1);
        binding4.addButton.setOnClickListener(addButtonListener);
        final FragmentServerListBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final ServerListClickListener sortButtonListener = new ServerListClickListener(this, 2);
        binding5.sortButton.setOnClickListener(sortButtonListener);
        final FragmentServerListBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final ServerListClickListener settingsButtonListener = new ServerListClickListener(this, 3);
        binding6.settingsButton.setOnClickListener(settingsButtonListener);
        final FragmentServerListBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final ServerListClickListener fabListener = new ServerListClickListener(this, 4);
        binding7.fab.setOnClickListener(fabListener);
        final FragmentServerListBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final ServerListClickListener loveButtonListener = new ServerListClickListener(this, 5);
        binding8.loveButton.setOnClickListener(loveButtonListener);
        final FragmentServerListBinding swipeBinding = this.binding;
        if (swipeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // getDimensionPixelSize converts the dimension resource to whole pixels for the offset
        // below.
        final int dimensionPixelSize = this.getResources().getDimensionPixelSize(2131100486);
        final SwipeRefreshLayout swipeRefreshLayout = swipeBinding.swipeRefreshLayout;
        // The first argument enables scaling of the refresh indicator. It then travels from 0 down
        // to the pixel offset read above.
        swipeRefreshLayout.setProgressViewOffset(true, 0, dimensionPixelSize);
        final FragmentServerListBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A pull gesture on the SwipeRefreshLayout calls this listener, which is bound to the
        // fragment with the integer 0.
        final ServerRefreshListener refreshListener = new ServerRefreshListener(0, this);
        binding9.swipeRefreshLayout.setOnRefreshListener(refreshListener);
        final FragmentServerListBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The FAB sits in the centre of the bottom app bar.
        binding10.bottomAppBar.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_CENTER);
        // getRequestState is called once per EventType, and each returned LiveData is observed on
        // its own, through lambdas 9, 11 and 12.
        this.getMainViewModel().getRequestState(EventType.SERVER_ADDED).observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 9)));
        this.getMainViewModel().getRequestState(EventType.SERVER_EDITED).observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 11)));
        this.getMainViewModel().getRequestState(EventType.DELETE_SERVER).observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 12)));
        // Billing status, purchases and the sanity warning count all come from the main view model
        // and use lambdas 13 to 15.
        this.getMainViewModel().billingStatus.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 13)));
        this.getMainViewModel().purchases.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 14)));
        this.getMainViewModel().sanityWarningCount.observe(this.getViewLifecycleOwner(), new ForwardingObserver(1, new ServerListLambda(this, 15)));
        // The refresh is requested last, after every observer has been registered; values it posts
        // reach them once the view lifecycle is started.
        this.getServerListViewModel().refreshServers();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Throws NullPointerException naming "inflater" when a null inflater is passed in.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflating with attachToRoot false leaves attaching to the fragment machinery; attaching
        // here too would give the view a parent twice.
        final View inflate = inflater.inflate(2131427384, container, false);
        // missingId is set to each id just before that id is looked up, so on the first failed
        // lookup it names the view that was not found.
        int missingId = 2131231254;
        // findChildViewById searches the children of the inflated root, and the nested ifs stop at
        // the first lookup that returns null.
        BottomAppBar bottomAppBar = (BottomAppBar) ViewBindings.findChildViewById(inflate, 2131231254);
        if (bottomAppBar != null) {
            missingId = 2131231325;
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, 2131231325);
            if (swipeRefreshLayout != null) {
                missingId = 2131231337;
                final AppCompatImageButton addButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, 2131231337);
                if (addButton != null) {
                    missingId = 2131231338;
                    final Button emptyAddButton = (Button) ViewBindings.findChildViewById(inflate, 2131231338);
                    if (emptyAddButton != null) {
                        missingId = 2131231339;
                        final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, 2131231339);
                        if (appBarLayout != null) {
                            // The root is not looked up; it is the inflated view itself, cast
                            // directly, so a layout with a different root type throws
                            // ClassCastException.
                            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                            missingId = 2131231341;
                            // Four more ServerCountView lookups follow this one in the chain
                            // (offline, online, timeout and unknown), each with the same null
                            // test.
                            final ServerCountView errorCount = (ServerCountView) ViewBindings.findChildViewById(inflate, 2131231341);
                            if (errorCount != null) {
                                missingId = 2131231342;
                                final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131231342);
                                if (textView != null) {
                                    missingId = 2131231343;
                                    final Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, 2131231343);
                                    if (guideline != null) {
                                        missingId = 2131231344;
                                        final ConstraintLayout filtersLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131231344);
                                        if (filtersLayout != null) {
                                            missingId = 2131231345;
                                            final AppCompatImageButton loveButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, 2131231345);
                                            if (loveButton != null) {
                                                missingId = 2131231346;
                                                final ServerCountView offlineCount = (ServerCountView) ViewBindings.findChildViewById(inflate, 2131231346);
                                                if (offlineCount != null) {
                                                    missingId = 2131231347;
                                                    final ServerCountView onlineCount = (ServerCountView) ViewBindings.findChildViewById(inflate, 2131231347);
                                                    if (onlineCount != null) {
                                                        missingId = 2131231348;
                                                        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131231348);
                                                        if (recyclerView != null) {
                                                            missingId = 2131231349;
                                                            final FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131231349);
                                                            if (fab != null) {
                                                                missingId = 2131231350;
                                                                final TextView nextRefreshText = (TextView) ViewBindings.findChildViewById(inflate, 2131231350);
                                                                if (nextRefreshText != null) {
                                                                    missingId = 2131231351;
                                                                    final TextView serversSettingsAlertBadge = (TextView) ViewBindings.findChildViewById(inflate, 2131231351);
                                                                    if (serversSettingsAlertBadge != null) {
                                                                        missingId = 2131231352;
                                                                        final AppCompatImageButton settingsButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, 2131231352);
                                                                        if (settingsButton != null) {
                                                                            missingId = 2131231353;
                                                                            final AppCompatImageButton sortButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, 2131231353);
                                                                            if (sortButton != null) {
                                                                                missingId = 2131231354;
                                                                                final ServerCountView timeoutCount = (ServerCountView) ViewBindings.findChildViewById(inflate, 2131231354);
                                                                                if (timeoutCount != null) {
                                                                                    missingId = 2131231355;
                                                                                    final CardView emptyCard = (CardView) ViewBindings.findChildViewById(inflate, 2131231355);
                                                                                    if (emptyCard != null) {
                                                                                        missingId = 2131231356;
                                                                                        final ServerCountView unknownCount = (ServerCountView) ViewBindings.findChildViewById(inflate, 2131231356);
                                                                                        if (unknownCount != null) {
                                                                                            // The root is passed twice, once as the binding's
                                                                                            // root and once as its coordinatorLayout field,
                                                                                            // which createAnchoredSnackbar later uses. The
                                                                                            // binding is stored only after every lookup has
                                                                                            // succeeded.
                                                                                            this.binding = new FragmentServerListBinding(coordinatorLayout, bottomAppBar, swipeRefreshLayout, addButton, emptyAddButton, appBarLayout, coordinatorLayout, errorCount, filtersLayout, loveButton, offlineCount, onlineCount, recyclerView, fab, nextRefreshText, serversSettingsAlertBadge, settingsButton, sortButton, timeoutCount, emptyCard, unknownCount);
                                                                                            // The root returned here is the same view that the
                                                                                            // binding holds.
                                                                                            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                                                                                            return coordinatorLayout;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. For example, if the emptyAddButton lookup returns null,
        // missingId still holds the id assigned just before it, and getResourceName turns that id
        // into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Builds a snackbar anchored above the FAB when checksIdle is TRUE and above the bottom
     * app bar otherwise; the two ids are the ones onCreateView binds to fab and bottomAppBar.
     */
    public static final Snackbar createAnchoredSnackbar(final ServerListFragment serverListFragment, int resId) {
        // A null checksIdle value compares unequal to TRUE, so an unset state anchors to the
        // bottom app bar.
        final int anchorViewId = Intrinsics.areEqual(serverListFragment.getMainViewModel().checksIdle.getValue(), Boolean.TRUE) ? 2131231349 : 2131231254;
        // The anchor is chosen before the binding is read, so this call may be the first read of
        // the main view model and trigger its lazy creation.
        final FragmentServerListBinding binding = serverListFragment.binding;
        if (binding != null) {
            // The snackbar is built on the binding's coordinator layout; its text is the given
            // string resource and its duration is short.
            final Snackbar snackbar = Snackbar.make(binding.coordinatorLayout, resId, Snackbar.LENGTH_SHORT);
            // The anchor is looked up in the coordinator; if no view with that id is found there,
            // the call throws instead of showing an unanchored snackbar.
            final View anchorView = binding.coordinatorLayout.findViewById(anchorViewId);
            // findViewById searches the coordinator and its descendants, so the anchor must lie
            // inside the inflated layout.
            if (anchorView != null) {
                snackbar.setAnchorView(anchorView);
                // The snackbar is returned unshown; the caller decides when to show it.
                return snackbar;
            }
            // The message carries the numeric id, not a resource name as in onCreateView's
            // exception.
            throw new IllegalArgumentException("Unable to find anchor view with id: " + anchorViewId);
        }
        // Reached only when binding is null, which holds before onCreateView has run.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Never reached, because the call above always throws.
        throw null;
    }
}
