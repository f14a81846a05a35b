/*
 * Keeps a suspended ServerViewModel.loadServer call resumable. invokeSuspend stores the resume
 * value, then re-enters loadServer with 0 and this frame, whose fields carry the saved values.
 */
package app.history;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadServerContinuation extends ContinuationImpl {
    public List history;
    public ServerViewModel owner;
    public Object result;
    public int state;
    public final ServerViewModel viewModel;

    public LoadServerContinuation(ServerViewModel serverViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = serverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result is set before re-entry, so loadServer can pick up the value the awaited call
        // resumed with.
        this.result = result;
        // Sets the sign bit of state before loadServer is re-entered with this frame and its
        // saved fields.
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.loadServer(0, this);
    }
}
