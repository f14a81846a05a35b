package app.serverlist;

import android.view.MenuItem;

import app.server.Server;

/**
 * One listener class for all server menu entries. action picks the adapter callback, and any value
 * other than 0 to 3 deletes the server.
 */
public final class ServerMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
   // Selects which adapter callback receives the server.
   public final int action;
   public final ServerListAdapter owner;
   public final Server server;

   public ServerMenuItemClickListener(ServerListAdapter owner, Server server, int action) {
      this.action = action;
      this.owner = owner;
      this.server = server;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // Every action counts as handled.
      boolean handled = false;
      switch(this.action) {
      case 0:
         this.owner.onServerLongClick.invoke(this.server);
         handled = true;
         break;
      case 1:
         this.owner.onItemMenuClick.invoke(this.server);
         handled = true;
         break;
      case 2:
         this.owner.onItemEdit.invoke(this.server);
         handled = true;
         break;
      case 3:
         this.owner.onItemSelect.invoke(this.server);
         handled = true;
         break;
      default:
         this.owner.onItemDelete.invoke(this.server);
         handled = true;
      }

      return handled;
   }
}
