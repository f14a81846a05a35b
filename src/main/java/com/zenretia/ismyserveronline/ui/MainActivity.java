/*
 * Hosts the app's navigation and connects settings, billing and sanity-check state to the screen.
 * onCreate sends text shared into the app to the server editor. It then subscribes three
 * MainActivityCallbacks handlers to the settings event bus, the purchase list and the billing
 * status, and asks for the notification permission when needed. onResume saves the review state
 * and makes sure the billing client is connected. showProDialog builds a LoveDialog from the view
 * model's current purchases and billing error. The view model and the setting repository are
 * created lazily on first access and reused afterwards.
 */
package com.zenretia.ismyserveronline.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.zenretia.ismyserveronline.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import app.serveredit.ForwardingObserver;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import app.alerts.SanityChecker;

import com.zenretia.ismyserveronline.models.sanity.AppFeature;

import app.data.server.BillingManager;
import app.data.repository.SettingRepository;

import app.donate.LoveDialog;

import factory.MainViewModelProducer;

import app.init.ComponentInitializer;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import app.events.EventHolder;

import ui.viewmodel.MainActivityCallbacks;
import ui.viewmodel.MainViewModel;

public final class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * NONE means no locking, so the first access must come from a single thread; every read in
     * this class happens in lifecycle callbacks or showProDialog.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainViewModelProducer(this, new ComponentInitializer(15, this)));
    /**
     * SYNCHRONIZED makes the repository get built once, even if two threads reach it at the same
     * time.
     */
    public final Lazy settingRepository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComponentInitializer(14, this));

    public MainActivity() {
    }

    /**
     * The first call builds the view model through MainViewModelProducer, and later calls return
     * that same instance.
     */
    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        MainViewModel viewModel = getViewModel();
        viewModel.getClass();

        if (requestCode == 10){
            viewModel.billingRepository.getClass();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before the nav host lookup below, because requireViewById and findViewById only
        // search the layout inflated here.
        setContentView(R.layout.activity_main);

        // Text shared to the app is opened as the url of a new server (serverId -1)
        String type = getIntent().getType();
        Intent intent = this.getIntent();
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.SEND")
                // only on the first creation: a re-created activity has its back stack restored
                && savedInstanceState == null
                && type != null
                && StringsKt.startsWith(type, "text/", false)) {
            final Intent intent2 = getIntent();
            if (intent2 != null) {
                String sharedText = intent2.getStringExtra("android.intent.extra.TEXT");
                if (sharedText != null) {

                    View view;
                    // On API 28 and later, ActivityCompat.requireViewById throws by itself when
                    // the id is absent; the older branch throws explicitly so both paths fail the
                    // same way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        view = ActivityCompat.requireViewById(this, R.id.nav_host_fragment);
                    } else {
                        view = findViewById(R.id.nav_host_fragment);
                        if (view == null) {
                            throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(view, "requireViewById<View>(activity, viewId)");

                    // Walk up from the host view to the first NavController set on it or a parent
                    Sequence sequence = SequencesKt.generateSequence(view, (Function1<View, View>) v -> v.getParent() instanceof View ? (View) v.getParent() : null);
                    // The sequence is lazy, so the walk up the parents stops at the first view
                    // whose tag is non-null.
                    final Sequence transformed = SequencesKt.map(sequence, (Function1<View, Object>) v -> v.getTag(androidx.navigation.R.id.nav_controller_view_tag));

                    final Sequence flattened = SequencesKt.filterNotNull(transformed);

                    final Iterator iterator = flattened.iterator();
                    Object host = iterator.hasNext() ? iterator.next() : null;

                    // The tag can hold the controller directly or inside a WeakReference; a
                    // cleared reference yields null and ends in the exception below.
                    NavController nav = (NavController) (host instanceof WeakReference ? ((WeakReference) host).get() : host);
                    if (nav == null) {
                        StringBuilder sb = new StringBuilder("Activity ");
                        sb.append(this);
                        sb.append(" does not have a NavController set on ");
                        sb.append(R.id.nav_host_fragment);

                        throw new IllegalStateException(sb.toString());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("serverId", -1);
                    bundle.putString("url", sharedText);

                    nav.navigate(R.id.serverEdit, bundle);
                }
            }
        }

        EventHolder settingsEvents = ((SettingRepository) this.settingRepository.getValue()).getEventBus();
        // Callback indices 1 to 3 select which handler runs; index 0 is used by the dialog in
        // showProDialog.
        MainActivityCallbacks callback1 = new MainActivityCallbacks(this, 1);
        settingsEvents.observe(this, new ForwardingObserver(9, callback1));

        MutableLiveData purchases = getViewModel().purchases;
        MainActivityCallbacks callback2 = new MainActivityCallbacks(this, 2);
        // LiveData.observe with the activity as owner only delivers while the activity is started,
        // and drops the observer when it is destroyed.
        purchases.observe(this, new ForwardingObserver(9, callback2));

        EventHolder billingStatus = getViewModel().billingStatus;
        MainActivityCallbacks callback3 = new MainActivityCallbacks(this, 3);
        billingStatus.observe(this, new ForwardingObserver(9, callback3));

        // The request is made only on API 33 (TIRAMISU) and later, where POST_NOTIFICATIONS is a
        // runtime permission; the answer comes back to onRequestPermissionsResult with request
        // code 6.
        if (!((SanityChecker) getViewModel().sanityCheckService).collectSanityResults().getNotifications().allow(AppFeature.NOTIFICATION)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
            ActivityCompat.requestPermissions(this, permissions, 6);
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
        ((SanityChecker) getViewModel().sanityCheckService).saveReviewState();
        MainViewModel viewModel = getViewModel();
        viewModel.getClass();

        BillingManager client = (BillingManager) viewModel.billingRepository;
        client.getClass();

        // Runs on every resume: a ready client goes straight to the availability check,
        // otherwise the manager itself is the connection listener.
        Log.d(BillingManager.TAG, "Connect billing service");
        BillingClient connection = client.billingClient;
        if (connection.isReady()) {
            client.checkSubscriptionAvailability();
        } else {
            connection.startConnection(client);
        }
    }

    static {
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(MainActivity.class).getSimpleName());
    }

    /**
     * Reads the current LiveData values once rather than observing them, so the dialog shows the
     * state at the moment of the call.
     */
    public final void showProDialog() {

        List list = (List) getViewModel().purchases.getValue();
        // A null purchase list falls back to an empty list, so the dialog never gets null.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        List licenseStates = list;

        Boolean errorState = (Boolean) getViewModel().billingError.getValue();

        new LoveDialog(
                licenseStates,
                new ComponentInitializer(13, this),
                !Intrinsics.areEqual(errorState, true) ? false : true,
                new MainActivityCallbacks(this, 0)
        ).show(getSupportFragmentManager(), LoveDialog.TAG);
    }
}
