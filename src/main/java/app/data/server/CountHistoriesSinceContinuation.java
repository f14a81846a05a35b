/*
 * Resume state for ServerRepository.countHistoriesSince: invokeSuspend records the resumed value,
 * ORs Integer.MIN_VALUE into label so it turns negative while its low bits stay, and re-enters
 * countHistoriesSince with 0, null and itself.
 */
package app.data.server;

public final class CountHistoriesSinceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public CountHistoriesSinceContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.countHistoriesSince(0, null, this);
    }
}
