/*
 * Holds the views of the compact server row. It matches ServerItemBinding but has no detail or
 * secondary text views. inflate builds item_server_compact without attaching it, and the
 * constructor looks up each child under the root once.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenretia.ismyserveronline.R;

/** Views of item_server_compact. */
public final class ServerItemCompactBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout serverItemView;
    public final ConstraintLayout serverItemFolderView;
    public final AppCompatImageButton serverItemFolderMoreMenu;
    public final TextView serverItemFolderTitle;
    public final ConstraintLayout serverItemRoot;
    public final AppCompatTextView serverItemTitle;
    public final AppCompatTextView serverItemUrl;
    public final Chip serverItemStatus;
    public final LinearProgressIndicator serverItemLoading;
    public final ImageView serverItemIcon;

    public ServerItemCompactBinding(ConstraintLayout root) {
        this.root = root;
        // An alias of root, not a lookup of a child view.
        this.serverItemRoot = root;
        // A missing id leaves the field null; nothing here checks for it.
        this.serverItemView = root.findViewById(R.id.server_item_view);
        this.serverItemFolderView = root.findViewById(R.id.server_item_folder_view);
        this.serverItemFolderMoreMenu = root.findViewById(R.id.server_item_folder_more_menu);
        this.serverItemFolderTitle = root.findViewById(R.id.server_item_folder_title);
        this.serverItemTitle = root.findViewById(R.id.server_item_title);
        this.serverItemUrl = root.findViewById(R.id.server_item_url);
        this.serverItemStatus = root.findViewById(R.id.server_item_status);
        this.serverItemLoading = root.findViewById(R.id.server_item_loading);
        this.serverItemIcon = root.findViewById(R.id.server_item_icon);
    }

    public static ServerItemCompactBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout's root must be a ConstraintLayout, or the cast throws. Passing false leaves
        // attaching to the caller, while parent supplies the layout params.
        return new ServerItemCompactBinding((ConstraintLayout) inflater.inflate(R.layout.item_server_compact, parent, false));
    }
}
