/*
 * Gives each sanity status a colour resource and an icon drawable. WARNING uses the timeout colour
 * and ERROR the offline colour.
 */
package com.zenretia.ismyserveronline.models.sanity;

import androidx.annotation.Keep;

import com.zenretia.ismyserveronline.R;

/** The order matters: SanityItemView's status attribute is an ordinal. */
@Keep
public enum SanityStatus {
    OK(R.color.status_online, R.drawable.ic_sanity_ok),
    WARNING(R.color.status_timeout, R.drawable.ic_sanity_warning),
    ERROR(R.color.status_offline, R.drawable.ic_sanity_error);

    private final int color;
    private final int icon;

    /**
     * color is a colour resource id, not a resolved colour int.
     */
    SanityStatus(int color, int icon) {
        this.color = color;
        this.icon = icon;
    }

    public int getColor() { return color; }
    public int getIcon() { return icon; }
}
