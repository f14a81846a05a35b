package app.data.server;

public final class GetSslValidityServersContinuation extends O4.c_2 {
    public Object result;
    public final ServerRepository repository;
    public int label;

    public GetSslValidityServersContinuation(ServerRepository serverRepository, M4.d_2 continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // The sign bit on label signals a resume, so getSslValidityServers continues from this
        // state object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getSslValidityServers(this);
    }
}
