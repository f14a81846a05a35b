package app.history;

import androidx.lifecycle.P_2;

import com.zenretia.ismyserveronline.ui.server.ServerFragment;

import W4.Intrinsics;
import W4.Lambda;
import V4.Function1;
import I4.Unit;

/**
 * This sets resultLiveData to the AND of the incoming value and another flag's current value.
 * caseIndex 0 pairs it with serverFlag, and any other index pairs it with settingsFlag.
 */
public final class CombinedFlagObserver extends Lambda implements Function1 {
    public final int caseIndex;
    public final P_2 resultLiveData;
    public final ServerFragment fragment;

    public CombinedFlagObserver(P_2 resultLiveData, ServerFragment fragment, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.resultLiveData = resultLiveData;
        this.fragment = fragment;
    }

    @Override // V4.Function1
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        switch (this.caseIndex) {
            case 0:
                // Null counts as false on both sides. The other flag is only read here, so a
                // change to it alone does not update the result through this observer.
                boolean combined = Intrinsics.a(value, Boolean.TRUE) && Intrinsics.a(this.fragment.getServerViewModel().serverFlag.d(), Boolean.TRUE);
                this.resultLiveData.i(Boolean.valueOf(combined));
                return Unit.a;
            default:
                boolean combinedSettings = Intrinsics.a(value, Boolean.TRUE) && Intrinsics.a(this.fragment.getSettingsViewModel().settingsFlag.d(), Boolean.TRUE);
                this.resultLiveData.i(Boolean.valueOf(combinedSettings));
                return Unit.a;
        }
    }
}
