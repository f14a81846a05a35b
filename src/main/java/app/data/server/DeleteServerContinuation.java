/*
 * Resume state for ServerRepository.deleteServer, with room for an id and a repository between
 * resumptions; invokeSuspend saves the resumed value, sets the sign bit of label and calls
 * deleteServer(0, this) again.
 */
package app.data.server;

public final class DeleteServerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public int spilledId;
    public ServerRepository spilledRepository;
    public int label;

    public DeleteServerContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteServer(0, this);
    }
}
