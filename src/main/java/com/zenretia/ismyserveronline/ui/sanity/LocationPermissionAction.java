/*
 * No-argument Kotlin function for the location row's button. When invoked, it records a
 * localisation PermissionRequest on the fragment and then asks the system for fine or coarse
 * location with request code 4.
 */
package com.zenretia.ismyserveronline.ui.sanity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.zenretia.ismyserveronline.models.sanity.AppFeature;
import com.zenretia.ismyserveronline.models.sanity.SanityCheckResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Button action of the sanity location row: asks the location grant the row's feature needs. */
public final class LocationPermissionAction extends Lambda implements Function0 {
    public final SanityCheckFragment fragment;
    public final SanityCheckResult result;

    public LocationPermissionAction(SanityCheckFragment fragment, SanityCheckResult result) {
        super(0);
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        // The Wi-Fi SSID needs fine location; the signal strength makes do with coarse.
        String permission = this.result.getFeature() == AppFeature.WIFI_SSID
                ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION;
        // Set before requestPermissions, replacing any request the fragment kept from an earlier
        // prompt.
        this.fragment.settingsLaunchState = new PermissionRequest(request.EventType.ASK_PERMISSION_LOCALISATION);
        // Code 4 is not among the 5, 6 and 7 used by SanityButtonActions. The request goes through
        // the host activity, so the result is delivered to that activity.
        ActivityCompat.requestPermissions(this.fragment.requireActivity(), new String[]{permission}, 4);
        return Unit.INSTANCE;
    }
}
