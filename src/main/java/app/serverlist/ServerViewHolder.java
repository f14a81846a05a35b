/*
 * Caches the views of one server list row so they can be bound without being looked up again. Two
 * constructors take the full row binding and the compact row binding, and both fill the same set
 * of fields, so a holder can be used the same way for either layout. The compact constructor never
 * assigns the detail and secondary text views, which is why those two fields are not final. For
 * compact rows they stay null, and code that binds a holder must check them before use. Each row
 * carries an item layout and a folder layout, and the folder layout has its own title and
 * more-menu button.
 */
package app.serverlist;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ServerItemBinding;
import bindings.ServerItemCompactBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.recyclerview.widget.RecyclerView;

public final class ServerViewHolder extends RecyclerView.ViewHolder {
   public final ConstraintLayout itemLayout;
   public final ConstraintLayout folderLayout;
   public final AppCompatImageButton folderMoreMenuButton;
   public final TextView folderTitle;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView titleView;
   public final AppCompatTextView urlView;
   /**
    * Not final: only the full binding sets it, so it is null in compact rows.
    */
   public AppCompatTextView detailView;
   public final Chip statusChip;
   public final LinearProgressIndicator loadingIndicator;
   /**
    * Set only from the full binding, so it is null in compact rows, like detailView.
    */
   public AppCompatTextView secondaryView;
   public final ImageView iconView;

   public ServerViewHolder(ServerItemBinding binding) {
      // binding.root becomes the holder's itemView, the view that RecyclerView recycles with this
      // holder.
      super(binding.root);
      ConstraintLayout layout = binding.serverItemView;
      this.itemLayout = layout;
      layout = binding.serverItemFolderView;
      this.folderLayout = layout;
      AppCompatImageButton moreMenu = binding.serverItemFolderMoreMenu;
      this.folderMoreMenuButton = moreMenu;
      TextView folderTitleView = binding.serverItemFolderTitle;
      this.folderTitle = folderTitleView;
      ConstraintLayout root = binding.serverItemRoot;
      this.rootLayout = root;
      AppCompatTextView text = binding.serverItemTitle;
      this.titleView = text;
      text = binding.serverItemUrl;
      this.urlView = text;
      this.detailView = binding.serverItemDetail;
      Chip chip = binding.serverItemStatus;
      this.statusChip = chip;
      LinearProgressIndicator progress = binding.serverItemLoading;
      this.loadingIndicator = progress;
      this.secondaryView = binding.serverItemSecondary;
      ImageView icon = binding.serverItemIcon;
      this.iconView = icon;
   }

   public ServerViewHolder(ServerItemCompactBinding binding) {
      // Matches the full constructor, except that detailView and secondaryView are never assigned
      // here, so they keep their default null.
      super(binding.root);
      ConstraintLayout layout = binding.serverItemView;
      this.itemLayout = layout;
      layout = binding.serverItemFolderView;
      this.folderLayout = layout;
      AppCompatImageButton moreMenu = binding.serverItemFolderMoreMenu;
      this.folderMoreMenuButton = moreMenu;
      TextView folderTitleView = binding.serverItemFolderTitle;
      this.folderTitle = folderTitleView;
      ConstraintLayout root = binding.serverItemRoot;
      this.rootLayout = root;
      AppCompatTextView text = binding.serverItemTitle;
      this.titleView = text;
      text = binding.serverItemUrl;
      this.urlView = text;
      Chip chip = binding.serverItemStatus;
      this.statusChip = chip;
      LinearProgressIndicator progress = binding.serverItemLoading;
      this.loadingIndicator = progress;
      ImageView icon = binding.serverItemIcon;
      this.iconView = icon;
   }
}
