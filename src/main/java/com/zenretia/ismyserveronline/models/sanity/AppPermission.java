/*
 * Lists what the sanity screen checks. Each entry is tagged with its AppPermissionKind:
 * PERMISSION, ALARMS or OPTIMIZATION.
 */
package com.zenretia.ismyserveronline.models.sanity;

import androidx.annotation.Keep;

@Keep
public enum AppPermission {
    NOTIFICATION(AppPermissionKind.PERMISSION),
    ALARMS_AND_REMINDER(AppPermissionKind.ALARMS),
    READ_PHONE_STATE(AppPermissionKind.PERMISSION),
    LOCALISATION(AppPermissionKind.PERMISSION),
    BACKGROUND_LOCALISATION(AppPermissionKind.PERMISSION),
    BATTERY_WHITE_LIST(AppPermissionKind.OPTIMIZATION);

    private final AppPermissionKind kind;

    AppPermission(AppPermissionKind kind) {
        this.kind = kind;
    }

    public AppPermissionKind getKind() { return kind; }
}
