package com.zenretia.ismyserveronline.models.server;

import app.util.CloseableUtils;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;

@Keep
public enum TransportProtocol {
    TCP,
    UDP;

    /**
     * Built once from values(); getEntries() returns both constants in order.
     */
    private static final EnumEntries $ENTRIES = CloseableUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
