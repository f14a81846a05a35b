/*
 * Resume state for ServerRepository.getHistoriesBetween: invokeSuspend records the resumed value,
 * makes label negative by setting its sign bit, and re-enters getHistoriesBetween with 0, 0L, 0L,
 * null and itself.
 */
package app.data.server;

public final class GetHistoriesBetweenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public GetHistoriesBetweenContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getHistoriesBetween(0, 0L, 0L, null, this);
    }
}
