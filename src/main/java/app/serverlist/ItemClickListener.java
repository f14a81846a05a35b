/*
 * Handles three kinds of click with one listener class: kind decides what happens, and owner and
 * payload are cast to different types for each kind. Kind 0 opens the folder popup menu for a list
 * item. Kind 1 runs a wrapped click listener and then dismisses the snackbar. Any other kind
 * reports a sort choice through the sort adapter's onSelect callback.
 */
package app.serverlist;

import app.donate.SortAdapter;

import android.view.View;
import android.widget.PopupMenu;

import com.google.android.material.snackbar.Snackbar;

import com.zenretia.ismyserveronline.R;
import kotlin.jvm.functions.Function2;

import app.server.ServerItem;

import sort.OrderBy;
import sort.SortBy;

public final class ItemClickListener implements View.OnClickListener {
   // 0: folder popup menu, 1: snackbar action, otherwise: sort selection.
   public final int kind;
   /**
    * Owner and payload are cast unchecked in onClick, so the constructor caller must pass the
    * types that kind expects, or a ClassCastException follows.
    */
   public final Object owner;
   public final Object payload;

   public ItemClickListener(Object owner, int kind, Object payload) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            SortBy sort = (SortBy)this.owner;
            SortAdapter sortAdapter = (SortAdapter)this.payload;
            SortBy selected = sortAdapter.selectedSort;
            Function2 onSelect = sortAdapter.onSelect;
            // Tapping the sort that is already selected flips the order: ASC becomes DESC, and
            // DESC or any other order becomes ASC. Picking a different sort always starts at ASC.
            if (sort == selected) {
               OrderBy order = OrderBy.ASC;
               if (sortAdapter.orderBy == order) {
                  order = OrderBy.DESC;
               }

               onSelect.invoke(sort, order);
            } else {
               onSelect.invoke(sort, OrderBy.ASC);
            }
         } else {
            Snackbar snackbar = (Snackbar)this.owner;
            ((View.OnClickListener)this.payload).onClick(view);
            // The wrapped action runs first, so it still fires even though the snackbar then
            // closes.
            snackbar.dismiss();
         }
      } else {
         ServerListAdapter listAdapter = (ServerListAdapter)this.owner;
         ServerItem item = (ServerItem)this.payload;
         PopupMenu menu = new PopupMenu(listAdapter.context, view);
         menu.getMenuInflater().inflate(R.menu.menu_folder, menu.getMenu());
         // Item clicks in the folder menu go to a listener that holds the same adapter and server
         // item.
         menu.setOnMenuItemClickListener(new FolderMenuItemClickListener(listAdapter, item));
         menu.show();
      }

   }
}
