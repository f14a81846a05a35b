package app.data.server;

public final class GetAllServersContinuation extends O4.c_2 {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public GetAllServersContinuation(ServerRepository serverRepository, M4.d_2 continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // The sign bit on label signals a resume, so getAllServers continues from this state
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAllServers(this);
    }
}
