package com.zenretia.ismyserveronline.ui.sanity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModel;

import app.data.prefs.Preferences;

import app.service.SanityCheckService;

public final class SanityCheckViewModel extends ViewModel {
    public final Preferences preferences;
    public final SanityCheckService sanityService;

    static {
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(SanityCheckViewModel.class).getSimpleName());
    }

    /**
     * preferences holds the last reviewed sanity results and sanityService is told when checks are
     * reviewed. Both are used by SanityCheckCallbacks.
     */
    public SanityCheckViewModel(Preferences preferences, SanityCheckService sanityCheckService) {
        Intrinsics.checkNotNullParameter(preferences, "preference");
        Intrinsics.checkNotNullParameter(sanityCheckService, "sanityCheckService");
        this.preferences = preferences;
        this.sanityService = sanityCheckService;
    }
}
