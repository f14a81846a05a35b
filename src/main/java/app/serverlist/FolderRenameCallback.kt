/*
 * oldName is captured when the callback is built, so the rename always starts from the folder name
 * that was shown when the dialog opened.
 */
package app.serverlist

import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment

/** The folder rename dialog's result (kind 2): moves the servers of folder [oldName] to the picked name. */
class FolderRenameCallback(val fragment: ServerListFragment, val kind: Int, val oldName: String) : (String) -> Unit {
    override fun invoke(picked: String) {
        fragment.getServerListViewModel().renameFolder(oldName, picked)
    }
}
