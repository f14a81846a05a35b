/*
 * Shows a screen of sanity-check items whose views are gathered into a binding by hand.
 * onCreateView inflates the layout, checks each required child view in turn and stores the views
 * in binding. onViewCreated, which runs after it, uses that binding to wire the back button, then
 * observes the activity-scoped MainViewModel's sanityResults for the view's lifetime. The fragment
 * also holds its own SanityCheckViewModel through Koin. onResume opens this app's system settings
 * page when settingsLaunchState is less than 500 ms old, and clears that state every time.
 */
package com.zenretia.ismyserveronline.ui.sanity;

import app.serveredit.ForwardingObserver;
import app.serveredit.ViewModelOwnerProvider;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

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
import androidx.lifecycle.LiveData;

import databinding.FragmentSanityCheckBinding;

import com.zenretia.ismyserveronline.ui.view.SanityItemView;

import android.os.Bundle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.Fragment;

import listeners.ClickListener;

import ui.viewmodel.MainViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ActivityStateVMKt;
import org.koin.androidx.viewmodel.ext.android.FragmentStateVMKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;

public final class SanityCheckFragment extends Fragment {
    /**
     * Koin's state view model is kept in this fragment's store; ViewModelOwnerProvider supplies
     * the owner, and nothing is created until the first getValue.
     */
    public final Lazy sanityCheckViewModel;
    public final Lazy viewModel;
    /**
     * Cleared on every onResume, so a recorded state affects at most the next resume.
     */
    public PermissionRequest settingsLaunchState;
    public FragmentSanityCheckBinding binding;

    public SanityCheckFragment() {
        // Koin's fragment variants keep a view model in the fragment's own store: the activity's one is read from the activity
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ActivityStateVMKt.getStateViewModel(requireActivity(), null, ScopeExtKt.emptyState(), Reflection.getOrCreateKotlinClass(MainViewModel.class), null));

        ViewModelOwnerProvider owner = new ViewModelOwnerProvider(13, this);
        this.sanityCheckViewModel = FragmentStateVMKt.stateViewModel(this, null, Reflection.getOrCreateKotlinClass(SanityCheckViewModel.class), ScopeExtKt.emptyState(), owner, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MainViewModel) this.viewModel.getValue()).trackScreenView("SanityCheckFragment");

        // Open the app's settings page if resumed within 500 ms of the recorded launch
        PermissionRequest settingsState = this.settingsLaunchState;
        // For example, a timestamp of 1000 with a resume at 1400 gives 400, which is under 500, so
        // settings opens; a resume at 1600 gives 600, so nothing happens. A timestamp later than
        // now gives a negative difference, which also passes.
        if (settingsState != null && System.currentTimeMillis() - settingsState.timestamp < 500L) {

            Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");

            // The package:<name> URI points the settings intent at this app's own details page.
            Uri fullPackage = Uri.fromParts("package", requireContext().getPackageName(), null);
            settingsIntent.setData(fullPackage);

            startActivity(settingsIntent);
        }
        // Cleared after the check, whether or not settings opened, so a later resume cannot reopen
        // it.
        this.settingsLaunchState = null;
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(rootView, "view");
        OnBackPressedDispatcher backPressDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(backPressDispatcher, "<get-onBackPressedDispatcher>(...)");

        // Uses getViewLifecycleOwner() like the results observer below, so both share one lifecycle
        // owner.
        OnBackPressedDispatcherKt.addCallback(backPressDispatcher, getViewLifecycleOwner(), true, new SanityCheckCallbacks(this, 0));
        FragmentSanityCheckBinding layoutBinding = this.binding;
        // binding is only set in onCreateView; reaching here without it is an error, not a no-op.
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ClickListener backClickListener = new ClickListener(4, this);
        ((ImageButton) layoutBinding.sanityCheckBackButton).setOnClickListener(backClickListener);

        LiveData sanityResults = ((MainViewModel) this.viewModel.getValue()).sanityResults;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        SanityCheckCallbacks resultsObserver = new SanityCheckCallbacks(this, 1);
        // Observing with the view lifecycle owner stops updates from reaching views destroyed in
        // onDestroyView. A recreated view registers a fresh observer, and the old one has already
        // been removed, so updates are not delivered twice.
        sanityResults.observe(viewLifecycleOwner, new ForwardingObserver(11, resultsObserver));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View viewRoot = inflater.inflate(2131427381, container, false);

        // Look up every required view; missingId holds the id reported if one is missing
        int missingId = 2131231174;

        // Each lookup sets missingId before searching, so the exception names the first view that
        // is absent. For example, if alarms is found but the back button is not, missingId is
        // 2131231175 when the checks fall through.
        SanityItemView alarms = (SanityItemView) ViewBindings.findChildViewById(viewRoot, 2131231174);
        if (alarms != null) {

            missingId = 2131231175;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(viewRoot, 2131231175);
            if (backButton != null) {
                missingId = 2131231176;

                SanityItemView backgroundLocalisation = (SanityItemView) ViewBindings.findChildViewById(viewRoot, 2131231176);
                if (backgroundLocalisation != null) {

                    // The root must be a CoordinatorLayout; any other root type fails this cast
                    // with a ClassCastException once the first three lookups have succeeded.
                    CoordinatorLayout layout = (CoordinatorLayout) viewRoot;
                    missingId = 2131231179;

                    SanityItemView localisation = (SanityItemView) ViewBindings.findChildViewById(viewRoot, 2131231179);
                    if (localisation != null) {
                        missingId = 2131231180;

                        TextView notificationLabel = (TextView) ViewBindings.findChildViewById(viewRoot, 2131231180);
                        if (notificationLabel != null) {

                            missingId = 2131231181;
                            SanityItemView notification = (SanityItemView) ViewBindings.findChildViewById(viewRoot, 2131231181);

                            if (notification != null) {

                                missingId = 2131231182;
                                SanityItemView readPhoneState = (SanityItemView) ViewBindings.findChildViewById(viewRoot, 2131231182);

                                if (readPhoneState != null) {
                                    missingId = 2131231183;

                                    ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(viewRoot, 2131231183);
                                    if (scroll != null) {
                                        missingId = 2131231184;

                                        TextView title = (TextView) ViewBindings.findChildViewById(viewRoot, 2131231184);
                                        if (title != null) {
                                            missingId = 2131231185;

                                            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(viewRoot, 2131231185);
                                            if (toolbar != null) {
                                                missingId = 2131231186;

                                                SanityItemView whiteList = (SanityItemView) ViewBindings.findChildViewById(viewRoot, 2131231186);
                                                if (whiteList != null) {
                                                    missingId = 2131231193;
                                                    TextView optimizationLabel = (TextView) ViewBindings.findChildViewById(viewRoot, 2131231193);

                                                    if (optimizationLabel != null) {
                                                        // Reached only when all twelve lookups return
                                                        // non-null, so binding is never assigned a partly
                                                        // filled object.
                                                        FragmentSanityCheckBinding created = new FragmentSanityCheckBinding();

                                                        created.sanityCheckAlarms = alarms;
                                                        created.sanityCheckBackButton = backButton;
                                                        created.sanityCheckBackgroundLocalisationPermission = backgroundLocalisation;
                                                        created.sanityCheckLocalisationPermission = localisation;
                                                        created.sanityCheckNotificationLabel = notificationLabel;
                                                        created.sanityCheckNotificationPermission = notification;
                                                        created.sanityCheckReadPhoneStatePermission = readPhoneState;
                                                        created.sanityCheckWhiteList = whiteList;
                                                        created.sanityOptimizationLabel = optimizationLabel;

                                                        this.binding = created;
                                                        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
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

        // getResourceName turns the id into its full resource name for the message; it throws
        // Resources.NotFoundException if the id is unknown.
        String resourceEntryName = viewRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceEntryName));
    }
}
