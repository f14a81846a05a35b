package app.data.server;

import java.util.Collection;
import java.util.Iterator;

import app.server.Server;

/**
 * Keeps the partial lists, iterator and current server, so getServerStatusList can resume its
 * per-server loop after each suspension.
 */
public final class GetServerStatusListContinuation extends O4.c_2 {
    public Object result;
    public final ServerRepository repository;
    public Collection spilledList;
    public Iterator spilledServers;
    public Server spilledServer;
    public ServerRepository spilledRepository;
    public Collection spilledList2;
    public int label;

    public GetServerStatusListContinuation(ServerRepository serverRepository, M4.d_2 continuation) {
        super(continuation);
        this.repository = serverRepository;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getServerStatusList(this);
    }
}
