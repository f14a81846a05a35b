/*
 * Keeps the suspended state of WhoisLookup.queryWhois, unlike the others here, which belong to
 * ServerStatusChecker; invokeSuspend stores the resumed value, sets the sign bit of label, and
 * calls queryWhois again with this object.
 */
package app.alerts;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryWhoisContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object result;
    public final WhoisLookup this$0;
    public int label;

    public QueryWhoisContinuation(WhoisLookup whoisLookup, Continuation continuation) {
        super(continuation);
        this.this$0 = whoisLookup;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryWhois(null, this);
    }
}
