package app.settings;

import java.util.Map;

import androidx.work.impl.constraints.ConstraintsState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class ArrayFactory extends Lambda implements Function0 {
    public final int variant;
    public final Flow[] flows;

    public ArrayFactory(Flow[] flows, int variant) {
        super(0);
        this.variant = variant;
        this.flows = flows;
    }

    /**
     * Returns an array sized to flows, with all entries null. It holds Map for variant 0 and
     * ConstraintsState otherwise.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new Map[this.flows.length];
            default:
                return new ConstraintsState[this.flows.length];
        }
    }
}
