/*
 * Four constants, kept intact through shrinking by @Keep; getEntries returns one cached list of
 * them in declaration order.
 */
package com.zenretia.ismyserveronline.models.sanity;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;

@Keep
public enum AppFeature {
    SIGNAL_STRENGTH,
    WIFI_SSID,
    NOTIFICATION,
    ANY;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
