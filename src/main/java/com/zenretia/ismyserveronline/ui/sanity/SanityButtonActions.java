/*
 * A no-argument function whose kind chooses which settings screen or permission prompt a sanity
 * row's button opens. SanityCheckCallbacks creates one per row with a fixed kind. Permission kinds
 * store a PermissionRequest on the fragment and then call requestPermissions through the host
 * activity. Settings kinds start an activity instead, and every branch returns Unit.
 */
package com.zenretia.ismyserveronline.ui.sanity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Button actions for the sanity rows, chosen by kind. Kinds 0 to 3 depend on API level and do
 * nothing below it.
 */
public final class SanityButtonActions extends Lambda implements Function0 {
    public final int kind;
    public final SanityCheckFragment fragment;

    public SanityButtonActions(SanityCheckFragment sanityCheckFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = sanityCheckFragment;
    }

    @Override
    public final Object invoke() {
        PermissionRequest permissionRequest;
        switch (this.kind) {
            // Used by the alarms row.
            case 0:
                // The exact-alarm settings action exists only from API 31.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    // No fallback here: if no activity handles the action, startActivity throws
                    // ActivityNotFoundException out of invoke.
                    this.fragment.startActivity(intent);
                }
                return Unit.INSTANCE;
            // Used by the background location row, which attaches it only while foreground
            // location is OK.
            case 1:
                // Background location is a separate permission only from API 29.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permissionRequest = new PermissionRequest(request.EventType.ASK_PERMISSION_BACKGROUND_LOCALISATION);
                    // settingsLaunchState is set before each request is sent. Request codes 7, 6
                    // and 5 keep the three permission requests apart.
                    this.fragment.settingsLaunchState = permissionRequest;
                    ActivityCompat.requestPermissions(this.fragment.requireActivity(), new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 7);
                }
                return Unit.INSTANCE;
            // Used by the battery white-list row.
            case 2:
                // result and retryResult hold unit when the start worked, or else the thrown
                // Throwable, so comparing them with unit tells whether the start succeeded.
                Unit unit = Unit.INSTANCE;
                Fragment host = this.fragment;
                // Below API 23 the button does nothing and just returns Unit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Try the app's own battery optimisation page, then the generic list, then the system settings
                    Object result;
                    // Each fallback runs only if the previous start threw. If the plain settings
                    // screen also fails, that exception is not caught here.
                    try {
                        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                        // The package URI points the settings screen at this app's own entry.
                        intent.setData(Uri.parse("package:" + host.requireContext().getPackageName()));
                        host.startActivity(intent);
                        result = unit;
                    } catch (Throwable th) {
                        result = th;
                    }
                    if (result != unit) {
                        Object retryResult;
                        try {
                            // The second try drops the package data and opens the general list of
                            // battery optimisation settings.
                            host.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                            retryResult = unit;
                        } catch (Throwable th2) {
                            retryResult = th2;
                        }
                        if (retryResult != unit) {
                            host.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    }
                }
                return unit;
            // Used by the notification row.
            case 3:
                // POST_NOTIFICATIONS is a runtime permission only from API 33.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionRequest = new PermissionRequest(request.EventType.ASK_PERMISSION_NOTIFICATION);
                    this.fragment.settingsLaunchState = permissionRequest;
                    ActivityCompat.requestPermissions(this.fragment.requireActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 6);
                }
                return Unit.INSTANCE;
            // The read-phone-state row passes kind 4, which lands here.
            default:
                // Any kind not listed above requests READ_PHONE_STATE, with no version check.
                permissionRequest = new PermissionRequest(request.EventType.ASK_PERMISSION_READ_PHONE_STATE);
                this.fragment.settingsLaunchState = permissionRequest;
                ActivityCompat.requestPermissions(this.fragment.requireActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 5);
                return Unit.INSTANCE;
        }
    }
}
