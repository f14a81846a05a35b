/*
 * Carries the resume state of ServerRepository.getDomainValidityServers; invokeSuspend stores the
 * resumed value in result, ORs Integer.MIN_VALUE into label (label 2 becomes -2147483646) and
 * calls the method again with itself.
 */
package app.data.server;

public final class GetDomainValidityServersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public GetDomainValidityServersContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getDomainValidityServers(this);
    }
}
