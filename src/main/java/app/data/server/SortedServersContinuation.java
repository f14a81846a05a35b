package app.data.server;

public final class SortedServersContinuation extends O4.c_2 {
    public Object result;
    public final ServerRepository repository;
    public ServerRepository spilledRepository;
    public int label;

    public SortedServersContinuation(ServerRepository serverRepository, M4.d_2 continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // Marks a resume through label's sign bit, so getSortedServers continues with the
        // spilledRepository kept here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getSortedServers(null, null, this);
    }
}
