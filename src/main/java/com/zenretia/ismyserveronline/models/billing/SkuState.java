package com.zenretia.ismyserveronline.models.billing;

import app.util.CloseableUtils;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;

@Keep
public enum SkuState {
    MAY_PURCHASE,
    PENDING,
    PURCHASED,
    UNSPECIFIED_STATE;

    /**
     * Built once from values(), so getEntries() always returns the same list in declaration order.
     */
    private static final EnumEntries $ENTRIES = CloseableUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
