package y4;

import W4.h_2;
import W4.p_2;

import androidx.lifecycle.m0_2;

import q4.Preferences;

import v4.SanityCheckService;

public final class SanityCheckViewModel extends m0_2 {
    public final Preferences preferences;
    public final SanityCheckService sanityService;

    static {
        h_2.b(p_2.a(SanityCheckViewModel.class).b());
    }

    /**
     * preferences holds the last reviewed sanity results and sanityService is told when checks are
     * reviewed. Both are used by SanityCheckLambda.
     */
    public SanityCheckViewModel(Preferences preferences, SanityCheckService sanityCheckService) {
        h_2.e(preferences, "preference");
        h_2.e(sanityCheckService, "sanityCheckService");
        this.preferences = preferences;
        this.sanityService = sanityCheckService;
    }
}
