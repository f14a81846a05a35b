/*
 * Two singleton Function1 callbacks that log under SanityChecker's tag. kind picks the behaviour:
 * 0 logs a need-review count, and any other value logs a SanityCheckResults through its toString.
 * Both always return Unit.
 */
package app.alerts;

import android.util.Log;

import com.zenretia.ismyserveronline.models.sanity.SanityCheckResults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SanityLogger extends Lambda implements Function1 {
    public static final SanityLogger NEED_REVIEW_LOGGER = new SanityLogger(1, 0);
    public static final SanityLogger RESULT_LOGGER = new SanityLogger(1, 1);
    public final int kind;

    public SanityLogger(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.kind) {
            case 0:
                // The cast must match kind: NEED_REVIEW_LOGGER needs an Integer and RESULT_LOGGER
                // a SanityCheckResults, and a mismatch throws ClassCastException. A null count
                // logs as "null".
                Integer num = (Integer) obj;
                Log.v(SanityChecker.TAG, "NeedReviewCount: ".concat(String.valueOf(num)));
                unit = Unit.INSTANCE;
                break;
            default:
                SanityCheckResults sanityCheckResults = (SanityCheckResults) obj;
                Log.v(SanityChecker.TAG, sanityCheckResults.toString());
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
