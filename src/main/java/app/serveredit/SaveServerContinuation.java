/*
 * Carries the state of ServerEditViewModel.saveServer across its suspension points. When the
 * awaited work completes, invokeSuspend stores the result and calls saveServer again with this
 * object. label records where to continue, and state keeps a Server across the suspension.
 */
package app.serveredit;

import app.server.Server;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended ServerEditViewModel call and resumes it.
 */
public final class SaveServerContinuation extends ContinuationImpl {
    public final ServerEditViewModel viewModel;
    public Server state;
    public Object result;
    public int label;

    public SaveServerContinuation(ServerEditViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, while the low bits of label still hold the
        // resume point.
        this.label |= Integer.MIN_VALUE;
        // The return value is either the final result or the suspension marker from saveServer,
        // and it is passed up to the coroutine machinery unchanged.
        return viewModel.saveServer(null, this);
    }
}
