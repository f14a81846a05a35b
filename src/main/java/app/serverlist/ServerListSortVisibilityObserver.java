package app.serverlist;

import androidx.lifecycle.P_2;

import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns an incoming Boolean into a visibility flag posted to result, with mode choosing the rule.
 * Mode 1 and the default branch apply the same rule.
 */
public final class ServerListSortVisibilityObserver extends Lambda implements Function1 {
    public final int mode;
    public final P_2 result;
    public final ServerListFragment fragment;

    public ServerListSortVisibilityObserver(P_2 result, ServerListFragment serverListFragment, int i) {
        super(1);
        this.mode = i;
        this.result = result;
        this.fragment = serverListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Boolean isActive = (Boolean) value;
        switch (this.mode) {
            case 0: {
                // True only when the input is FALSE and isEmpty currently holds TRUE. A null input
                // or a null isEmpty value gives false.
                Boolean visible = Intrinsics.areEqual(isActive, Boolean.FALSE) && Intrinsics.areEqual(this.fragment.getCountViewModel().isEmpty.d(), Boolean.TRUE);
                this.result.k(visible);
                return Unit.INSTANCE;
            }
            case 1: {
                // True only when the input is TRUE and longPressed currently holds FALSE. A null
                // longPressed value also gives false.
                Boolean visible = Intrinsics.areEqual(isActive, Boolean.TRUE) && Intrinsics.areEqual(this.fragment.getServerListViewModel().longPressed.d(), Boolean.FALSE);
                this.result.k(visible);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean visible = Intrinsics.areEqual(isActive, Boolean.FALSE) && Intrinsics.areEqual(this.fragment.getCountViewModel().isFull.d(), Boolean.TRUE);
                this.result.k(visible);
                return Unit.INSTANCE;
            }
            default: {
                Boolean visible = Intrinsics.areEqual(isActive, Boolean.TRUE) && Intrinsics.areEqual(this.fragment.getServerListViewModel().longPressed.d(), Boolean.FALSE);
                this.result.k(visible);
                return Unit.INSTANCE;
            }
        }
    }
}
