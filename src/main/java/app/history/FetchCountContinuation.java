/*
 * Keeps a suspended ServerViewModel.fetchCount call resumable. Its public fields hold what that
 * call saves between suspensions, and invokeSuspend records the resume value, then calls
 * fetchCount again with a null first argument and this frame.
 */
package app.history;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCountContinuation extends ContinuationImpl {
    public int count;
    public List entries;
    public ServerViewModel owner;
    public Object value;
    public int offset;
    public Object result;
    public int state;
    public final ServerViewModel viewModel;

    public FetchCountContinuation(ServerViewModel serverViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = serverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value or failure the call resumed with is stored before fetchCount is re-entered.
        this.result = result;
        // Sets the sign bit of state before re-entering fetchCount with this same frame, which
        // carries the saved fields.
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.fetchCount(null, this);
    }
}
