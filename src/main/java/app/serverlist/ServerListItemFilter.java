/*
 * Function reference bound to a ServerListViewModel that turns the full list of folder and server
 * items into the list to display. Folders are always kept and items of any other type are dropped.
 * A server is dropped when the nearest folder before it is collapsed and its folder name equals
 * that folder's name, or when no folder precedes it and its folder is null.
 */
package app.serverlist;

import java.util.ArrayList;
import java.util.List;

import app.server.ServerItem;
import app.server.ServerItemFolder;
import app.server.ServerItemServer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ServerListItemFilter extends FunctionReferenceImpl implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        List items = (List) value;
        Intrinsics.checkNotNullParameter(items, "p0");
        ServerListViewModel serverListViewModel = (ServerListViewModel) this.receiver;
        serverListViewModel.getClass();
        ArrayList visibleItems = new ArrayList();
        ServerItem lastFolder = null;
        // Each server is judged against the closest folder before it, so the input must list
        // servers after their folder. Example: [folder A collapsed, server in A, server in B]
        // keeps the folder and the B server.
        for (ServerItem item : (List<ServerItem>) items) {
            if (item instanceof ServerItemFolder) {
                visibleItems.add(item);
                lastFolder = item;
            } else if (item instanceof ServerItemServer) {
                // A server is kept when the preceding folder is expanded or the server is not in that folder
                ServerItemFolder folder = (ServerItemFolder) lastFolder;
                if (folder != null && !folder.isCollapsed || !Intrinsics.areEqual(((ServerItemServer) item).server.folder, folder != null ? folder.name : null)) {
                    visibleItems.add(item);
                }
            }
        }
        return visibleItems;
    }

    public ServerListItemFilter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
