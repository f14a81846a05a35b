/*
 * Two transport protocols, TCP and UDP, preserved by @Keep and listed once, in declaration order,
 * by getEntries.
 */
package com.zenretia.ismyserveronline.models.server;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;

@Keep
public enum TransportProtocol {
    TCP,
    UDP;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
