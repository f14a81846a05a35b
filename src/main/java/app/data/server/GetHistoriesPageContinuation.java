/*
 * Holds the resume state of ServerRepository.getHistoriesPage; invokeSuspend saves the resumed
 * value, sets the top bit of label and calls getHistoriesPage again with four zeros, null and this
 * object.
 */
package app.data.server;

public final class GetHistoriesPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public GetHistoriesPageContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getHistoriesPage(0, 0, 0, 0, null, this);
    }
}
