/*
 * Resume state for ServerRepository.getAllServers: invokeSuspend keeps the resumed value in
 * result, sets the top bit of label without touching its lower bits, and calls getAllServers with
 * itself.
 */
package app.data.server;

public final class GetAllServersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public GetAllServersContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAllServers(this);
    }
}
