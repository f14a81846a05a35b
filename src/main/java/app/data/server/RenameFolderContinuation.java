package app.data.server;

public final class RenameFolderContinuation extends O4.c_2 {
    public Object result;
    public final ServerRepository repository;
    public String spilledNewFolder;
    public String spilledOldFolder;
    public int label;

    public RenameFolderContinuation(ServerRepository serverRepository, M4.d_2 continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // Marks a resume through label's sign bit, so renameFolder continues with the old and new
        // folder names saved here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.renameFolder(null, null, this);
    }
}
