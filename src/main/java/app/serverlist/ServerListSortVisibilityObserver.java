/*
 * Lambda that serves as a MediatorLiveData source, deriving a visibility flag from one Boolean
 * input and a second LiveData value and storing the flag in result. The mode picks which second
 * value is combined. That value is read at call time, not observed, so result changes only when
 * the input emits.
 */
package app.serverlist;

import androidx.lifecycle.MediatorLiveData;

import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServerListSortVisibilityObserver extends Lambda implements Function1 {
    public final int mode;
    public final MediatorLiveData result;
    public final ServerListFragment fragment;

    public ServerListSortVisibilityObserver(MediatorLiveData result, ServerListFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.result = result;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Boolean input = (Boolean) value;
        switch (this.mode) {
            case 0: {
                // True only when the input is FALSE and checksIdle currently holds TRUE. A null input
                // or a null checksIdle value gives false.
                Boolean visible = Intrinsics.areEqual(input, Boolean.FALSE) && Intrinsics.areEqual(this.fragment.getMainViewModel().checksIdle.getValue(), Boolean.TRUE);
                this.result.setValue(visible);
                return Unit.INSTANCE;
            }
            case 1: {
                // True only when the input is TRUE and the list-empty flag holds FALSE. A null
                // flag also gives false.
                Boolean visible = Intrinsics.areEqual(input, Boolean.TRUE) && Intrinsics.areEqual(this.fragment.getServerListViewModel().isListEmpty.getValue(), Boolean.FALSE);
                this.result.setValue(visible);
                return Unit.INSTANCE;
            }
            case 2: {
                // True only when the input is FALSE and autoRefreshEnabled currently holds TRUE. A
                // null in either gives false.
                Boolean visible = Intrinsics.areEqual(input, Boolean.FALSE) && Intrinsics.areEqual(this.fragment.getMainViewModel().autoRefreshEnabled.getValue(), Boolean.TRUE);
                this.result.setValue(visible);
                return Unit.INSTANCE;
            }
            default: {
                // Uses the same rule as mode 1, and any mode other than 0, 1 and 2 lands here.
                Boolean visible = Intrinsics.areEqual(input, Boolean.TRUE) && Intrinsics.areEqual(this.fragment.getServerListViewModel().isListEmpty.getValue(), Boolean.FALSE);
                this.result.setValue(visible);
                return Unit.INSTANCE;
            }
        }
    }
}
