package com.zenretia.ismyserveronline.ui.sanity;

import app.serveredit.ForwardingObserver;
import app.serveredit.FragmentArgsProvider;
import app.serveredit.KoinViewModelProvider;

import H1.b_2;

import I4.c_2;

import W2.n0_2;

import W4.h_2;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Q_2;

import binding.SanityCheckBinding;

import c.v_2;

import callbacks.SanityCheckCallback;

import com.zenretia.ismyserveronline.ui.view.SanityItemView;

import j0.U_2;
import j0.u_2;

import listeners.ClickListener;

import state.SettingsLaunchState;

import ui.viewmodel.MainViewModel;

/**
 * Shows the sanity check results from MainViewModel and can forward the user to this app's system
 * settings page.
 */
public final class SanityCheckFragment extends u_2 {
    public final c_2 secondaryViewModel;
    public final c_2 viewModel;
    public SettingsLaunchState settingsLaunchState;
    public SanityCheckBinding binding;

    public SanityCheckFragment() {
        FragmentArgsProvider fragment12 = new FragmentArgsProvider(12, this);
        this.viewModel = b_2.I(3, new KoinViewModelProvider(this, fragment12, 10));

        FragmentArgsProvider fragment13 = new FragmentArgsProvider(13, this);
        this.secondaryViewModel = b_2.I(3, new KoinViewModelProvider(this, fragment13, 11));
    }

    @Override
    public final void G() {
        this.S = true;
        ((MainViewModel) this.viewModel.getValue()).trackScreen("SanityCheckFragment");

        // Open the app's settings page if resumed within 500 ms of the recorded launch
        SettingsLaunchState settingsState = this.settingsLaunchState;
        // The settings page opens only if the recorded launch is under 500 ms old: stamped at 1000
        // and resumed at 1300 it opens, resumed at 1600 it does not.
        if (settingsState != null && System.currentTimeMillis() - settingsState.timestamp < 500L) {

            Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");

            // The package: URI with this app's package name selects its own details page.
            Uri fullPackage = Uri.fromParts("package", O().getPackageName(), null);
            settingsIntent.setData(fullPackage);

            T(settingsIntent);
        }
        // Cleared on every pass, whether or not settings opened, so a later return never reopens
        // them.
        this.settingsLaunchState = null;
    }

    @Override
    public final void K(View rootView) {

        h_2.e(rootView, "view");
        v_2 backPressDispatcher = N().m();
        h_2.d(backPressDispatcher, "<get-onBackPressedDispatcher>(...)");

        // Registered against p() like the results observer below, so both share one lifecycle
        // owner.
        b_2.b(backPressDispatcher, p(), new SanityCheckCallback(this, 0));
        SanityCheckBinding layoutBinding = this.binding;
        // binding is only set in z; reaching here without it is an error, not a no-op.
        if (layoutBinding == null) {
            h_2.j("binding");
            throw null;
        }

        ClickListener clickAdapter = new ClickListener(4, this);
        ((ImageButton) layoutBinding.button).setOnClickListener(clickAdapter);

        Q_2 refreshEvent = ((MainViewModel) this.viewModel.getValue()).sanityResults;
        U_2 hostFragment = p();

        SanityCheckCallback stateCallback = new SanityCheckCallback(this, 1);
        refreshEvent.e(hostFragment, new ForwardingObserver(11, stateCallback));
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {
        h_2.e(inflater, "inflater");
        // attachToRoot is false, so container only supplies layout params and the view is not
        // added to it.
        View viewRoot = inflater.inflate(2131427381, container, false);

        // Look up every required view; i holds the id reported if one is missing
        int i = 2131231174;

        // Lookups stop at the first missing view, so only that one id is reported even if several
        // are absent.
        SanityItemView label = (SanityItemView) n0_2.r(viewRoot, 2131231174);
        if (label != null) {

            i = 2131231175;
            ImageButton button = (ImageButton) n0_2.r(viewRoot, 2131231175);
            if (button != null) {
                i = 2131231176;

                SanityItemView status = (SanityItemView) n0_2.r(viewRoot, 2131231176);
                if (status != null) {

                    // The inflated root must itself be a CoordinatorLayout; it is what gets
                    // returned.
                    CoordinatorLayout layout = (CoordinatorLayout) viewRoot;
                    i = 2131231179;

                    SanityItemView description = (SanityItemView) n0_2.r(viewRoot, 2131231179);
                    if (description != null) {
                        i = 2131231180;

                        TextView errorText = (TextView) n0_2.r(viewRoot, 2131231180);
                        if (errorText != null) {

                            i = 2131231181;
                            SanityItemView buttonLabel = (SanityItemView) n0_2.r(viewRoot, 2131231181);

                            if (buttonLabel != null) {

                                i = 2131231182;
                                SanityItemView binding = (SanityItemView) n0_2.r(viewRoot, 2131231182);

                                if (binding != null) {
                                    i = 2131231183;

                                    ScrollView container2 = (ScrollView) n0_2.r(viewRoot, 2131231183);
                                    if (container2 != null) {
                                        i = 2131231184;

                                        TextView descriptionText = (TextView) n0_2.r(viewRoot, 2131231184);
                                        if (descriptionText != null) {
                                            i = 2131231185;

                                            ConstraintLayout textLayout = (ConstraintLayout) n0_2.r(viewRoot, 2131231185);
                                            if (textLayout != null) {
                                                i = 2131231186;

                                                SanityItemView descriptionSpan = (SanityItemView) n0_2.r(viewRoot, 2131231186);
                                                if (descriptionSpan != null) {
                                                    i = 2131231193;
                                                    TextView infoText = (TextView) n0_2.r(viewRoot, 2131231193);

                                                    if (infoText != null) {
                                                        // A binding is built only after every lookup
                                                        // succeeded, so the fields set here are never null.
                                                        SanityCheckBinding created = new SanityCheckBinding();

                                                        created.label = label;
                                                        created.button = button;
                                                        created.status = status;
                                                        created.description = description;
                                                        created.error = errorText;
                                                        created.buttonLabel = buttonLabel;
                                                        created.binding = binding;
                                                        created.descriptionSpan = descriptionSpan;
                                                        created.infoText = infoText;

                                                        this.binding = created;
                                                        h_2.d(layout, "getRoot(...)");
                                                        return layout;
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

        // getResourceName gives the full package:type/entry form of the missing id; an id absent
        // from resources would throw NotFoundException instead.
        String resourceEntryName = viewRoot.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceEntryName));
    }
}
