package app.serverlist;

import java.util.ArrayList;
import java.util.List;

import app.server.ServerItem;
import app.server.ServerItemFolder;
import app.server.ServerItemServer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drops servers that sit in collapsed folders from a flat list of folders and servers.
 */
public final class ServerListItemFilter extends FunctionReferenceImpl implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        List it = (List) value;
        Intrinsics.checkNotNullParameter(it, "p0");
        ServerListViewModel serverListViewModel = (ServerListViewModel) this.receiver;
        serverListViewModel.getClass();
        ArrayList arrayList = new ArrayList();
        ServerItem serverItem = null;
        // Depends on order, since each server is judged against the latest folder before it. Items
        // that are neither folders nor servers are dropped.
        for (ServerItem item : (List<ServerItem>) it) {
            if (item instanceof ServerItemFolder) {
                arrayList.add(item);
                serverItem = item;
            } else if (item instanceof ServerItemServer) {
                // A server is kept when the preceding folder is expanded or the server is not in that folder
                ServerItemFolder serverItemFolder = (ServerItemFolder) serverItem;
                // With no folder seen yet, a server is kept only when its own folder is non-null.
                if (serverItemFolder != null && !serverItemFolder.isCollapsed || !Intrinsics.areEqual(((ServerItemServer) item).server.folder, serverItemFolder != null ? serverItemFolder.name : null)) {
                    arrayList.add(item);
                }
            }
        }
        return arrayList;
    }

    public ServerListItemFilter(int i, Object o, Class c, String s, String s1, int i1) {
        super(i, o, c, s, s1, i1);
    }
}
