/*
 * Opens the long-pressed view's context menu, reporting whether one was shown.
 */
package app.serverlist;

import android.view.View;

public final class ContextMenuLongClickListener implements View.OnLongClickListener {
   @Override
   public final boolean onLongClick(View view) {
      return view.showContextMenu();
   }
}
