package app.serveredit;

import app.server.Server;

/**
 * Holds the state of a suspended ServerEditViewModel call and resumes it.
 */
public final class ContinuationWrapper extends O4.c_2 {
    public final ServerEditViewModel viewModel;
    public Server state;
    public Object result;
    public int label;

    public ContinuationWrapper(ServerEditViewModel viewModel, M4.d_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public Object f(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, while the low bits of label still hold the
        // resume point.
        this.label |= Integer.MIN_VALUE;
        return ServerEditViewModel.handleServer(viewModel, null, this);
    }
}
