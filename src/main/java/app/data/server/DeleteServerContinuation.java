package app.data.server;

public final class DeleteServerContinuation extends O4.c_2 {
    public Object result;
    public final ServerRepository repository;
    public int spilledId;
    public ServerRepository spilledRepository;
    public int label;

    public DeleteServerContinuation(ServerRepository serverRepository, M4.d_2 continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // Marks a resume through label's sign bit, so deleteServer continues with spilledId and
        // spilledRepository saved here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteServer(0, this);
    }
}
