/*
 * Keeps the resume state of ServerRepository.getServerDetails, including a ServerEntity, an int
 * and an object held between resumptions; invokeSuspend stores the resumed value, sets the sign
 * bit of label and calls getServerDetails(0, this) again.
 */
package app.data.server;

import server.model.ServerEntity;

public final class GetServerDetailsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public ServerEntity entity;
    public final ServerRepository repository;
    public int spilledInt;
    public Object spilledState;
    public int label;

    public GetServerDetailsContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getServerDetails(0, this);
    }
}
