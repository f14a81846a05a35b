/*
 * Resume state for ServerRepository.getStatusCounts, with fields for two collections, an iterator,
 * the current Server and a repository, so a pass over servers can be kept here between
 * resumptions. invokeSuspend stores the resumed value, ORs Integer.MIN_VALUE into label and calls
 * getStatusCounts with itself.
 */
package app.data.server;

import java.util.Collection;
import java.util.Iterator;

import app.server.Server;

public final class GetStatusCountsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ServerRepository repository;
    public Collection spilledList;
    public Iterator spilledServers;
    public Server spilledServer;
    public ServerRepository spilledRepository;
    public Collection spilledList2;
    public int label;

    public GetStatusCountsContinuation(ServerRepository serverRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getStatusCounts(this);
    }
}
