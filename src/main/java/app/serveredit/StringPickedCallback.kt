package app.serveredit

import app.serverlist.renameFolder
import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment

/** The folder rename dialog's result (kind 2): moves the servers of folder [value] to the picked name. */
class StringPickedCallback(val fragment: ServerListFragment, val kind: Int, val value: String) : (String) -> Unit {
    override fun invoke(picked: String) {
        fragment.getServerListViewModel().renameFolder(value, picked)
    }
}
