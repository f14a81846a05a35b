package app.serverlist;

import android.view.MenuItem;

import app.server.Server;

/**
 * One listener class for all server menu entries. action picks the adapter callback, and any value
 * other than 0 to 3 disables the server.
 */
public final class ServerMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
   // Selects which adapter callback receives the server.
   public final int action;
   public final ServerListAdapter adapter;
   public final Server server;

   public ServerMenuItemClickListener(ServerListAdapter adapter, Server server, int action) {
      this.action = action;
      this.adapter = adapter;
      this.server = server;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // Every action counts as handled.
      boolean handled = false;
      switch(this.action) {
      case 0:
         this.adapter.onServerEdit.invoke(this.server);
         handled = true;
         break;
      case 1:
         this.adapter.onServerTestStatus.invoke(this.server);
         handled = true;
         break;
      case 2:
         this.adapter.onServerDelete.invoke(this.server);
         handled = true;
         break;
      case 3:
         this.adapter.onServerEnable.invoke(this.server);
         handled = true;
         break;
      default:
         this.adapter.onServerDisable.invoke(this.server);
         handled = true;
      }

      return handled;
   }
}
