/*
 * Holds the resume state of ServerRepository.getSslValidityServers: invokeSuspend records the
 * resumed value, sets the sign bit of label while keeping its low bits, and calls
 * getSslValidityServers with this object.
 */
package app.data.server;

public final class GetSslValidityServersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public GetSslValidityServersContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getSslValidityServers(this);
    }
}
