/*
 * Keeps the suspended state of ServerStatusChecker.refreshServerStatus; invokeSuspend saves the
 * resumed value in result, sets the sign bit of label, and calls refreshServerStatus again with
 * this object, null and zero.
 */
package app.alerts;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshServerStatusContinuation extends ContinuationImpl {
    public Object result;
    public final ServerStatusChecker this$0;
    public int label;

    public RefreshServerStatusContinuation(ServerStatusChecker serverStatusChecker, Continuation continuation) {
        super(continuation);
        this.this$0 = serverStatusChecker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshServerStatus(null, 0, this);
    }
}
