/*
 * Keeps the resume state of ServerRepository.getSortedServers, with room for a repository;
 * invokeSuspend records the resumed value, sets the sign bit of label and re-enters
 * getSortedServers with null, null and itself.
 */
package app.data.server;

public final class SortedServersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public ServerRepository spilledRepository;
    public int label;

    public SortedServersContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getSortedServers(null, null, this);
    }
}
