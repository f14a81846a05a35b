package app.database.server;

import B0.q_2;

import I4.k_2;

import G0.i;

import server.model.ServerEntity;

import java.util.concurrent.Callable;

/**
 * One database write for a ServerEntity, chosen by `kind`: 0 inserts, 1 uses deleteAdapter, and
 * any other value updates. Each write runs between database.c() and database.j().
 */
public final class ServerWriteTask implements Callable {
    public final int kind;
    public final ServerDaoImpl dao;
    public final ServerEntity entity;

    public ServerWriteTask(ServerDaoImpl serverDaoImpl, ServerEntity serverEntity, int kind) {
        this.kind = kind;
        this.dao = serverDaoImpl;
        this.entity = serverEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object valueOf;
        switch (this.kind) {
            case 0:
                ServerDaoImpl serverDaoImpl = this.dao;
                q_2 database = serverDaoImpl.database;
                // j() sits in a finally block, so it runs whether or not the write throws. o() is
                // reached only when the write completed without an exception.
                database.c();
                try {
                    ServerInsertAdapter serverInsertAdapter = serverDaoImpl.serverInsertAdapter;
                    ServerEntity serverEntity = this.entity;
                    i statement = serverInsertAdapter.a();
                    try {
                        serverInsertAdapter.r(statement, serverEntity);
                        // This is the only branch that returns a value from the statement: a Long,
                        // boxed before returning. The delete and update branches return k_2.a.
                        valueOf = Long.valueOf(statement.a());
                    } finally {
                        // The statement goes back through p() even when binding throws, and before
                        // o() is reached.
                        serverInsertAdapter.p(statement);
                    }
                    database.o();
                } finally {
                    database.j();
                }
                return valueOf;
            case 1:
                ServerDaoImpl serverDaoImpl2 = this.dao;
                q_2 database2 = serverDaoImpl2.database;
                database2.c();
                try {
                    // If s() throws, o() is skipped and only j() runs.
                    serverDaoImpl2.deleteAdapter.s(this.entity);
                    database2.o();
                    return k_2.a;
                } finally {
                    database2.j();
                }
            default:
                ServerDaoImpl serverDaoImpl3 = this.dao;
                q_2 database3 = serverDaoImpl3.database;
                database3.c();
                try {
                    serverDaoImpl3.updateAdapter.s(this.entity);
                    database3.o();
                    return k_2.a;
                } finally {
                    database3.j();
                }
        }
    }
}
