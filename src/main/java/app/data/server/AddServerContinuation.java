/*
 * Keeps the suspended state of ServerRepository.addServer: invokeSuspend stores the resumed value
 * in result, sets the top bit of label (1 becomes -2147483647) and calls addServer again with a
 * null server and this object.
 */
package app.data.server;

import app.server.Server;

public final class AddServerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public int label;
    public Server server;
    public Object spilledState;
    public long spilledLong;

    public AddServerContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.addServer(null, this);
    }
}
