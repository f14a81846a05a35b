/*
 * Resume state for ServerRepository.renameFolder, holding a new and an old folder name between
 * resumptions; invokeSuspend stores the resumed value, sets the top bit of label and calls
 * renameFolder(null, null, this) again.
 */
package app.data.server;

public final class RenameFolderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public String spilledNewFolder;
    public String spilledOldFolder;
    public int label;

    public RenameFolderContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.renameFolder(null, null, this);
    }
}
