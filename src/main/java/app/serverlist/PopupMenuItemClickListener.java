package app.serverlist;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.server.ServerItem;
import app.server.ServerItemFolder;

public final class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final ServerListAdapter owner;
   public final ServerItem item;

   public PopupMenuItemClickListener(ServerListAdapter owner, ServerItem item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      ServerListAdapter adapter = this.owner;
      ServerItem serverItem = this.item;
      // Every entry renames the folder. The item must be a ServerItemFolder, or the cast fails.
      adapter.onFolderRename.invoke(((ServerItemFolder)serverItem).name);
      return true;
   }
}
