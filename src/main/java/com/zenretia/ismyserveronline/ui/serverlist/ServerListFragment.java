package com.zenretia.ismyserveronline.ui.serverlist;

import A0.A_2;
import A0.B_2;
import A0.D_2;
import A0.E_2;
import A0.F_2;
import A0.w0_2;

import app.serveredit.ForwardingObserver;
import app.serveredit.FragmentArgsProvider;
import app.serveredit.KoinViewModelProvider;

import app.serverlist.ServerListAdapter;
import app.serverlist.ServerListClickListener;
import app.serverlist.ServerListLambda;
import app.serverlist.ServerListSortVisibilityObserver;
import serverlist.ServerListViewModel;
import app.serverlist.ServerLoadCoroutine;
import app.serverlist.ServerRefreshListener;

import I4.c_2;

import R.T_2;

import W2.n0_2;

import W4.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.P_2;
import androidx.lifecycle.Q_2;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import databinding.FragmentServerListBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.protobuf.I_2;
import com.zenretia.ismyserveronline.ui.view.ServerCountView;

import event.EventType;

import f5.BuildersKt;

import j0.u_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import touch.ServerTouchCallback;

import ui.viewmodel.MainViewModel;

import x2.Snackbar;

/**
 * Server list screen: a RecyclerView of servers with swipe-to-refresh, swipe/drag item handling,
 * count views and a bottom app bar with a FAB.
 */
public final class ServerListFragment extends u_2 {
    public FragmentServerListBinding binding;
    public final c_2 countViewModel;
    public final c_2 serverListViewModel;
    public ServerListAdapter serverAdapter;

    public ServerListFragment() {
        super();
        // Two view models, each held in a c_2 built from its own args provider and read through
        // getValue in the getters below.
        final FragmentArgsProvider args = new FragmentArgsProvider(3, this);
        this.countViewModel = H1.b_2.I(3, new KoinViewModelProvider(this, args, 2));
        final FragmentArgsProvider serverListArgs = new FragmentArgsProvider(4, this);
        this.serverListViewModel = H1.b_2.I(3, new KoinViewModelProvider(this, serverListArgs, 3));
    }

    /**
     * Backed by countViewModel, the first holder built in the constructor, despite the field name.
     */
    public final MainViewModel getMainViewModel() {
        return (MainViewModel) this.countViewModel.getValue();
    }

    public final ServerListViewModel getServerListViewModel() {
        return (ServerListViewModel) this.serverListViewModel.getValue();
    }

    /**
     * Loads one server by list position in the view model's scope on its dispatcher; the result
     * comes back through a fresh holder per call rather than a return value.
     */
    public final void loadServer(final int position) {
        ServerListViewModel serverListViewModel = this.getServerListViewModel();
        serverListViewModel.getClass();
        final Q_2 holder = new Q_2();
        BuildersKt.n(h0_2.k(serverListViewModel), serverListViewModel.dispatcher, new ServerLoadCoroutine(serverListViewModel, position, holder, null), 2);
        // Each call adds one more observer, tied to the same owner as the observations in v.
        holder.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 23)));
    }

    @Override
    public final void G() {
        S = true;
        // Logs the screen name every time G runs, not once per instance.
        this.getMainViewModel().logScreen("ServerListFragment");
    }

    /**
     * Builds the adapter, touch handling, observers and click listeners, then starts loading;
     * every binding read is checked because binding stays null until z has inflated the view.
     */
    @Override
    public final void v() {
        S = true;
        final Context context = this.O();
        final ServerListLambda lambda0 = new ServerListLambda(this, 6);
        final ServerListLambda lambda1 = new ServerListLambda(this, 10);
        final ServerListLambda lambda2 = new ServerListLambda(this, 16);
        final ServerListLambda lambda3 = new ServerListLambda(this, 17);
        final ServerListLambda lambda4 = new ServerListLambda(this, 18);
        final ServerListLambda lambda5 = new ServerListLambda(this, 19);
        final ServerListLambda lambda6 = new ServerListLambda(this, 20);
        final ServerListLambda lambda7 = new ServerListLambda(this, 21);
        // Compact mode reaches the adapter only through its constructor, so it is read once per
        // call of v.
        final boolean compactMode = this.getServerListViewModel().compactMode;
        final ServerListAdapter serverListAdapter = new ServerListAdapter(context, lambda0, lambda1, lambda2, lambda3, lambda4, lambda5, lambda6, lambda7, compactMode);
        final FragmentServerListBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.j("binding");
            throw null;
        }
        this.O();
        final LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(1);
        layoutBinding.recyclerView.setLayoutManager(linearlayoutmanager);
        final FragmentServerListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.j("binding");
            throw null;
        }
        binding.recyclerView.setAdapter(serverListAdapter);
        this.serverAdapter = serverListAdapter;
        final Context adapterContext = this.O();
        final ServerListAdapter adapter = this.serverAdapter;
        if (adapter == null) {
            Intrinsics.j("serverAdapter");
            throw null;
        }
        final ServerListLambda serverListLambda = new ServerListLambda(this, 0);
        final ServerTouchCallback touchCallback = new ServerTouchCallback(adapterContext, adapter, serverListLambda);
        // Touch handling for list items goes through ServerTouchCallback, which gets the adapter
        // and lambda 0.
        final F_2 touchHelper = new F_2(touchCallback);
        final FragmentServerListBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.j("binding");
            throw null;
        }
        RecyclerView recyclerView2 = touchHelper.r;
        final RecyclerView serversList = binding2.recyclerView;
        // attaches the touch helper to the list, detaching it from any previous one first
        if (recyclerView2 != serversList) {
            final A_2 touchListener = touchHelper.z;
            if (recyclerView2 != null) {
                recyclerView2.X(touchHelper);
                final RecyclerView r1 = touchHelper.r;
                // Removing the listener is not enough if it is the one the list is routing the
                // current gesture to, so E is cleared as well when it matches.
                r1.D.remove(touchListener);
                if (r1.E == touchListener) {
                    r1.E = null;
                }
                final ArrayList p = touchHelper.r.P;
                if (p != null) {
                    p.remove(touchHelper);
                }
                final ArrayList p2 = touchHelper.p;
                for (int i = p2.size() - 1; i >= 0; --i) {
                    final B_2 p3 = (B_2) p2.get(0);
                    final w0_2 e = p3.e;
                    final D_2 m = touchHelper.m;
                    m.getClass();
                    D_2.a(e);
                }
                p2.clear();
                touchHelper.w = null;
                // A recycled VelocityTracker goes back to the platform pool and must not be used
                // again, so the field is nulled in the same step.
                final VelocityTracker t = touchHelper.t;
                if (t != null) {
                    t.recycle();
                    touchHelper.t = null;
                }
                final E_2 y = touchHelper.y;
                if (y != null) {
                    y.a = false;
                    touchHelper.y = null;
                }
                if (touchHelper.x != null) {
                    touchHelper.x = null;
                }
            }
            // The list is stored before the branch below, which reads it through touchHelper.r
            // rather than serversList.
            touchHelper.r = serversList;
            if (serversList != null) {
                final Resources resources = serversList.getResources();
                // Both drag thresholds are read from resources of the new list, so they follow
                // that list's density and configuration.
                touchHelper.f = resources.getDimension(2131099834);
                touchHelper.g = resources.getDimension(2131099833);
                // Touch slop is the scaled pixel distance a finger may travel before the motion
                // counts as a drag.
                touchHelper.q = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
                touchHelper.r.g(touchHelper);
                touchHelper.r.D.add(touchListener);
                final RecyclerView r2 = touchHelper.r;
                // P starts out null on a fresh list, so it is created before the helper is added
                // to it.
                if (r2.P == null) {
                    r2.P = new ArrayList();
                }
                r2.P.add(touchHelper);
                touchHelper.y = new E_2(touchHelper);
                final Context context2 = touchHelper.r.getContext();
                final E_2 y2 = touchHelper.y;
                touchHelper.x = new G3.c_2(context2, y2);
            }
        }
        // All observers use the owner from p(), so each is removed together with that owner.
        this.getServerListViewModel().serverItems.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 1)));
        this.getServerListViewModel().loadingState.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 2)));
        this.getServerListViewModel().servers.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 3)));
        this.getMainViewModel().mainState.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 4)));
        // Recomputed whenever servers or fabShown changes; both source observers share this
        // mediator and differ only in their last argument.
        final P_2 mediatorCountLive = new P_2();
        final Q_2 servers = this.getServerListViewModel().servers;
        final ServerListSortVisibilityObserver serversObserver = new ServerListSortVisibilityObserver(mediatorCountLive, this, 0);
        mediatorCountLive.l(servers, new ForwardingObserver(1, serversObserver));
        final P_2 fabShown = this.getMainViewModel().fabShown;
        final ServerListSortVisibilityObserver fabShownObserver = new ServerListSortVisibilityObserver(mediatorCountLive, this, 1);
        mediatorCountLive.l(fabShown, new ForwardingObserver(1, fabShownObserver));
        // The mediator is observed only after both sources are added, so its first delivery
        // already reflects both.
        mediatorCountLive.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 5)));
        // Same pattern, combining servers with countState for lambda 7.
        final P_2 mediatorCountLive2 = new P_2();
        final Q_2 servers2 = this.getServerListViewModel().servers;
        final ServerListSortVisibilityObserver serversObserver2 = new ServerListSortVisibilityObserver(mediatorCountLive2, this, 2);
        mediatorCountLive2.l(servers2, new ForwardingObserver(1, serversObserver2));
        final Q_2 countState = this.getMainViewModel().countState;
        final ServerListSortVisibilityObserver countStateObserver = new ServerListSortVisibilityObserver(mediatorCountLive2, this, 3);
        mediatorCountLive2.l(countState, new ForwardingObserver(1, countStateObserver));
        mediatorCountLive2.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 7)));
        this.getMainViewModel().messageState.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 8)));
        final FragmentServerListBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.j("binding");
            throw null;
        }
        final ServerListClickListener buttonListener = new ServerListClickListener(this, 0);
        binding3.button.setOnClickListener(buttonListener);
        final FragmentServerListBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.j("binding");
            throw null;
        }
        final ServerListClickListener imageButtonListener = new ServerListClickListener(this, 1);
        binding4.imageButton.setOnClickListener(imageButtonListener);
        final FragmentServerListBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.j("binding");
            throw null;
        }
        final ServerListClickListener endImageButtonListener = new ServerListClickListener(this, 2);
        binding5.endImageButton.setOnClickListener(endImageButtonListener);
        final FragmentServerListBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.j("binding");
            throw null;
        }
        final ServerListClickListener startImageButtonListener = new ServerListClickListener(this, 3);
        binding6.startImageButton.setOnClickListener(startImageButtonListener);
        final FragmentServerListBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.j("binding");
            throw null;
        }
        final ServerListClickListener fabListener = new ServerListClickListener(this, 4);
        binding7.floatingActionButton.setOnClickListener(fabListener);
        final FragmentServerListBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.j("binding");
            throw null;
        }
        final ServerListClickListener layoutImageButtonListener = new ServerListClickListener(this, 5);
        binding8.layoutImageButton.setOnClickListener(layoutImageButtonListener);
        final FragmentServerListBinding swipeBinding = this.binding;
        if (swipeBinding == null) {
            Intrinsics.j("binding");
            throw null;
        }
        // getDimensionPixelSize rounds the dimension to whole pixels for the refresh spinner
        // offset.
        final int dimensionPixelSize = this.m().getDimensionPixelSize(2131100486);
        final SwipeRefreshLayout swipeRefreshLayout2 = swipeBinding.swipeRefreshLayout;
        swipeRefreshLayout2.H = true;
        swipeRefreshLayout2.N = 0;
        swipeRefreshLayout2.O = dimensionPixelSize;
        swipeRefreshLayout2.b0 = true;
        swipeRefreshLayout2.l();
        swipeRefreshLayout2.r = false;
        final FragmentServerListBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.j("binding");
            throw null;
        }
        final ServerRefreshListener refreshListener = new ServerRefreshListener(0, this);
        binding9.swipeRefreshLayout.setOnRefreshListener(refreshListener);
        final FragmentServerListBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.j("binding");
            throw null;
        }
        // 0 is BottomAppBar's center alignment mode for the FAB.
        binding10.bottomAppBar.setFabAlignmentMode(0);
        // Add, edit and delete events are observed separately, each with its own lambda.
        this.getMainViewModel().getEvent(EventType.SERVER_ADDED).e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 9)));
        this.getMainViewModel().getEvent(EventType.SERVER_EDITED).e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 11)));
        this.getMainViewModel().getEvent(EventType.DELETE_SERVER).e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 12)));
        this.getMainViewModel().refreshEvent.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 13)));
        this.getMainViewModel().networkState.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 14)));
        this.getMainViewModel().settingsState.e(this.p(), new ForwardingObserver(1, new ServerListLambda(this, 15)));
        // Loading starts last, so results arrive at observers that are already attached.
        this.getServerListViewModel().loadServers();
    }

    @Override
    public final View z(final LayoutInflater inflater, final ViewGroup container) {
        Intrinsics.e(inflater, "inflater");
        // attachToRoot is false because a fragment's container adds the returned view itself;
        // attaching here would add it twice.
        final View inflate = inflater.inflate(2131427384, container, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // required child that is absent, checked in the order written here.
        int missingId = 2131231254;
        BottomAppBar bottomAppBar = (BottomAppBar) n0_2.r(inflate, 2131231254);
        if (bottomAppBar != null) {
            missingId = 2131231325;
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) n0_2.r(inflate, 2131231325);
            if (swipeRefreshLayout != null) {
                missingId = 2131231337;
                final AppCompatImageButton appCompatImageButton = (AppCompatImageButton) n0_2.r(inflate, 2131231337);
                if (appCompatImageButton != null) {
                    missingId = 2131231338;
                    final Button button = (Button) n0_2.r(inflate, 2131231338);
                    if (button != null) {
                        missingId = 2131231339;
                        final AppBarLayout appBarLayout = (AppBarLayout) n0_2.r(inflate, 2131231339);
                        if (appBarLayout != null) {
                            // The root is the CoordinatorLayout and is passed to the binding both
                            // as root and as its coordinatorLayout field.
                            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                            missingId = 2131231341;
                            final ServerCountView serverCountView = (ServerCountView) n0_2.r(inflate, 2131231341);
                            if (serverCountView != null) {
                                missingId = 2131231342;
                                final TextView textView = (TextView) n0_2.r(inflate, 2131231342);
                                if (textView != null) {
                                    missingId = 2131231343;
                                    final Guideline guideline = (Guideline) n0_2.r(inflate, 2131231343);
                                    if (guideline != null) {
                                        missingId = 2131231344;
                                        final ConstraintLayout constraintLayout = (ConstraintLayout) n0_2.r(inflate, 2131231344);
                                        if (constraintLayout != null) {
                                            missingId = 2131231345;
                                            final AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) n0_2.r(inflate, 2131231345);
                                            if (appCompatImageButton2 != null) {
                                                missingId = 2131231346;
                                                final ServerCountView serverCountView2 = (ServerCountView) n0_2.r(inflate, 2131231346);
                                                if (serverCountView2 != null) {
                                                    missingId = 2131231347;
                                                    final ServerCountView serverCountView3 = (ServerCountView) n0_2.r(inflate, 2131231347);
                                                    if (serverCountView3 != null) {
                                                        missingId = 2131231348;
                                                        final RecyclerView recyclerView = (RecyclerView) n0_2.r(inflate, 2131231348);
                                                        if (recyclerView != null) {
                                                            missingId = 2131231349;
                                                            final FloatingActionButton floatingActionButton = (FloatingActionButton) n0_2.r(inflate, 2131231349);
                                                            if (floatingActionButton != null) {
                                                                missingId = 2131231350;
                                                                final TextView textView2 = (TextView) n0_2.r(inflate, 2131231350);
                                                                if (textView2 != null) {
                                                                    missingId = 2131231351;
                                                                    final TextView textView3 = (TextView) n0_2.r(inflate, 2131231351);
                                                                    if (textView3 != null) {
                                                                        missingId = 2131231352;
                                                                        final AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) n0_2.r(inflate, 2131231352);
                                                                        if (appCompatImageButton3 != null) {
                                                                            missingId = 2131231353;
                                                                            final AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) n0_2.r(inflate, 2131231353);
                                                                            if (appCompatImageButton4 != null) {
                                                                                missingId = 2131231354;
                                                                                final ServerCountView serverCountView4 = (ServerCountView) n0_2.r(inflate, 2131231354);
                                                                                if (serverCountView4 != null) {
                                                                                    missingId = 2131231355;
                                                                                    final CardView cardView = (CardView) n0_2.r(inflate, 2131231355);
                                                                                    if (cardView != null) {
                                                                                        missingId = 2131231356;
                                                                                        final ServerCountView serverCountView5 = (ServerCountView) n0_2.r(inflate, 2131231356);
                                                                                        if (serverCountView5 != null) {
                                                                                            this.binding = new FragmentServerListBinding(coordinatorLayout, bottomAppBar, swipeRefreshLayout, appCompatImageButton, button, appBarLayout, coordinatorLayout, serverCountView, constraintLayout, appCompatImageButton2, serverCountView2, serverCountView3, recyclerView, floatingActionButton, textView2, textView3, appCompatImageButton3, appCompatImageButton4, serverCountView4, cardView, serverCountView5);
                                                                                            Intrinsics.d(coordinatorLayout, "getRoot(...)");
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
        // getResourceName gives the full package:type/name form, so the message identifies the
        // view without the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Builds a popup anchored above the FAB when fabShown is TRUE and above the bottom app bar
     * otherwise; the two ids are the ones z binds to floatingActionButton and bottomAppBar.
     */
    public static final Snackbar createAnchoredPopup(final ServerListFragment serverListFragment, int resId) {
        // A null fabShown value compares unequal to TRUE, so an unset state anchors to the bottom
        // app bar.
        final int anchorViewId = Intrinsics.a((Boolean) serverListFragment.getMainViewModel().fabShown.d(), Boolean.TRUE) ? 2131231349 : 2131231254;
        final FragmentServerListBinding binding = serverListFragment.binding;
        if (binding != null) {
            final Snackbar snackbar = Snackbar.g(binding.coordinatorLayout, resId, -1);
            // The anchor is looked up through snackbar.g; if no view with that id is found there,
            // the call throws instead of showing an unanchored popup.
            final View viewById = snackbar.g.findViewById(anchorViewId);
            if (viewById != null) {
                // Any earlier anchor is released before replacing it so it no longer listens to
                // its old view.
                final x2.g_2 oldAnchor = snackbar.l;
                if (oldAnchor != null) {
                    oldAnchor.a();
                }
                final x2.g_2 anchor = new x2.g_2(snackbar, viewById);
                final WeakHashMap weakHashMap = T_2.a;
                // The global layout listener is added only when the view is already attached; the
                // attach-state listener below is registered in both cases.
                if (viewById.isAttachedToWindow()) {
                    viewById.getViewTreeObserver().addOnGlobalLayoutListener(anchor);
                }
                viewById.addOnAttachStateChangeListener(anchor);
                snackbar.l = anchor;
                // The popup is returned unshown; the caller decides when to show it.
                return snackbar;
            }
            throw new IllegalArgumentException(I_2.e("Unable to find anchor view with id: ", anchorViewId));
        }
        // Reached only when binding is null, which holds before z has run.
        Intrinsics.j("binding");
        throw null;
    }
}
