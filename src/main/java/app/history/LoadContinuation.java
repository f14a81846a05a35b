package app.history;

import java.util.List;

import coroutines.Resumable;

import suspending.ContinuationFrame;

public final class LoadContinuation extends ContinuationFrame {
    public List history;
    public ServerViewModel owner;
    public Object result;
    public int state;
    public final ServerViewModel viewModel;

    public LoadContinuation(ServerViewModel serverViewModel, Resumable continuation) {
        super(continuation);
        this.viewModel = serverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state before loadServers is re-entered with this frame and its
        // saved fields.
        this.state |= Integer.MIN_VALUE;
        return ServerViewModel.loadServers(this.viewModel, 0, this);
    }
}
