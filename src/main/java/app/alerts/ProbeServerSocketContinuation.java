/*
 * Keeps the suspended state of ServerStatusChecker.probeServerSocket; invokeSuspend stores the
 * resumed value in result, marks label with its sign bit, and re-enters probeServerSocket with
 * this object and null or zero for the other arguments.
 */
package app.alerts;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeServerSocketContinuation extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public long J$1;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object result;
    public final ServerStatusChecker this$0;
    public int label;

    public ProbeServerSocketContinuation(ServerStatusChecker serverStatusChecker, Continuation continuation) {
        super(continuation);
        this.this$0 = serverStatusChecker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.probeServerSocket(null, 0, 0, this);
    }
}
