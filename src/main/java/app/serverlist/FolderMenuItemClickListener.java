/*
 * Handles a pick in a folder header's popup menu by passing the folder's name to the adapter's
 * onFolderRename callback. The menu item itself is not read, and returning true tells the popup
 * the click was consumed.
 */
package app.serverlist;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.server.ServerItem;
import app.server.ServerItemFolder;

public final class FolderMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final ServerListAdapter adapter;
   public final ServerItem item;

   public FolderMenuItemClickListener(ServerListAdapter adapter, ServerItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      ServerListAdapter adapter = this.adapter;
      ServerItem serverItem = this.item;
      // Every entry renames the folder. The item must be a ServerItemFolder, or the cast fails.
      adapter.onFolderRename.invoke(((ServerItemFolder)serverItem).name);
      return true;
   }
}
