/*
 * Resume state for ServerRepository.getServer: invokeSuspend stores the resumed value, ORs
 * Integer.MIN_VALUE into label and calls getServer(0, this), so the repository runs again with
 * this object.
 */
package app.data.server;

public final class GetServerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public GetServerContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getServer(0, this);
    }
}
