package app.data.server;

public final class CountHistoriesSinceContinuation extends O4.c_2 {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public CountHistoriesSinceContinuation(ServerRepository serverRepository, M4.d_2 continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object f(Object result) {
        this.result = result;
        // The sign bit on label marks a resume, so countHistoriesSince continues from this object
        // rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.countHistoriesSince(0, null, this);
    }
}
