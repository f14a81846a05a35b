package com.zenretia.ismyserveronline.ui.settings;

import app.settings.NotificationFilter;
import app.settings.SettingsClickListener;
import app.settings.SettingsSwitchListener;
import app.settings.SettingsThemeListener;
import app.settings.SettingsUiUpdater;
import app.settings.ServerSummaryFunction;
import app.settings.BackupServerListTask;
import app.settings.RestoreServerListTask;
import app.settings.SettingsViewModel;

import app.serveredit.ForwardingObserver;
import app.serveredit.FragmentArgsProvider;
import app.serveredit.KoinViewModelProvider;

import I4.c_2;

import W2.n0_2;

import W4.h_2;
import W4.p_2;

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
import androidx.lifecycle.Q_2;
import androidx.lifecycle.h0_2;

import databinding.FragmentSettingsBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.ui.view.TwoLineItemView;
import com.zenretia.ismyserveronline.ui.view.VerticalIconTextView;

import events.AppEvent;

import features.Feature;

import f5.B_2;
import f5.K_2;

import livedata.EventLiveData;

import i5.g_2;
import i5.r;

import j0.U_2;
import j0.u_2;

import app.service.KoinStarter;

import ui.viewmodel.MainViewModel;

/**
 * Settings screen. z builds the binding from the inflated layout, v then attaches every observer
 * and listener through that binding, and updateControlStates toggles the feature-gated rows. Two
 * view models back it: getSettingsViewModel serves service, sanity, purchases, billing and event
 * state, and getNotificationViewModel serves notification, expiration, theme and backup/restore
 * state.
 */
public final class SettingsFragment extends u_2 {
    /**
     * Resolved through KoinStarter.lazy. getSettingsViewModel casts the result to MainViewModel,
     * so the provider built in the constructor must yield that type or the cast throws
     * ClassCastException.
     */
    public final c_2 settingsViewModel;
    /**
     * Resolved the same way. getNotificationViewModel casts the result to SettingsViewModel, so
     * this provider must yield that type.
     */
    public final c_2 notificationViewModel;

    /**
     * Null until z inflates the layout. v, updateControlStates and the row handlers all read it,
     * so they must run only after z has stored it here.
     */
    public FragmentSettingsBinding binding;

    /**
     * The two provider pairs differ only in their integer arguments, so those integers are what
     * tells the two view models apart. Keep each pair as written so each getter's cast still
     * matches what it receives.
     */
    public SettingsFragment() {
        FragmentArgsProvider settingsArgs = new FragmentArgsProvider(7, this);
        this.settingsViewModel = KoinStarter.lazy(3, new KoinViewModelProvider(this, settingsArgs, 6));
        FragmentArgsProvider notificationArgs = new FragmentArgsProvider(8, this);
        this.notificationViewModel = KoinStarter.lazy(3, new KoinViewModelProvider(this, notificationArgs, 7));
    }

    /**
     * Zero differs from 8 and 9, the only request codes w acts on, so a result carrying this code
     * is left to super.w alone.
     */
    public static final int NO_REQUEST = 0;

    static {
        h_2.b(p_2.a(SettingsFragment.class).b());
    }

    /**
     * The field name does not match the returned type. This is the MainViewModel, which supplies
     * service status, sanity status, purchases, billing, events and the feature checks.
     */
    public final MainViewModel getSettingsViewModel() {
        return (MainViewModel) this.settingsViewModel.getValue();
    }

    /**
     * The field name does not match the returned type. This is the SettingsViewModel, which owns
     * notification, expiration, theme and backup/restore state.
     */
    public final SettingsViewModel getNotificationViewModel() {
        return (SettingsViewModel) this.notificationViewModel.getValue();
    }

    /**
     * Wires the screen once the binding exists. Every observer uses p() as owner and goes through
     * ForwardingObserver to a SettingsUiUpdater whose only other argument is an integer. That
     * integer is the sole thing separating one source's handling from another's, so each source
     * keeps its own index.
     */
    @Override
    public final void v() {
        S = true;

        Q_2 serviceStatus = getSettingsViewModel().serviceStatus;
        U_2 owner = p();
        SettingsUiUpdater serviceStatusUpdater = new SettingsUiUpdater(this, 20);
        serviceStatus.e(owner, new ForwardingObserver(3, serviceStatusUpdater));

        // binding must already have been set by z, because every row wired in this method is
        // reached through it.
        FragmentSettingsBinding binding1 = this.binding;
        if (binding1 == null) {
            h_2.j("binding");
        }
        // Click and switch handlers each take an index. SettingsClickListener uses 0 to 11 and
        // SettingsSwitchListener uses 0 to 5, and across this class each index appears exactly
        // once per kind.
        binding1.serviceStatusItem.setOnClickListener(new SettingsClickListener(this, 7));

        Q_2 sanityStatus = getSettingsViewModel().sanityStatus;
        U_2 owner2 = p();
        SettingsUiUpdater sanityStatusUpdater = new SettingsUiUpdater(this, 21);
        sanityStatus.e(owner2, new ForwardingObserver(3, sanityStatusUpdater));

        Q_2 notifTimeout = getNotificationViewModel().notificationTimeout;
        U_2 ownerTimeout = p();
        SettingsUiUpdater notifTimeoutUpdater = new SettingsUiUpdater(this, 26);
        notifTimeout.e(ownerTimeout, new ForwardingObserver(3, notifTimeoutUpdater));

        // binding is read once here and reused for every remaining row, so it must not be replaced
        // while this method runs.
        FragmentSettingsBinding bindingNotif = this.binding;
        if (bindingNotif == null) h_2.j("binding");
        bindingNotif.notificationTimeoutItem.setOnClickListener(new SettingsClickListener(this, 8));

        bindingNotif.notificationSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 5));

        Q_2 notifStatus = getNotificationViewModel().notificationStatus;
        U_2 ownerNotif = p();
        SettingsUiUpdater notifUpdater = new SettingsUiUpdater(this, 5);
        notifStatus.e(ownerNotif, new ForwardingObserver(3, notifUpdater));

        bindingNotif.notificationStatusItem.setOnClickListener(new SettingsClickListener(this, 11));

        Q_2 notifInfo = getNotificationViewModel().notificationInfo;
        U_2 ownerNotif2 = p();
        SettingsUiUpdater notifInfoUpdater = new SettingsUiUpdater(this, 6);
        notifInfo.e(ownerNotif2, new ForwardingObserver(3, notifInfoUpdater));

        bindingNotif.notificationDetailsSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));

        Q_2 notifDetails = getNotificationViewModel().notificationDetails;
        U_2 ownerNotif3 = p();
        SettingsUiUpdater notifDetailsUpdater = new SettingsUiUpdater(this, 7);
        notifDetails.e(ownerNotif3, new ForwardingObserver(3, notifDetailsUpdater));

        bindingNotif.notificationEnabledSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));

        // This row has both a switch listener and a click listener on its item, each with its own
        // index.
        bindingNotif.notificationEnabledItem.setOnClickListener(new SettingsClickListener(this, 1));

        Q_2 notifEnabled = getNotificationViewModel().notificationEnabled;
        U_2 ownerNotif4 = p();
        SettingsUiUpdater notifEnabledUpdater = new SettingsUiUpdater(this, 14);
        notifEnabled.e(ownerNotif4, new ForwardingObserver(3, notifEnabledUpdater));

        // Unlike the other rows, the summary is not a view-model field. It is derived here from
        // the push and mail sources after each passes through its NotificationFilter, and it is
        // then observed with updater 17.
        g_2 notifsFiltered = h0_2.a(h0_2.m(getNotificationViewModel().pushNotifications, NotificationFilter.pushFilter));

        g_2 mailFiltered = h0_2.a(h0_2.m(getNotificationViewModel().mailNotifications, NotificationFilter.mailFilter));

        // Combine flows
        ServerSummaryFunction combiner = new ServerSummaryFunction(this, null);
        r combinedFlow = new r(notifsFiltered, mailFiltered, combiner);

        Q_2 summaryStatuses = h0_2.b(combinedFlow, h0_2.i(p()).q, 2);

        U_2 ownerNotif5 = p();
        SettingsUiUpdater notifStatusesUpdater = new SettingsUiUpdater(this, 17);
        summaryStatuses.e(ownerNotif5, new ForwardingObserver(3, notifStatusesUpdater));

        Q_2 metadataLiveData = getNotificationViewModel().notificationMetadata;
        U_2 ownerNotif6 = p();
        SettingsUiUpdater notifMetadataUpdater = new SettingsUiUpdater(this, 18);
        metadataLiveData.e(ownerNotif6, new ForwardingObserver(3, notifMetadataUpdater));

        // updateControlStates also changes this row's enabled state and visibility, so the click
        // listener set here can sit on a disabled or hidden view.
        bindingNotif.settingsNotificationEmail.setOnClickListener(new SettingsClickListener(this, 2));

        Q_2 notifStatusesSource = getNotificationViewModel().notificationStatusesSource;
        U_2 ownerNotif7 = p();
        SettingsUiUpdater notifStatusesSourceUpdater = new SettingsUiUpdater(this, 11);
        notifStatusesSource.e(ownerNotif7, new ForwardingObserver(3, notifStatusesSourceUpdater));

        Q_2 notifLastUpdate = getNotificationViewModel().lastUpdate;
        U_2 ownerNotif8 = p();
        SettingsUiUpdater notifLastUpdateUpdater = new SettingsUiUpdater(this, 12);
        notifLastUpdate.e(ownerNotif8, new ForwardingObserver(3, notifLastUpdateUpdater));

        bindingNotif.mailNotificationSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));

        Q_2 mailNotifSource = getNotificationViewModel().mailNotificationSource;
        U_2 ownerMail = p();
        SettingsUiUpdater mailNotifUpdater = new SettingsUiUpdater(this, 13);
        mailNotifSource.e(ownerMail, new ForwardingObserver(3, mailNotifUpdater));

        // The SSL and domain switches always get listeners here. Whether they can be toggled is
        // decided by updateControlStates, which disables them when the matching Feature is
        // unsupported.
        bindingNotif.sslExpirationSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));

        Q_2 sslEnabled = getNotificationViewModel().sslExpirationEnabled;
        U_2 ownerSsl = p();
        SettingsUiUpdater sslUpdater = new SettingsUiUpdater(this, 22);
        sslEnabled.e(ownerSsl, new ForwardingObserver(3, sslUpdater));

        Q_2 sslDaysBefore = getNotificationViewModel().sslExpirationDaysBefore;
        U_2 ownerSslDays = p();
        SettingsUiUpdater sslDaysUpdater = new SettingsUiUpdater(this, 23);
        sslDaysBefore.e(ownerSslDays, new ForwardingObserver(3, sslDaysUpdater));

        bindingNotif.sslExpirationDaysItem.setOnClickListener(new SettingsClickListener(this, 3));

        bindingNotif.domainExpirationSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 4));

        Q_2 domainEnabled = getNotificationViewModel().domainExpirationEnabled;
        U_2 ownerDomain = p();
        SettingsUiUpdater domainUpdater = new SettingsUiUpdater(this, 8);
        domainEnabled.e(ownerDomain, new ForwardingObserver(3, domainUpdater));

        Q_2 domainDaysBefore = getNotificationViewModel().domainExpirationDaysBefore;
        U_2 ownerDomainDays = p();
        SettingsUiUpdater domainDaysUpdater = new SettingsUiUpdater(this, 9);
        domainDaysBefore.e(ownerDomainDays, new ForwardingObserver(3, domainDaysUpdater));

        bindingNotif.domainExpirationDaysItem.setOnClickListener(new SettingsClickListener(this, 4));

        Q_2 themeIncomingLiveData = getNotificationViewModel().theme;
        U_2 ownerTheme = p();
        SettingsUiUpdater themeUpdater = new SettingsUiUpdater(this, 25);
        themeIncomingLiveData.e(ownerTheme, new ForwardingObserver(3, themeUpdater));

        // The theme listener is attached after the theme observer, and both work on the same
        // themeGroup.
        bindingNotif.themeGroup.setOnCheckedChangeListener(new SettingsThemeListener(this));

        try {
            // Looks up this app's own package to read its versionName for the version row.
            String versionName = O().getPackageManager().getPackageInfo(O().getPackageName(), 0).versionName;
            bindingNotif.versionText.setText(o(2131886522, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            String unknown = n(2131886211);
            bindingNotif.versionText.setText(unknown);
        }

        // Backup and restore results are handled in w under request codes 8 and 9.
        bindingNotif.backupButton.setOnClickListener(new SettingsClickListener(this, 0));

        bindingNotif.restoreButton.setOnClickListener(new SettingsClickListener(this, 5));

        bindingNotif.supportItem.setOnClickListener(new SettingsClickListener(this, 6));

        Q_2 purchases = getSettingsViewModel().purchases;
        U_2 ownerPurchases = p();
        SettingsUiUpdater purchasesUpdater = new SettingsUiUpdater(this, 0);
        purchases.e(ownerPurchases, new ForwardingObserver(3, purchasesUpdater));

        // billingStatus is an EventLiveData rather than one of the Q_2 sources used above, but it
        // is observed the same way.
        EventLiveData billingStatus = getSettingsViewModel().billingStatus;
        U_2 ownerBilling = p();
        SettingsUiUpdater billingStatusUpdater = new SettingsUiUpdater(this, 1);
        billingStatus.e(ownerBilling, new ForwardingObserver(3, billingStatusUpdater));

        // This is not a stored field. The view model is asked for the
        // AUTO_REFRESH_SETTINGS_UPDATED event, and updater 2 handles it.
        EventLiveData refresh = getSettingsViewModel().observeEvent(AppEvent.AUTO_REFRESH_SETTINGS_UPDATED);
        U_2 ownerRefresh = p();
        SettingsUiUpdater refreshUpdater = new SettingsUiUpdater(this, 2);
        refresh.e(ownerRefresh, new ForwardingObserver(3, refreshUpdater));
    }

    /**
     * Reports a screen view each time this runs. The name is a fixed string, so renaming the class
     * does not change what is tracked.
     */
    @Override
    public final void G() {
        S = true;
        getSettingsViewModel().trackScreenView("SettingsFragment");
    }

    /**
     * Requires binding to be set. For SSL and domain expiration, the switch and its days row are
     * enabled only when the matching Feature is supported, and the lock indicator is shown only
     * when it is not. isFeatureSupported is asked again for every control rather than once.
     */
    public static final void updateControlStates(SettingsFragment fragment) {
        FragmentSettingsBinding binding1 = fragment.binding;
        if (binding1 == null) h_2.j("binding");
        binding1.sslExpirationSwitch.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature.SSL_EXPIRATION_NOTIFICATION));

        FragmentSettingsBinding binding2 = fragment.binding;
        if (binding2 == null) h_2.j("binding");
        binding2.sslExpirationDaysItem.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature.SSL_EXPIRATION_NOTIFICATION));

        FragmentSettingsBinding binding3 = fragment.binding;
        if (binding3 == null) h_2.j("binding");
        binding3.domainExpirationSwitch.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature.DOMAIN_EXPIRATION_NOTIFICATION));

        FragmentSettingsBinding binding4 = fragment.binding;
        if (binding4 == null) h_2.j("binding");
        binding4.domainExpirationDaysItem.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature.DOMAIN_EXPIRATION_NOTIFICATION));

        // Indicators shown only while the feature is not available
        FragmentSettingsBinding binding5 = fragment.binding;
        if (binding5 == null) h_2.j("binding");
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. The lock is gone when
        // SSL_EXPIRATION_NOTIFICATION is supported and visible otherwise.
        View sslLock = binding5.sslExpirationLock;
        sslLock.setVisibility(fragment.getSettingsViewModel().isFeatureSupported(Feature.SSL_EXPIRATION_NOTIFICATION) ? 8 : 0);
        // Reattached on every call. Click indices 9 and 10 are used only for these two locks.
        sslLock.setOnClickListener(new SettingsClickListener(fragment, 9));

        FragmentSettingsBinding binding6 = fragment.binding;
        if (binding6 == null) h_2.j("binding");
        View domainLock = binding6.domainExpirationLock;
        // Same rule as the SSL lock, driven by DOMAIN_EXPIRATION_NOTIFICATION.
        domainLock.setVisibility(fragment.getSettingsViewModel().isFeatureSupported(Feature.DOMAIN_EXPIRATION_NOTIFICATION) ? 8 : 0);
        domainLock.setOnClickListener(new SettingsClickListener(fragment, 10));

        FragmentSettingsBinding binding7 = fragment.binding;
        if (binding7 == null) h_2.j("binding");
        // The email row follows MAIL_NOTIFICATION for its enabled state, the same way the
        // expiration switches do.
        binding7.settingsNotificationEmail.setEnabled(fragment.getSettingsViewModel().isFeatureSupported(Feature.MAIL_NOTIFICATION));

        FragmentSettingsBinding binding8 = fragment.binding;
        if (binding8 == null) h_2.j("binding");
        // Despite the local name, this is the email switch itself, not a separate lock view.
        View mailLock = binding8.settingsNotificationEmail;
        h_2.d(mailLock, "settingsNotificationEmail");
        // This is the reverse of the locks above. The email row is gone (8) when MAIL_NOTIFICATION
        // is unsupported and visible (0) when it is supported.
        mailLock.setVisibility(!fragment.getSettingsViewModel().isFeatureSupported(Feature.MAIL_NOTIFICATION) ? 8 : 0);
    }

    @Override
    public final void w(int requestCode, int resultCode, Intent data) {
        super.w(requestCode, resultCode, data);
        AppEvent serverAddedEvent = AppEvent.SERVER_ADDED;

        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
             SettingsViewModel viewModel = getNotificationViewModel();
             Context ctx = i();
             // Both data and its Uri may be null, and either one leads to the no-task branch
             // below.
             Uri uri = data != null ? data.getData() : null;
             Q_2 liveData = new Q_2();

             // Without a context or a Uri, no BackupServerListTask starts and liveData gets
             // i(null). The same updater is still attached, so updater 3 must cope with a null
             // result.
             if (ctx == null || uri == null) {
                 liveData.i(null);
             } else {
                 // liveData is handed to the task together with the view model, so whatever the
                 // task reports reaches the observer attached below.
                 B_2.n(h0_2.k(viewModel), K_2.b, new BackupServerListTask(ctx, uri, liveData, viewModel, null), 2);
             }

             SettingsUiUpdater updater = new SettingsUiUpdater(this, 3);
             // The owner here is the fragment itself, unlike v, where every observer uses p(). A
             // fresh liveData is created per result, so each backup gets its own observer.
             liveData.e(this, new ForwardingObserver(3, updater));
        }

        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
             SettingsViewModel viewModel = getNotificationViewModel();
             Context ctx = i();
             Uri uri = data != null ? data.getData() : null;
             Q_2 liveData = new Q_2();

             // Mirrors the backup branch. A missing context or Uri skips RestoreServerListTask,
             // and updater 4 still gets attached.
             if (ctx == null || uri == null) {
                 liveData.i(null);
             } else {
                 B_2.n(h0_2.k(viewModel), K_2.b, new RestoreServerListTask(ctx, uri, liveData, viewModel, null), 2);
             }

             // As with backup, the fragment itself is the owner and this liveData is used only for
             // this one restore.
             SettingsUiUpdater updater = new SettingsUiUpdater(this, 4);
             liveData.e(this, new ForwardingObserver(3, updater));
        }
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {
        h_2.e(inflater, "inflater");
        // attachToRoot is false, so inflate does not add the view to container. The root is
        // returned to the caller instead.
        View root = inflater.inflate(2131427385, container, false);
        int id = R.id.headerService;
        VerticalIconTextView headerService = (VerticalIconTextView) n0_2.r(root, id);
        if (headerService != null) {
            id = R.id.headerNotificationEmail;
            VerticalIconTextView headerEmail = (VerticalIconTextView) n0_2.r(root, id);
            if (headerEmail != null) {
                id = R.id.headerNotificationPush;
                VerticalIconTextView headerPush = (VerticalIconTextView) n0_2.r(root, id);
                if (headerPush != null) {
                    id = 2131231357;
                    TextView companyItem = (TextView) n0_2.r(root, id);
                    if (companyItem != null) {
                        id = 2131231360;
                        TextView companyItem2 = (TextView) n0_2.r(root, id);
                        if (companyItem2 != null) {
                            id = 2131231361;
                            MaterialSwitch autoDetectSettings = (MaterialSwitch) n0_2.r(root, id);
                            if (autoDetectSettings != null) {
                                id = 2131231363;
                                TextView autoDetectText = (TextView) n0_2.r(root, id);
                                if (autoDetectText != null) {
                                    id = 2131231364;
                                    TwoLineItemView autoDetectLink = (TwoLineItemView) n0_2.r(root, id);
                                    if (autoDetectLink != null) {
                                        id = 2131231375;
                                        MaterialSwitch backgroundSettings = (MaterialSwitch) n0_2.r(root, id);
                                        if (backgroundSettings != null) {
                                            id = 2131231382;
                                            ImageButton buttonBackupServers = (ImageButton) n0_2.r(root, id);
                                            if (buttonBackupServers != null) {
                                                id = 2131231383;
                                                Button buttonRestoreServers = (Button) n0_2.r(root, id);
                                                if (buttonRestoreServers != null) {
                                                    id = 2131231384;
                                                    TextView textBackup = (TextView) n0_2.r(root, id);
                                                    if (textBackup != null) {
                                                        id = 2131231385;
                                                        TextView textRestore = (TextView) n0_2.r(root, id);
                                                        if (textRestore != null) {
                                                            // The layout's root must be a CoordinatorLayout,
                                                            // otherwise this cast throws ClassCastException
                                                            // before any later lookup.
                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                            id = 2131231387;
                                                            TextView widgetIcon = (TextView) n0_2.r(root, id);
                                                            if (widgetIcon != null) {
                                                                id = 2131231388;
                                                                AppCompatRadioButton themeAuto = (AppCompatRadioButton) n0_2.r(root, id);
                                                                if (themeAuto != null) {
                                                                    id = 2131231389;
                                                                    AppCompatRadioButton themeDark = (AppCompatRadioButton) n0_2.r(root, id);
                                                                    if (themeDark != null) {
                                                                        id = 2131231390;
                                                                        RadioGroup themeGroup = (RadioGroup) n0_2.r(root, id);
                                                                        if (themeGroup != null) {
                                                                            id = 2131231391;
                                                                            TextView widgetText = (TextView) n0_2.r(root, id);
                                                                            if (widgetText != null) {
                                                                                id = 2131231392;
                                                                                AppCompatRadioButton themeLight = (AppCompatRadioButton) n0_2.r(root, id);
                                                                                if (themeLight != null) {
                                                                                    id = 2131231393;
                                                                                    TwoLineItemView widgetLink = (TwoLineItemView) n0_2.r(root, id);
                                                                                    if (widgetLink != null) {
                                                                                        id = 2131231394;
                                                                                        TextView googlePlayStoreItem2 = (TextView) n0_2.r(root, id);
                                                                                        if (googlePlayStoreItem2 != null) {
                                                                                            id = 2131231395;
                                                                                            TextView googlePlayStoreItem = (TextView) n0_2.r(root, id);
                                                                                            if (googlePlayStoreItem != null) {
                                                                                                id = 2131231396;
                                                                                                Chip btnStartFreeTrial = (Chip) n0_2.r(root, id);
                                                                                                if (btnStartFreeTrial != null) {
                                                                                                    id = 2131231397;
                                                                                                    MaterialSwitch settingsNotificationEmail = (MaterialSwitch) n0_2.r(root, id);
                                                                                                    if (settingsNotificationEmail != null) {
                                                                                                        id = 2131231399;
                                                                                                        TextView pushNotifSubtitle = (TextView) n0_2.r(root, id);
                                                                                                        if (pushNotifSubtitle != null) {
                                                                                                            id = 2131231400;
                                                                                                            TextView pushNotifTitle = (TextView) n0_2.r(root, id);
                                                                                                            if (pushNotifTitle != null) {
                                                                                                                id = 2131231401;
                                                                                                                TwoLineItemView settingsNotificationDetail = (TwoLineItemView) n0_2.r(root, id);
                                                                                                                if (settingsNotificationDetail != null) {
                                                                                                                    id = 2131231402;
                                                                                                                    TextView settingsNotificationStatus = (TextView) n0_2.r(root, id);
                                                                                                                    if (settingsNotificationStatus != null) {
                                                                                                                        id = 2131231408;
                                                                                                                        TextView automaticCheckText = (TextView) n0_2.r(root, id);
                                                                                                                        if (automaticCheckText != null) {
                                                                                                                            id = 2131231409;
                                                                                                                            TextView automaticCheckSubtext = (TextView) n0_2.r(root, id);
                                                                                                                            if (automaticCheckSubtext != null) {
                                                                                                                                id = 2131231415;
                                                                                                                                MaterialSwitch automaticCheckSwitch = (MaterialSwitch) n0_2.r(root, id);
                                                                                                                                if (automaticCheckSwitch != null) {
                                                                                                                                    id = 2131231416;
                                                                                                                                    TwoLineItemView automaticCheckSettings = (TwoLineItemView) n0_2.r(root, id);
                                                                                                                                    if (automaticCheckSettings != null) {
                                                                                                                                        id = 2131231417;
                                                                                                                                        TextView notifMethodLabel = (TextView) n0_2.r(root, id);
                                                                                                                                        if (notifMethodLabel != null) {
                                                                                                                                            id = 2131231420;
                                                                                                                                            MaterialSwitch autoClearLogs = (MaterialSwitch) n0_2.r(root, id);
                                                                                                                                            if (autoClearLogs != null) {
                                                                                                                                                id = 2131231421;
                                                                                                                                                Button purgeButton = (Button) n0_2.r(root, id);
                                                                                                                                                if (purgeButton != null) {
                                                                                                                                                    id = 2131231422;
                                                                                                                                                    TextView purgeSizeText = (TextView) n0_2.r(root, id);
                                                                                                                                                    if (purgeSizeText != null) {
                                                                                                                                                        id = 2131231423;
                                                                                                                                                        TwoLineItemView autoClearLink = (TwoLineItemView) n0_2.r(root, id);
                                                                                                                                                        if (autoClearLink != null) {
                                                                                                                                                            id = 2131231424;
                                                                                                                                                            TextView logsLabel = (TextView) n0_2.r(root, id);
                                                                                                                                                            if (logsLabel != null) {
                                                                                                                                                                id = 2131231425;
                                                                                                                                                                ScrollView scrollView = (ScrollView) n0_2.r(root, id);
                                                                                                                                                                if (scrollView != null) {
                                                                                                                                                                    id = 2131231426;
                                                                                                                                                                    TwoLineItemView statsLink = (TwoLineItemView) n0_2.r(root, id);
                                                                                                                                                                    if (statsLink != null) {
                                                                                                                                                                        id = 2131231427;
                                                                                                                                                                        TextView themeHeader = (TextView) n0_2.r(root, id);
                                                                                                                                                                        if (themeHeader != null) {
                                                                                                                                                                            id = 2131231428;
                                                                                                                                                                            TextView thirdPartyText = (TextView) n0_2.r(root, id);
                                                                                                                                                                            if (thirdPartyText != null) {
                                                                                                                                                                                id = 2131231429;
                                                                                                                                                                                Chip thirdPartyChip = (Chip) n0_2.r(root, id);
                                                                                                                                                                                if (thirdPartyChip != null) {
                                                                                                                                                                                    id = 2131231430;
                                                                                                                                                                                    MaterialSwitch thirdPartySettings = (MaterialSwitch) n0_2.r(root, id);
                                                                                                                                                                                    if (thirdPartySettings != null) {
                                                                                                                                                                                        id = 2131231431;
                                                                                                                                                                                        TextView thirdPartyKeyLabel = (TextView) n0_2.r(root, id);
                                                                                                                                                                                        if (thirdPartyKeyLabel != null) {
                                                                                                                                                                                            id = 2131231432;
                                                                                                                                                                                            TwoLineItemView thirdPartyKeyLink = (TwoLineItemView) n0_2.r(root, id);
                                                                                                                                                                                            if (thirdPartyKeyLink != null) {
                                                                                                                                                                                                id = 2131231433;
                                                                                                                                                                                                TextView thirdPartyTextView = (TextView) n0_2.r(root, id);
                                                                                                                                                                                                if (thirdPartyTextView != null) {
                                                                                                                                                                                                    id = 2131231434;
                                                                                                                                                                                                    ConstraintLayout thirdPartyLayout = (ConstraintLayout) n0_2.r(root, id);
                                                                                                                                                                                                    if (thirdPartyLayout != null) {
                                                                                                                                                                                                        id = 2131231435;
                                                                                                                                                                                                        TextView versionText = (TextView) n0_2.r(root, id);
                                                                                                                                                                                                        if (versionText != null) {
                                                                                                                                                                                                            // Arguments must follow FragmentSettingsBinding's
                                                                                                                                                                                                            // constructor order. rootLayout is passed twice:
                                                                                                                                                                                                            // first as the root and again in the tenth position.
                                                                                                                                                                                                            FragmentSettingsBinding inflatedBinding = new FragmentSettingsBinding(
                                                                                                                                                                                                                rootLayout,
                                                                                                                                                                                                                headerService,
                                                                                                                                                                                                                headerEmail,
                                                                                                                                                                                                                headerPush,
                                                                                                                                                                                                                autoDetectSettings,
                                                                                                                                                                                                                autoDetectLink,
                                                                                                                                                                                                                backgroundSettings,
                                                                                                                                                                                                                buttonBackupServers,
                                                                                                                                                                                                                buttonRestoreServers,
                                                                                                                                                                                                                rootLayout,
                                                                                                                                                                                                                themeAuto,
                                                                                                                                                                                                                themeDark,
                                                                                                                                                                                                                themeGroup,
                                                                                                                                                                                                                themeLight,
                                                                                                                                                                                                                widgetLink,
                                                                                                                                                                                                                btnStartFreeTrial,
                                                                                                                                                                                                                settingsNotificationEmail,
                                                                                                                                                                                                                settingsNotificationDetail,
                                                                                                                                                                                                                settingsNotificationStatus,
                                                                                                                                                                                                                automaticCheckSwitch,
                                                                                                                                                                                                                automaticCheckSettings,
                                                                                                                                                                                                                notifMethodLabel,
                                                                                                                                                                                                                autoClearLogs,
                                                                                                                                                                                                                purgeButton,
                                                                                                                                                                                                                purgeSizeText,
                                                                                                                                                                                                                autoClearLink,
                                                                                                                                                                                                                statsLink,
                                                                                                                                                                                                                thirdPartyChip,
                                                                                                                                                                                                                thirdPartySettings,
                                                                                                                                                                                                                thirdPartyKeyLink,
                                                                                                                                                                                                                versionText
                                                                                                                                                                                                            );
                                                                                                                                                                                                            // Stored before returning so that v and
                                                                                                                                                                                                            // updateControlStates can read it.
                                                                                                                                                                                                            this.binding = inflatedBinding;

                                                                                                                                                                                                            h_2.d(rootLayout, "getRoot(...)");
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
        // id is the last value assigned, which is the lookup that came back null, so the message
        // names the first missing view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
