/*
 * Each time one source flag emits, writes a combined true/false into a MediatorLiveData by pairing
 * the emitted value with the current value of a second flag from one of the fragment's view
 * models. The second flag is only read, never observed, so the result is recomputed only when this
 * function is invoked. The owner has to attach it to the source whose changes should drive the
 * result.
 */
package app.history;

import androidx.lifecycle.MediatorLiveData;

import com.zenretia.ismyserveronline.ui.server.ServerFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * This sets resultLiveData to the AND of the incoming value and another flag's current value.
 * caseIndex 0 pairs it with isMonitored, and any other index pairs it with checksIdle.
 */
public final class CombinedFlagObserver extends Lambda implements Function1 {
    /**
     * Set once at construction; any value other than 0 takes the settings path, so negative or
     * large indexes behave like 1.
     */
    public final int caseIndex;
    public final MediatorLiveData resultLiveData;
    public final ServerFragment fragment;

    public CombinedFlagObserver(MediatorLiveData resultLiveData, ServerFragment fragment, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.resultLiveData = resultLiveData;
        this.fragment = fragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        switch (this.caseIndex) {
            case 0:
                // Both sides must be exactly Boolean.TRUE, so null on either side gives false. For
                // example, an incoming TRUE while isMonitored is still unset yields false.
                boolean combined = Intrinsics.areEqual(value, Boolean.TRUE) && Intrinsics.areEqual(this.fragment.getServerViewModel().isMonitored.getValue(), Boolean.TRUE);
                // LiveData.setValue must run on the main thread, so this observer has to be
                // invoked there.
                this.resultLiveData.setValue(Boolean.valueOf(combined));
                return Unit.INSTANCE;
            default:
                boolean combinedSettings = Intrinsics.areEqual(value, Boolean.TRUE) && Intrinsics.areEqual(this.fragment.getSettingsViewModel().checksIdle.getValue(), Boolean.TRUE);
                this.resultLiveData.setValue(Boolean.valueOf(combinedSettings));
                return Unit.INSTANCE;
        }
    }
}
