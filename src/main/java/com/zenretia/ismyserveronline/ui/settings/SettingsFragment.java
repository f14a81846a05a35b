/*
 * Builds a settings screen in three stages that must run in order: onCreateView looks up every
 * required child of the inflated layout, throws a NullPointerException naming the first absent
 * view, and stores a FragmentSettingsBinding; onActivityCreated reads that binding to attach
 * switch, click and radio listeners; it also subscribes LiveData, EventHolder and one combined
 * Flow to SettingsUiUpdater instances. Both view models are resolved lazily, so nothing is looked
 * up until a lifecycle callback first reads them. Backup and restore results arrive in
 * onActivityResult, which starts one background task per result in the notification view model's
 * scope and observes a fresh LiveData for its outcome. The static updateControlStates reads the
 * same binding to enable, disable and show rows from isFeatureSupported.
 */
package com.zenretia.ismyserveronline.ui.settings;

import app.settings.NotificationFilter;
import app.settings.SettingsClickListener;
import app.settings.SettingsSwitchListener;
import app.settings.SettingsThemeListener;
import app.settings.SettingsUiUpdater;
import app.settings.NotificationSummaryFunction;
import app.settings.BackupServerListTask;
import app.settings.RestoreServerListTask;
import app.settings.SettingsViewModel;

import app.serveredit.ForwardingObserver;
import app.serveredit.ViewModelOwnerProvider;
import app.serveredit.KoinViewModelProvider;

import kotlin.Lazy;

import kotlin.LazyKt;

import request.EventType;
import kotlin.LazyThreadSafetyMode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import databinding.FragmentSettingsBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.ui.view.TwoLineItemView;
import com.zenretia.ismyserveronline.ui.view.VerticalIconTextView;

import app.events.EventHolder;

import app.billing.Feature2;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.Transformations;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.FlowLiveDataConversions;

import android.os.Bundle;

import ui.viewmodel.MainViewModel;
import factory.MainViewModelProducer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;

/**
 * Settings screen. onCreateView builds the binding from the inflated layout, onActivityCreated then attaches every observer
 * and listener through that binding, and updateControlStates toggles the feature-gated rows. Two
 * view models back it: getSettingsViewModel serves service, sanity, purchases, billing and event
 * state, and getNotificationViewModel serves notification, expiration, theme and backup/restore
 * state.
 */
public final class SettingsFragment extends Fragment {
    /**
     * Resolved through LazyKt.lazy. getSettingsViewModel casts the result to MainViewModel,
     * so the provider built in the constructor must yield that type or the cast throws
     * ClassCastException.
     */
    public final Lazy settingsViewModel;
    /**
     * Resolved through LazyKt.lazy with a KoinViewModelProvider as initializer, and cast to
     * SettingsViewModel in getNotificationViewModel. Like settingsViewModel, it is computed only
     * on the first getValue call, never while the fragment is being constructed.
     */
    public final Lazy notificationViewModel;

    /**
     * Null until onCreateView inflates the layout. onActivityCreated, updateControlStates and the row handlers all read it,
     * so they must run only after onCreateView has stored it here.
     */
    public FragmentSettingsBinding binding;

    /**
     * Only builds the two Lazy holders; no view model is obtained here. That matters because the
     * first initializer calls requireActivity(), which throws IllegalStateException before the
     * fragment is attached. LazyThreadSafetyMode.NONE adds no locking, so the getters should be
     * read from one thread, such as the main thread where lifecycle callbacks run; two concurrent
     * first reads could run an initializer twice.
     */
    public SettingsFragment() {
        // Captured by the lambda on the next line and used only when settingsViewModel is first
        // read. The notification side gets its own provider instance, built with 8 instead of 7.
        ViewModelOwnerProvider settingsOwner = new ViewModelOwnerProvider(7, this);
        // The lambda runs on the first getSettingsViewModel call and asks MainViewModelProducer,
        // given the hosting activity and settingsOwner, for the instance. If the fragment is
        // detached at that moment, requireActivity() makes that first call throw instead of
        // returning a value.
        this.settingsViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new MainViewModelProducer(requireActivity(), settingsOwner).invoke());
        ViewModelOwnerProvider notificationOwner = new ViewModelOwnerProvider(8, this);
        // KoinViewModelProvider is passed straight to LazyKt.lazy as the initializer, so it has to
        // act as a kotlin Function0. Its first invocation produces the value that
        // getNotificationViewModel later casts.
        this.notificationViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new KoinViewModelProvider(this, notificationOwner, 7));
    }

    /**
     * Zero differs from 8 and 9, the only request codes onActivityResult acts on, so a result carrying this code
     * is left to super.onActivityResult alone.
     */
    public static final int NO_REQUEST = 0;

    static {
        // Runs once, when the class is initialized; if the Kotlin class object reports a null
        // simple name, checkNotNull throws and class initialization fails.
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(SettingsFragment.class).getSimpleName());
    }

    /**
     * The first call triggers the settings lazy initializer, and later calls return the cached
     * value. Every observer in onActivityCreated and every check in updateControlStates therefore
     * talks to one MainViewModel instance.
     */
    public final MainViewModel getSettingsViewModel() {
        return (MainViewModel) this.settingsViewModel.getValue();
    }

    /**
     * Same lazy pattern as getSettingsViewModel, cast to SettingsViewModel. onActivityResult uses
     * this same instance, so backup and restore tasks run in its viewModelScope.
     */
    public final SettingsViewModel getNotificationViewModel() {
        return (SettingsViewModel) this.notificationViewModel.getValue();
    }

    /**
     * Wires the screen once the binding exists. Every observer uses getViewLifecycleOwner() as owner and goes through
     * ForwardingObserver to a SettingsUiUpdater whose only other argument is an integer. That
     * integer is the sole thing separating one source's handling from another's, so each source
     * keeps its own index.
     */
    @Override
    public final void onActivityCreated(Bundle state) {
        // The super call is required; Fragment throws SuperNotCalledException when an override of
        // this lifecycle callback skips it.
        super.onActivityCreated(state);

        // LiveData delivers only to observers whose owner is at least STARTED. During
        // onActivityCreated the view lifecycle is still CREATED, so this observer and every later
        // one in the method get their first value only when the view starts. By then all listeners
        // below are already attached.
        LiveData sanityResults = getSettingsViewModel().sanityResults;
        // getViewLifecycleOwner() throws IllegalStateException if onCreateView returned no view.
        // Observers tied to it are removed automatically when that view is destroyed, so a
        // recreated view does not pile up observers from earlier views.
        LifecycleOwner owner = getViewLifecycleOwner();
        SettingsUiUpdater sanityResultsUpdater = new SettingsUiUpdater(this, 20);
        // Updater 20 is paired with sanityResults. No updater index repeats in this file: 22
        // distinct indices are used across this method and onActivityResult.
        sanityResults.observe(owner, new ForwardingObserver(3, sanityResultsUpdater));

        // binding must already have been set by onCreateView, because every row wired in this method is
        // reached through it.
        FragmentSettingsBinding binding1 = this.binding;
        // Only onCreateView writes this field, so a null here means the view was never built
        // through this fragment's onCreateView.
        if (binding1 == null) {
            // Throws UninitializedPropertyAccessException naming binding, so the listener line
            // below never runs against a null binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Click index 7 goes to the sanity check row. SettingsClickListener indices in this file
        // run from 0 to 11, each used once: ten in this method, plus 9 and 10 on the pro chips in
        // updateControlStates.
        binding1.settingsSanityCheck.setOnClickListener(new SettingsClickListener(this, 7));

        // sanityWarningCount comes from the same MainViewModel as sanityResults but goes to its
        // own updater, 21. The result list and its warning count are therefore handled separately.
        LiveData sanityWarningCount = getSettingsViewModel().sanityWarningCount;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        SettingsUiUpdater sanityWarningCountUpdater = new SettingsUiUpdater(this, 21);
        sanityWarningCount.observe(owner2, new ForwardingObserver(3, sanityWarningCountUpdater));

        // The timeout value comes from the notification view model, not the settings one, and
        // updater 26, the highest index in the file, renders it.
        LiveData timeout = getNotificationViewModel().timeoutLiveData;
        LifecycleOwner ownerTimeout = getViewLifecycleOwner();
        SettingsUiUpdater timeoutUpdater = new SettingsUiUpdater(this, 26);
        timeout.observe(ownerTimeout, new ForwardingObserver(3, timeoutUpdater));

        // The field is written only in onCreateView, so this reads the same object as binding1
        // above. Every remaining row in the method is reached through currentBinding, so this one
        // check covers all of them.
        FragmentSettingsBinding currentBinding = this.binding;
        if (currentBinding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Click index 8 on the server timeout row; timeout values flow back in through updater 26
        // above.
        currentBinding.settingsServerTimeout.setOnClickListener(new SettingsClickListener(this, 8));

        // Switch index 5 listens to the auto-refresh switch. A CompoundButton also calls its
        // OnCheckedChangeListener on programmatic setChecked calls whenever the state actually
        // changes. So if updater 5 writes this switch, listener 5 sees that write as well.
        currentBinding.settingsAutoRefreshSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 5));

        LiveData autoRefreshEnabled = getNotificationViewModel().autoRefreshEnabledLiveData;
        LifecycleOwner ownerAutoRefresh = getViewLifecycleOwner();
        SettingsUiUpdater autoRefreshUpdater = new SettingsUiUpdater(this, 5);
        // Updater 5 and switch listener 5 share a number, but the numbers index two different
        // classes and are not linked by anything shown here.
        autoRefreshEnabled.observe(ownerAutoRefresh, new ForwardingObserver(3, autoRefreshUpdater));

        // Click index 11 on the auto-refresh link row, the highest click index in the file.
        currentBinding.settingsAutoRefreshLink.setOnClickListener(new SettingsClickListener(this, 11));

        LiveData autoRefreshSettings = getNotificationViewModel().autoRefreshSettingsLiveData;
        LifecycleOwner ownerAutoRefreshSettings = getViewLifecycleOwner();
        SettingsUiUpdater autoRefreshSettingsUpdater = new SettingsUiUpdater(this, 6);
        // A second auto-refresh source, kept apart from the enabled flag above and rendered by
        // updater 6.
        autoRefreshSettings.observe(ownerAutoRefreshSettings, new ForwardingObserver(3, autoRefreshSettingsUpdater));

        // Switch index 0 handles user changes to the display-next toggle, while updater 7 below
        // receives displayNextAutoRefreshTimeLiveData.
        currentBinding.settingsAutoRefreshDisplayNext.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));

        LiveData displayNextTime = getNotificationViewModel().displayNextAutoRefreshTimeLiveData;
        LifecycleOwner ownerDisplayNextTime = getViewLifecycleOwner();
        SettingsUiUpdater displayNextTimeUpdater = new SettingsUiUpdater(this, 7);
        displayNextTime.observe(ownerDisplayNextTime, new ForwardingObserver(3, displayNextTimeUpdater));

        // Switch index 1 on the push notification switch; the enabled state for notifications
        // arrives separately through updater 14.
        currentBinding.settingsNotificationPushSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));

        // Click index 1 on the notification selection row, whose status lists feed the combined
        // summary built below.
        currentBinding.settingsNotificationSelection.setOnClickListener(new SettingsClickListener(this, 1));

        LiveData notificationsEnabled = getNotificationViewModel().notificationsEnabledLiveData;
        LifecycleOwner ownerNotifications = getViewLifecycleOwner();
        SettingsUiUpdater notificationsUpdater = new SettingsUiUpdater(this, 14);
        // notificationsEnabled goes to updater 14.
        notificationsEnabled.observe(ownerNotifications, new ForwardingObserver(3, notificationsUpdater));

        // Transformations.map applies NotificationFilter.pushFilter to each value of
        // pushStatusesLiveData on the main thread. asFlow then exposes the mapped LiveData as a
        // Flow that observes it only while the flow is being collected.
        Flow pushFiltered = FlowLiveDataConversions.asFlow(Transformations.map(getNotificationViewModel().pushStatusesLiveData, NotificationFilter.pushFilter));

        // The same pipeline for mail statuses, using mailFilter; the two flows stay independent
        // until they are combined.
        Flow mailFiltered = FlowLiveDataConversions.asFlow(Transformations.map(getNotificationViewModel().mailStatusesLiveData, NotificationFilter.mailFilter));

        // Combine flows
        NotificationSummaryFunction combiner = new NotificationSummaryFunction(this, null);
        // FlowKt.combine emits nothing until both flows have produced at least one value, then
        // calls the combiner with the latest push and mail results whenever either changes. For
        // example, once both have emitted, one push update followed by one mail update gives two
        // combined emissions, and the second one uses the newest push value.
        Flow combinedFlow = FlowKt.combine(pushFiltered, mailFiltered, combiner);

        // asLiveData collects the combined flow with the view lifecycle scope's context, and only
        // while the resulting LiveData has an active observer. After it becomes inactive,
        // collection is cancelled once the default timeout passes, unless an observer becomes
        // active again first.
        LiveData notificationSummary = FlowLiveDataConversions.asLiveData(combinedFlow, LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).getCoroutineContext());

        LifecycleOwner ownerSummary = getViewLifecycleOwner();
        SettingsUiUpdater summaryUpdater = new SettingsUiUpdater(this, 17);
        // Updater 17 receives the combined summary rather than either raw status list.
        notificationSummary.observe(ownerSummary, new ForwardingObserver(3, summaryUpdater));

        LiveData notificationEmail = getNotificationViewModel().notificationEmailLiveData;
        LifecycleOwner ownerEmail = getViewLifecycleOwner();
        SettingsUiUpdater emailUpdater = new SettingsUiUpdater(this, 18);
        // The notification email address goes to updater 18.
        notificationEmail.observe(ownerEmail, new ForwardingObserver(3, emailUpdater));

        // Click index 2 on the email row. updateControlStates may later disable or hide this same
        // view depending on MAIL_NOTIFICATION.
        currentBinding.settingsNotificationEmail.setOnClickListener(new SettingsClickListener(this, 2));

        LiveData noStatusSelected = getNotificationViewModel().noStatusSelectedLiveData;
        LifecycleOwner ownerNoStatusSelected = getViewLifecycleOwner();
        SettingsUiUpdater noStatusSelectedUpdater = new SettingsUiUpdater(this, 11);
        // Updater 11 handles the no-status-selected state, which is kept apart from the
        // missing-mail-address state handled by updater 12 just below.
        noStatusSelected.observe(ownerNoStatusSelected, new ForwardingObserver(3, noStatusSelectedUpdater));

        LiveData missingMailAddress = getNotificationViewModel().missingMailAddressLiveData;
        LifecycleOwner ownerMissingMailAddress = getViewLifecycleOwner();
        SettingsUiUpdater missingMailAddressUpdater = new SettingsUiUpdater(this, 12);
        // Updater 12, the second of the two validation sources on the notification view model.
        missingMailAddress.observe(ownerMissingMailAddress, new ForwardingObserver(3, missingMailAddressUpdater));

        // Switch index 2 on the status-change switch, paired with notificationStatusChangeLiveData
        // and updater 13 below.
        currentBinding.settingsNotificationStatusChangeSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));

        LiveData statusChangeOnly = getNotificationViewModel().notificationStatusChangeLiveData;
        LifecycleOwner ownerStatusChange = getViewLifecycleOwner();
        SettingsUiUpdater statusChangeUpdater = new SettingsUiUpdater(this, 13);
        statusChangeOnly.observe(ownerStatusChange, new ForwardingObserver(3, statusChangeUpdater));

        // The SSL and domain switches always get listeners here. Whether they can be toggled is
        // decided by updateControlStates, which disables them when the matching Feature2 is
        // unsupported.
        currentBinding.settingsSslSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));

        LiveData sslEnabled = getNotificationViewModel().sslEnabledLiveData;
        LifecycleOwner ownerSsl = getViewLifecycleOwner();
        SettingsUiUpdater sslUpdater = new SettingsUiUpdater(this, 22);
        // SSL expiration enabled state goes to updater 22.
        sslEnabled.observe(ownerSsl, new ForwardingObserver(3, sslUpdater));

        LiveData sslDaysBefore = getNotificationViewModel().sslNotificationBeforeLiveData;
        LifecycleOwner ownerSslDays = getViewLifecycleOwner();
        SettingsUiUpdater sslDaysUpdater = new SettingsUiUpdater(this, 23);
        // The days-before value for SSL warnings goes to updater 23.
        sslDaysBefore.observe(ownerSslDays, new ForwardingObserver(3, sslDaysUpdater));

        // Click index 3 on the SSL warning-days row. updateControlStates can disable this row, and
        // a disabled view does not turn touches into clicks.
        currentBinding.settingsSslWarningDays.setOnClickListener(new SettingsClickListener(this, 3));

        // Switch index 4 on the domain switch; SettingsSwitchListener indices 0 to 5 are each used
        // once in this method.
        currentBinding.settingsDomainSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 4));

        LiveData domainEnabled = getNotificationViewModel().domainEnabledLiveData;
        LifecycleOwner ownerDomain = getViewLifecycleOwner();
        SettingsUiUpdater domainUpdater = new SettingsUiUpdater(this, 8);
        // Domain expiration enabled state goes to updater 8.
        domainEnabled.observe(ownerDomain, new ForwardingObserver(3, domainUpdater));

        LiveData domainDaysBefore = getNotificationViewModel().domainNotificationBeforeLiveData;
        LifecycleOwner ownerDomainDays = getViewLifecycleOwner();
        SettingsUiUpdater domainDaysUpdater = new SettingsUiUpdater(this, 9);
        // The domain days-before value goes to updater 9.
        domainDaysBefore.observe(ownerDomainDays, new ForwardingObserver(3, domainDaysUpdater));

        // Click index 4 on the domain days-before row, which updateControlStates enables only when
        // DOMAIN_EXPIRATION_NOTIFICATION is supported.
        currentBinding.settingsDomainDaysBefore.setOnClickListener(new SettingsClickListener(this, 4));

        LiveData themeMode = getNotificationViewModel().themeLiveData;
        LifecycleOwner ownerTheme = getViewLifecycleOwner();
        SettingsUiUpdater themeUpdater = new SettingsUiUpdater(this, 25);
        // Theme mode goes to updater 25.
        themeMode.observe(ownerTheme, new ForwardingObserver(3, themeUpdater));

        // The only listener built without an index. RadioGroup reports the id of whichever button
        // becomes checked, so one instance covers every theme choice in the group.
        currentBinding.settingsDisplayThemeGroup.setOnCheckedChangeListener(new SettingsThemeListener(this));

        // The version label is set directly here, not through an observer. getPackageInfo for the
        // app's own package with flags 0 returns its PackageInfo, and each requireContext() call
        // throws if the fragment is detached.
        try {
            String versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            // getString with an extra argument formats the string resource using versionName as
            // its format argument.
            currentBinding.settingsVersion.setText(getString(2131886522, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is a checked exception of getPackageInfo, so the catch is
            // needed to compile; in that case the label shows a second string resource that takes
            // no arguments.
            String unknown = getString(2131886211);
            currentBinding.settingsVersion.setText(unknown);
        }

        // Backup and restore results are handled in onActivityResult under request codes 8 and 9.
        currentBinding.settingsBack.setOnClickListener(new SettingsClickListener(this, 0));

        // Click index 5 on the backup button.
        currentBinding.settingsBackup.setOnClickListener(new SettingsClickListener(this, 5));

        // Click index 6 on the restore button.
        currentBinding.settingsRestore.setOnClickListener(new SettingsClickListener(this, 6));

        LiveData purchases = getSettingsViewModel().purchases;
        LifecycleOwner ownerPurchases = getViewLifecycleOwner();
        SettingsUiUpdater purchasesUpdater = new SettingsUiUpdater(this, 0);
        // Purchases from the settings view model go to updater 0, the lowest updater index.
        purchases.observe(ownerPurchases, new ForwardingObserver(3, purchasesUpdater));

        // billingStatus is an EventHolder rather than one of the LiveData sources used above, but it
        // is observed the same way.
        EventHolder billingStatus = getSettingsViewModel().billingStatus;
        LifecycleOwner ownerBilling = getViewLifecycleOwner();
        SettingsUiUpdater billingStatusUpdater = new SettingsUiUpdater(this, 1);
        // Updater 1 handles billing status through the same ForwardingObserver wrapper as the
        // LiveData sources.
        billingStatus.observe(ownerBilling, new ForwardingObserver(3, billingStatusUpdater));

        // getRequestState is asked for the AUTO_REFRESH_SETTINGS_UPDATED event type, and the
        // returned EventHolder is observed with updater 2. This is the last observer registered in
        // the method.
        EventHolder refresh = getSettingsViewModel().getRequestState(EventType.AUTO_REFRESH_SETTINGS_UPDATED);
        LifecycleOwner ownerRefresh = getViewLifecycleOwner();
        SettingsUiUpdater refreshUpdater = new SettingsUiUpdater(this, 2);
        refresh.observe(ownerRefresh, new ForwardingObserver(3, refreshUpdater));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. Returning from an activity started for a
        // result, as with backup or restore, records another screen view.
        getSettingsViewModel().trackScreenView("SettingsFragment");
    }

    /**
     * Requires binding to be set. For SSL and domain expiration, the switch and its days row are
     * enabled only when the matching Feature2 is supported, and the lock indicator is shown only
     * when it is not. isFeatureSupported is asked again for every control rather than once.
     */
    public static final void updateControlStates(SettingsFragment fragment) {
        // Each of the eight steps re-reads fragment.binding and checks it again. Calling this
        // before onCreateView therefore throws UninitializedPropertyAccessException at the first
        // step, before any view is changed.
        FragmentSettingsBinding binding1 = fragment.binding;
        if (binding1 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Worked case: when SSL_EXPIRATION_NOTIFICATION is supported, isFeatureSupported returns
        // true, so this switch and the days row below are enabled and the SSL chip gets visibility
        // 8. When it is unsupported, both are disabled and the chip gets 0.
        binding1.settingsSslSwitch.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature2.SSL_EXPIRATION_NOTIFICATION));

        FragmentSettingsBinding binding2 = fragment.binding;
        if (binding2 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Disabling the row also stops click listener 3 from firing on touches.
        binding2.settingsSslWarningDays.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature2.SSL_EXPIRATION_NOTIFICATION));

        FragmentSettingsBinding binding3 = fragment.binding;
        if (binding3 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The same rule for the domain switch, under DOMAIN_EXPIRATION_NOTIFICATION.
        binding3.settingsDomainSwitch.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature2.DOMAIN_EXPIRATION_NOTIFICATION));

        FragmentSettingsBinding binding4 = fragment.binding;
        if (binding4 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The days-before row is tested against the same feature as the domain switch, through a
        // separate isFeatureSupported call.
        binding4.settingsDomainDaysBefore.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature2.DOMAIN_EXPIRATION_NOTIFICATION));

        // Indicators shown only while the feature is not available
        FragmentSettingsBinding binding5 = fragment.binding;
        if (binding5 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        View sslLock = binding5.settingsSslProChip;
        // 8 is View.GONE and 0 is View.VISIBLE. The chip takes no space when the feature is
        // supported and appears when it is not.
        sslLock.setVisibility(fragment.getSettingsViewModel().isFeatureSupported(Feature2.SSL_EXPIRATION_NOTIFICATION) ? 8 : 0);
        // Click index 9 is attached on every call. setOnClickListener replaces any earlier
        // listener, so repeated calls still leave one. The chip has no click handler until this
        // method first runs, because onActivityCreated attaches none.
        sslLock.setOnClickListener(new SettingsClickListener(fragment, 9));

        FragmentSettingsBinding binding6 = fragment.binding;
        if (binding6 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        View domainLock = binding6.settingsDomainProChip;
        // The same visibility rule for the domain chip, under DOMAIN_EXPIRATION_NOTIFICATION.
        domainLock.setVisibility(fragment.getSettingsViewModel().isFeatureSupported(Feature2.DOMAIN_EXPIRATION_NOTIFICATION) ? 8 : 0);
        // Click index 10 on the domain chip, replacing any listener set by an earlier call.
        domainLock.setOnClickListener(new SettingsClickListener(fragment, 10));

        FragmentSettingsBinding binding7 = fragment.binding;
        if (binding7 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The email row's enabled state follows MAIL_NOTIFICATION. This is the same view that
        // onActivityCreated gave click index 2.
        binding7.settingsNotificationEmail.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature2.MAIL_NOTIFICATION));

        FragmentSettingsBinding binding8 = fragment.binding;
        if (binding8 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        View mailLock = binding8.settingsNotificationEmail;
        // Throws if the binding holds null for this view; the string is used only in that
        // exception's message.
        Intrinsics.checkNotNullExpressionValue(mailLock, "settingsNotificationEmail");
        // The condition is negated, unlike the chip lines: unsupported gives 8 (GONE) and
        // supported gives 0 (VISIBLE). With MAIL_NOTIFICATION unsupported, the email row ends up
        // both disabled and hidden.
        mailLock.setVisibility(!fragment.getSettingsViewModel().isFeatureSupported(Feature2.MAIL_NOTIFICATION) ? 8 : 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first and for every request code, so results that this screen ignores still
        // reach the base Fragment handling.
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 8 with RESULT_OK. RESULT_CANCELED, or any other result code
        // for 8, does nothing beyond the super call.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
             SettingsViewModel viewModel = getNotificationViewModel();
             // getContext() returns null once the fragment is detached; that case is checked below
             // rather than letting requireContext() throw.
             Context ctx = getContext();
             // data can be null when the result carries no Intent. A null data and a null
             // getData() both leave uri null.
             Uri uri = data != null ? data.getData() : null;
             // A new holder for this one backup, handed to the task together with the context and
             // the Uri.
             MutableLiveData liveData = new MutableLiveData();

             // Without a context or a Uri, no BackupServerListTask starts and liveData gets
             // setValue(null). The same updater is still attached, so updater 3 must cope with a null
             // result.
             if (ctx == null || uri == null) {
                 // onActivityResult runs on the main thread, so setValue is allowed here. The
                 // value stays stored, and the observer added below still receives null once the
                 // fragment is started, even though it is attached after the write.
                 liveData.setValue(null);
             } else {
                 // launch runs the task on Dispatchers.IO in the view model's scope, so the work
                 // is off the main thread and is cancelled when that view model is cleared, not
                 // when the fragment's view goes away. LiveData hands a newly added observer its
                 // latest stored value, so a value written before the observe call below is not
                 // lost.
                 BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BackupServerListTask(ctx, uri, liveData, viewModel));
             }

             // Updater 3 renders the backup outcome, including the null case.
             SettingsUiUpdater updater = new SettingsUiUpdater(this, 3);
             // The owner here is the fragment itself, unlike onActivityCreated, where every observer uses getViewLifecycleOwner(). A
             // fresh liveData is created per result, so each backup gets its own observer.
             liveData.observe(this, new ForwardingObserver(3, updater));
        }

        // A separate if, not an else-if; one request code cannot equal both 8 and 9, so at most
        // one branch runs.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
             SettingsViewModel viewModel = getNotificationViewModel();
             // As in the backup branch, a detached fragment yields a null context and leads to
             // setValue(null) instead of a task.
             Context ctx = getContext();
             Uri uri = data != null ? data.getData() : null;
             MutableLiveData liveData = new MutableLiveData();

             if (ctx == null || uri == null) {
                 liveData.setValue(null);
             } else {
                 // Restore follows the backup path: the same null checks, dispatcher and scope,
                 // with RestoreServerListTask in place of BackupServerListTask.
                 BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RestoreServerListTask(ctx, uri, liveData, viewModel));
             }

             // Updater 4 renders the restore outcome. The fragment itself is the owner, so
             // delivery waits until the fragment is started and stops when it is destroyed.
             SettingsUiUpdater updater = new SettingsUiUpdater(this, 4);
             liveData.observe(this, new ForwardingObserver(3, updater));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if a null inflater is passed, before anything is inflated.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: container only supplies layout parameters, and the
        // FragmentManager attaches the returned view itself. If the layout's root is not a
        // CoordinatorLayout, the cast further down throws ClassCastException.
        View root = inflater.inflate(2131427385, container, false);
        // id is assigned before each lookup. When a lookup returns null and the nesting falls
        // through, id still holds the ID that was not found, and the code after the nest turns it
        // into the error message.
        int id = R.id.headerService;
        // findChildViewById searches root's descendants for the given ID. Each later lookup sits
        // inside the previous success branch, so the lookups stop at the first absent view.
        VerticalIconTextView okCountView = (VerticalIconTextView) ViewBindings.findChildViewById(root, id);
        if (okCountView != null) {
            id = R.id.headerNotificationEmail;
            VerticalIconTextView warningCountView = (VerticalIconTextView) ViewBindings.findChildViewById(root, id);
            if (warningCountView != null) {
                id = R.id.headerNotificationPush;
                VerticalIconTextView errorCountView = (VerticalIconTextView) ViewBindings.findChildViewById(root, id);
                if (errorCountView != null) {
                    id = 2131231357;
                    // Some views looked up here, this one included, are not passed to
                    // FragmentSettingsBinding. Each must still be present in the layout, or
                    // onCreateView ends in the missing-view exception.
                    TextView appearanceTitle = (TextView) ViewBindings.findChildViewById(root, id);
                    if (appearanceTitle != null) {
                        id = 2131231360;
                        TextView autoRefreshDescription = (TextView) ViewBindings.findChildViewById(root, id);
                        if (autoRefreshDescription != null) {
                            id = 2131231361;
                            MaterialSwitch autoRefreshDisplayNext = (MaterialSwitch) ViewBindings.findChildViewById(root, id);
                            if (autoRefreshDisplayNext != null) {
                                id = 2131231363;
                                TextView autoRefreshLabel = (TextView) ViewBindings.findChildViewById(root, id);
                                if (autoRefreshLabel != null) {
                                    id = 2131231364;
                                    TwoLineItemView autoRefreshLink = (TwoLineItemView) ViewBindings.findChildViewById(root, id);
                                    if (autoRefreshLink != null) {
                                        id = 2131231375;
                                        MaterialSwitch autoRefreshSwitch = (MaterialSwitch) ViewBindings.findChildViewById(root, id);
                                        if (autoRefreshSwitch != null) {
                                            id = 2131231382;
                                            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
                                            if (backButton != null) {
                                                id = 2131231383;
                                                Button backupButton = (Button) ViewBindings.findChildViewById(root, id);
                                                if (backupButton != null) {
                                                    id = 2131231384;
                                                    TextView backupDescription = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (backupDescription != null) {
                                                        id = 2131231385;
                                                        TextView backupTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (backupTitle != null) {
                                                            // The root is cast rather than looked up. It is
                                                            // passed twice to the binding constructor: first as
                                                            // the root, and again later in the argument list.
                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                            id = 2131231387;
                                                            TextView displayHeader = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (displayHeader != null) {
                                                                id = 2131231388;
                                                                AppCompatRadioButton themeAuto = (AppCompatRadioButton) ViewBindings.findChildViewById(root, id);
                                                                if (themeAuto != null) {
                                                                    id = 2131231389;
                                                                    AppCompatRadioButton themeDark = (AppCompatRadioButton) ViewBindings.findChildViewById(root, id);
                                                                    if (themeDark != null) {
                                                                        id = 2131231390;
                                                                        RadioGroup themeGroup = (RadioGroup) ViewBindings.findChildViewById(root, id);
                                                                        if (themeGroup != null) {
                                                                            id = 2131231391;
                                                                            TextView themeLabel = (TextView) ViewBindings.findChildViewById(root, id);
                                                                            if (themeLabel != null) {
                                                                                id = 2131231392;
                                                                                AppCompatRadioButton themeLight = (AppCompatRadioButton) ViewBindings.findChildViewById(root, id);
                                                                                if (themeLight != null) {
                                                                                    id = 2131231393;
                                                                                    TwoLineItemView domainDaysBefore = (TwoLineItemView) ViewBindings.findChildViewById(root, id);
                                                                                    if (domainDaysBefore != null) {
                                                                                        id = 2131231394;
                                                                                        TextView domainDescription = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                        if (domainDescription != null) {
                                                                                            id = 2131231395;
                                                                                            TextView domainLabel = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                            if (domainLabel != null) {
                                                                                                id = 2131231396;
                                                                                                Chip domainProChip = (Chip) ViewBindings.findChildViewById(root, id);
                                                                                                if (domainProChip != null) {
                                                                                                    id = 2131231397;
                                                                                                    MaterialSwitch domainSwitch = (MaterialSwitch) ViewBindings.findChildViewById(root, id);
                                                                                                    if (domainSwitch != null) {
                                                                                                        id = 2131231399;
                                                                                                        TextView notificationDescription = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                        if (notificationDescription != null) {
                                                                                                            id = 2131231400;
                                                                                                            TextView notificationDetails = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                            if (notificationDetails != null) {
                                                                                                                id = 2131231401;
                                                                                                                TwoLineItemView notificationEmail = (TwoLineItemView) ViewBindings.findChildViewById(root, id);
                                                                                                                if (notificationEmail != null) {
                                                                                                                    id = 2131231402;
                                                                                                                    TextView notificationEmailError = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                    if (notificationEmailError != null) {
                                                                                                                        id = 2131231408;
                                                                                                                        TextView pushDescription = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                        if (pushDescription != null) {
                                                                                                                            id = 2131231409;
                                                                                                                            TextView pushTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                            if (pushTitle != null) {
                                                                                                                                id = 2131231415;
                                                                                                                                MaterialSwitch pushSwitch = (MaterialSwitch) ViewBindings.findChildViewById(root, id);
                                                                                                                                if (pushSwitch != null) {
                                                                                                                                    id = 2131231416;
                                                                                                                                    TwoLineItemView notificationSelection = (TwoLineItemView) ViewBindings.findChildViewById(root, id);
                                                                                                                                    if (notificationSelection != null) {
                                                                                                                                        id = 2131231417;
                                                                                                                                        TextView notificationSelectionError = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                        if (notificationSelectionError != null) {
                                                                                                                                            id = 2131231420;
                                                                                                                                            MaterialSwitch statusChangeSwitch = (MaterialSwitch) ViewBindings.findChildViewById(root, id);
                                                                                                                                            if (statusChangeSwitch != null) {
                                                                                                                                                id = 2131231421;
                                                                                                                                                Button restoreButton = (Button) ViewBindings.findChildViewById(root, id);
                                                                                                                                                if (restoreButton != null) {
                                                                                                                                                    id = 2131231422;
                                                                                                                                                    TextView sanityBadge = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                    if (sanityBadge != null) {
                                                                                                                                                        id = 2131231423;
                                                                                                                                                        TwoLineItemView sanityCheck = (TwoLineItemView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                        if (sanityCheck != null) {
                                                                                                                                                            id = 2131231424;
                                                                                                                                                            TextView sanityTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                            if (sanityTitle != null) {
                                                                                                                                                                id = 2131231425;
                                                                                                                                                                // The ScrollView is another view that is required to
                                                                                                                                                                // exist but is not handed to the binding.
                                                                                                                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                if (scrollView != null) {
                                                                                                                                                                    id = 2131231426;
                                                                                                                                                                    TwoLineItemView serverTimeout = (TwoLineItemView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                    if (serverTimeout != null) {
                                                                                                                                                                        id = 2131231427;
                                                                                                                                                                        TextView sslDescription = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                        if (sslDescription != null) {
                                                                                                                                                                            id = 2131231428;
                                                                                                                                                                            TextView sslLabel = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                            if (sslLabel != null) {
                                                                                                                                                                                id = 2131231429;
                                                                                                                                                                                Chip sslProChip = (Chip) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                                if (sslProChip != null) {
                                                                                                                                                                                    id = 2131231430;
                                                                                                                                                                                    MaterialSwitch sslSwitch = (MaterialSwitch) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                                    if (sslSwitch != null) {
                                                                                                                                                                                        id = 2131231431;
                                                                                                                                                                                        TextView sslTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                                        if (sslTitle != null) {
                                                                                                                                                                                            id = 2131231432;
                                                                                                                                                                                            TwoLineItemView sslWarningDays = (TwoLineItemView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                                            if (sslWarningDays != null) {
                                                                                                                                                                                                id = 2131231433;
                                                                                                                                                                                                TextView themeTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                                                if (themeTitle != null) {
                                                                                                                                                                                                    id = 2131231434;
                                                                                                                                                                                                    ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                                                    if (toolbar != null) {
                                                                                                                                                                                                        id = 2131231435;
                                                                                                                                                                                                        TextView versionText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                                                                                        if (versionText != null) {
                                                                                                                                                                                                            // Reached only when every lookup above succeeded.
                                                                                                                                                                                                            // The arguments are positional, so their order must
                                                                                                                                                                                                            // match the FragmentSettingsBinding constructor;
                                                                                                                                                                                                            // views of the same type, such as the several
                                                                                                                                                                                                            // MaterialSwitch arguments, would still compile in
                                                                                                                                                                                                            // the wrong order and bind to the wrong fields.
                                                                                                                                                                                                            FragmentSettingsBinding inflatedBinding = new FragmentSettingsBinding(
                                                                                                                                                                                                                rootLayout,
                                                                                                                                                                                                                okCountView,
                                                                                                                                                                                                                warningCountView,
                                                                                                                                                                                                                errorCountView,
                                                                                                                                                                                                                autoRefreshDisplayNext,
                                                                                                                                                                                                                autoRefreshLink,
                                                                                                                                                                                                                autoRefreshSwitch,
                                                                                                                                                                                                                backButton,
                                                                                                                                                                                                                backupButton,
                                                                                                                                                                                                                rootLayout,
                                                                                                                                                                                                                themeAuto,
                                                                                                                                                                                                                themeDark,
                                                                                                                                                                                                                themeGroup,
                                                                                                                                                                                                                themeLight,
                                                                                                                                                                                                                domainDaysBefore,
                                                                                                                                                                                                                domainProChip,
                                                                                                                                                                                                                domainSwitch,
                                                                                                                                                                                                                notificationEmail,
                                                                                                                                                                                                                notificationEmailError,
                                                                                                                                                                                                                pushSwitch,
                                                                                                                                                                                                                notificationSelection,
                                                                                                                                                                                                                notificationSelectionError,
                                                                                                                                                                                                                statusChangeSwitch,
                                                                                                                                                                                                                restoreButton,
                                                                                                                                                                                                                sanityBadge,
                                                                                                                                                                                                                sanityCheck,
                                                                                                                                                                                                                serverTimeout,
                                                                                                                                                                                                                sslProChip,
                                                                                                                                                                                                                sslSwitch,
                                                                                                                                                                                                                sslWarningDays,
                                                                                                                                                                                                                versionText
                                                                                                                                                                                                            );
                                                                                                                                                                                                            // Stored before returning so that onActivityCreated and
                                                                                                                                                                                                            // updateControlStates can read it.
                                                                                                                                                                                                            this.binding = inflatedBinding;

                                                                                                                                                                                                            // rootLayout is already known to be non-null here,
                                                                                                                                                                                                            // so this check only guards the message-bearing
                                                                                                                                                                                                            // contract of getRoot(...).
                                                                                                                                                                                                            Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                                                                                                                                                                                            // Returning a non-null view is what lets
                                                                                                                                                                                                            // getViewLifecycleOwner() work in onActivityCreated.
                                                                                                                                                                                                            return rootLayout;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Worked case: if headerService is found but
        // headerNotificationEmail is not, id equals R.id.headerNotificationEmail here, and
        // getResourceName returns its full package:type/entry name for the message.
        // getResourceName itself throws Resources.NotFoundException for an ID the resources do not
        // know.
        String missingId = root.getResources().getResourceName(id);
        // Throws instead of returning null, so onCreateView never returns a view without first
        // storing a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
