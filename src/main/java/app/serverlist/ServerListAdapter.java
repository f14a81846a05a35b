/*
 * Feeds a RecyclerView from the items list. Each row is drawn as a folder header or a server
 * entry, using one holder that contains both layouts and hides the unused one. compact decides
 * which binding onCreateViewHolder inflates, so it affects only holders created afterwards. Clicks
 * and menu picks are not handled here and are forwarded to the Function1 callbacks given at
 * construction. A payload bind updates only the server views, while a full bind also toggles the
 * folder and server layouts.
 */
package app.serverlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.server.Server;
import app.server.ServerItem;
import app.server.ServerItemFolder;
import app.server.ServerItemServer;

import bindings.ServerItemBinding;
import bindings.ServerItemCompactBinding;

import com.zenretia.ismyserveronline.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Rows of the server list: a folder header or a server (full or compact). Server rows open on a
 * click and have a context menu (edit, check status, delete, enable, disable); folder headers
 * collapse on a click and have a menu (rename).
 */
public final class ServerListAdapter extends RecyclerView.Adapter<ServerViewHolder> {
    /**
     * Nothing in this class fills this list or sends change notices for it, so code that changes
     * it must also call the notify methods.
     */
    public final ArrayList<ServerItem> items = new ArrayList<>();
    public final Context context;
    public final Function1 onServerClick;
    public final Function1 onFolderClick;
    public final Function1 onServerEdit;
    public final Function1 onServerTestStatus;
    public final Function1 onServerDelete;
    public final Function1 onServerEnable;
    public final Function1 onServerDisable;
    public final Function1 onFolderRename;
    public boolean compact;

    public ServerListAdapter(Context context, Function1 onServerClick, Function1 onFolderClick, Function1 onServerEdit, Function1 onServerTestStatus, Function1 onServerDelete, Function1 onServerEnable, Function1 onServerDisable, Function1 onFolderRename, boolean compact) {
        this.context = context;
        this.onServerClick = onServerClick;
        this.onFolderClick = onFolderClick;
        this.onServerEdit = onServerEdit;
        this.onServerTestStatus = onServerTestStatus;
        this.onServerDelete = onServerDelete;
        this.onServerEnable = onServerEnable;
        this.onServerDisable = onServerDisable;
        this.onFolderRename = onFolderRename;
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored because the adapter reports a single row type, and the same holder
        // serves folders and servers.
        return compact ? new ServerViewHolder(ServerItemCompactBinding.inflate(inflater, parent)) : new ServerViewHolder(ServerItemBinding.inflate(inflater, parent));
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position, List<Object> payloads) {
        // A live status update carries the new row as payload: only the server views change.
        if (!payloads.isEmpty() && payloads.get(payloads.size() - 1) instanceof ServerItemServer) {
            // Only the last payload counts, so if several updates were merged, the newest row wins
            // and older ones are skipped.
            bindServer(holder, (ServerItemServer) payloads.get(payloads.size() - 1));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        ServerItem item = items.get(position);
        boolean folder = item instanceof ServerItemFolder;
        // Both layouts are set on every bind because holders are recycled between folder and
        // server rows.
        holder.folderLayout.setVisibility(folder ? View.VISIBLE : View.GONE);
        holder.itemLayout.setVisibility(folder ? View.GONE : View.VISIBLE);
        if (folder) {
            ServerItemFolder folderItem = (ServerItemFolder) item;
            holder.folderTitle.setText(folderItem.name);
            // Example: a collapsed folder draws its title at half opacity, and an expanded one at
            // full opacity.
            holder.folderTitle.setAlpha(folderItem.isCollapsed ? 0.5f : 1f);
            // The callback gets the folder name rather than the position, so it still refers to
            // the right folder if rows shift before the click.
            holder.folderLayout.setOnClickListener(v -> onFolderClick.invoke(folderItem.name));
            holder.folderMoreMenuButton.setOnClickListener(new ItemClickListener(this, 0, item));
        } else {
            bindServer(holder, (ServerItemServer) item);
        }
    }

    private void bindServer(ServerViewHolder holder, ServerItemServer item) {
        Server server = item.server;
        holder.titleView.setText(server.name);
        holder.urlView.setText(server.getDisplayName());
        holder.iconView.setImageResource(server.type.getIcon());
        holder.statusChip.setText(server.status.getLabelRes());
        holder.statusChip.setChipIconResource(server.status.getIconRes());
        holder.statusChip.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, server.status.getColorRes())));
        // INVISIBLE instead of GONE keeps the indicator's space, so the row does not shift when
        // loading starts or ends.
        holder.loadingIndicator.setVisibility(item.isLoading ? View.VISIBLE : View.INVISIBLE);
        // detailView and secondaryView can be null in a holder, so each is bound only when
        // present.
        if (holder.detailView != null) {
            String statusText = server.getStatusText(context);
            holder.detailView.setText(statusText);
            holder.detailView.setVisibility(statusText == null ? View.GONE : View.VISIBLE);
        }
        if (holder.secondaryView != null) {
            holder.secondaryView.setText(server.statusError);
            // Null or empty error text hides the line, unlike the status text above, where only
            // null hides it.
            holder.secondaryView.setVisibility(server.statusError == null || server.statusError.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // Listeners are replaced on every bind, so a recycled holder never keeps a callback for a
        // server it showed before.
        holder.itemLayout.setOnClickListener(v -> onServerClick.invoke(server));
        holder.itemLayout.setOnLongClickListener(new ContextMenuLongClickListener());
        // The context menu is built when it opens, from the server captured at bind time, and the
        // last entry depends on isDisabled at that moment.
        holder.itemLayout.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
            menu.add(R.string.server_menu_edit).setOnMenuItemClickListener(new ServerMenuItemClickListener(this, server, 0));
            menu.add(R.string.server_menu_test).setOnMenuItemClickListener(new ServerMenuItemClickListener(this, server, 1));
            menu.add(R.string.server_menu_delete).setOnMenuItemClickListener(new ServerMenuItemClickListener(this, server, 2));
            if (server.isDisabled()) {
                menu.add(R.string.server_menu_enable).setOnMenuItemClickListener(new ServerMenuItemClickListener(this, server, 3));
            } else {
                menu.add(R.string.server_menu_disable).setOnMenuItemClickListener(new ServerMenuItemClickListener(this, server, 4));
            }
        });
    }
}
