package app.serveredit;

import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment;

import app.navigation.NavigationKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.ActionOnlyNavDirections;

/**
 * Runs when the action label beside a permission error is tapped. Index 0 is used for the Wi-Fi
 * SSID error and 1 for the bandwidth error; both branches navigate to the same destination.
 */
public final class ServerEditInfoAction extends Lambda implements Function0 {
    public final int caseIndex;
    public final ServerEditFragment fragment;

    public ServerEditInfoAction(ServerEditFragment fragment, int caseIndex) {
        // super(0) matches Function0's arity.
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {  // WiFi SSID fix action
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_serverEdit_to_sanityCheck);
                NavigationKt.navigate(fragment, directions);
                return Unit.INSTANCE;
            }
            default: {  // Bandwidth fix action
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_serverEdit_to_sanityCheck);
                NavigationKt.navigate(fragment, directions);
                return Unit.INSTANCE;
            }
        }
    }
}
