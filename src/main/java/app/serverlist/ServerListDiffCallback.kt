/*
 * Holds the two row lists that DiffUtil compares; oldList and newList must both be set before a
 * diff is computed, and both start empty.
 */
package app.serverlist

import androidx.recyclerview.widget.DiffUtil
import app.server.ServerItem
import app.server.ServerItemFolder
import app.server.ServerItemServer

/** The list's diff: the same folder by name, the same server by id; contents by equals. */
class ServerListDiffCallback : DiffUtil.Callback() {
    var oldList: List<ServerItem> = emptyList()
    var newList: List<ServerItem> = emptyList()

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // A folder never matches a server, even when names or ids agree. A server whose status
        // changed keeps its identity here and is then checked by areContentsTheSame.
        return (old is ServerItemFolder && new is ServerItemFolder && old.name == new.name) ||
            (old is ServerItemServer && new is ServerItemServer && old.server.id == new.server.id)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}
