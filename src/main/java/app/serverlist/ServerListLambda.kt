/*
 * Routes each server-list screen callback to one branch, chosen by the integer `kind` fixed at
 * construction. Each branch casts its argument to the type it expects and then updates the
 * fragment's bindings, its adapter or its view model. Branches 2 and 4 keep the adapter's item
 * list in step with new data: 2 runs a full diff, and 4 patches only the server rows that changed.
 * Branches 17, 19 and 20 start view-model work in viewModelScope and watch a fresh MutableLiveData
 * result on the view lifecycle. Branches 16 to 20 return true and the others return Unit; any kind
 * outside 0 to 22 falls to the final branch.
 */
package app.serverlist

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.donate.StringPickerDialog
import app.billing.Feature2
import app.events.MessageEvent
import app.navigation.NavigationHelper
import app.navigation.navigate
import app.events.EventPayload
import app.server.Server
import app.server.ServerItem
import app.server.ServerItemFolder
import app.server.ServerItemServer
import app.server.ServerStatus
import app.server.ServerUpdate
import app.serveredit.ForwardingObserver
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import widget.WidgetRefresher

// Shared callback for the server list screen; `kind` selects which handler runs.
class ServerListLambda(val fragment: ServerListFragment, val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * The casts are unchecked, so an argument of the wrong type throws in any branch that casts
     * it. Branches 3, 5, 7, 22 and the final branch only compare the argument with true, so they
     * accept any value, including null.
     */
    override fun invoke(arg: Any?): Any {
        if (kind == 0) {
            // The argument is a position in the shown (filtered) list; folder rows are skipped, and
            // nothing happens while the list value is null.
            val itemPos = (arg as Number).toInt()
            // A position outside the current list makes get throw rather than being ignored.
            val item = fragment.getServerListViewModel().visibleServerItems.value?.get(itemPos)
            (item as? ServerItemServer)?.let {
                fragment.deleteServer(it.server.id)
            }
            return Unit
        } else if (kind == 1) {
            val serverItems = arg as List<ServerItem>
            // Only server rows are counted and folder headers are skipped. For example, [folder,
            // ONLINE server, OFFLINE server] gives online 1, offline 1 and 0 for each other count.
            fragment.binding.onlineCount.setCount(serverItems.count { it is ServerItemServer && it.server.status === ServerStatus.ONLINE })
            fragment.binding.offlineCount.setCount(serverItems.count { it is ServerItemServer && it.server.status === ServerStatus.OFFLINE })
            fragment.binding.timeoutCount.setCount(serverItems.count { it is ServerItemServer && it.server.status === ServerStatus.TIMEOUT })
            fragment.binding.unknownCount.setCount(serverItems.count { it is ServerItemServer && it.server.isUnknown() })
            fragment.binding.errorCount.setCount(serverItems.count { it is ServerItemServer && it.server.status === ServerStatus.ERROR })
            // Widgets are refreshed on every list this branch receives, even when no count
            // changed.
            WidgetRefresher.refreshWidgets(fragment.requireContext())
            return Unit
        } else if (kind == 2) {
            val serverAdapter = fragment.serverAdapter
            val newItems = arg as ArrayList<ServerItem>

            // oldItems is the adapter's own list, not a copy, so the diff has to be computed here,
            // before the clear below empties it.
            val oldItems = serverAdapter.items
            val diff = DiffUtil.calculateDiff(ServerListDiffCallback().apply {
                oldList = oldItems
                newList = newItems
            })

            // The adapter must hold the new items before the updates are dispatched
            oldItems.clear()
            oldItems.addAll(newItems)
            diff.dispatchUpdatesTo(serverAdapter)

            return Unit
        } else if (kind == 3) {
            // Anything other than a Boolean true, including null, counts as not empty.
            val isEmpty = arg == true
            fragment.binding.emptyCard.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
            // INVISIBLE keeps the list's layout space while empty, unlike the other views that
            // are GONE.
            fragment.binding.recyclerView.setVisibility(if (isEmpty) View.INVISIBLE else View.VISIBLE)
            fragment.binding.recyclerView.setEnabled(!isEmpty)
            fragment.binding.filtersLayout.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
            fragment.binding.bottomAppBar.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
            fragment.binding.addButton.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
            return Unit
        } else if (kind == 4) {
            val serverAdapter = fragment.serverAdapter
            val statusMap = arg as HashMap<Int, ServerUpdate>

            val oldItems = serverAdapter.items

            // Servers whose id is not in the map are left as they are. A row is replaced only when
            // its loading flag or update time differs from the update, so repeated identical
            // updates cause no rebinds.
            oldItems.forEachIndexed { i, item ->
                if (item is ServerItemServer) { // item is not a folder header
                    statusMap[item.server.id]?.let { update ->
                        if (item.isLoading != update.isLoading || item.server.updatedAt != update.updateAt) {
                            // A new Server and a new ServerItemServer are built instead of
                            // changing the old server object, so the old row's data stays as it
                            // was.
                            val updatedServer = item.server.copy().apply {
                                id = item.server.id
                                status = update.status
                                latency = update.latency
                                updatedAt = update.updateAt
                                statusError = update.statusError
                                httpCode = update.httpCode
                            }
                            val newItem = ServerItemServer(updatedServer, update.isLoading)
                            oldItems[i] = newItem
                            // Passing newItem as the payload asks the adapter for a partial rebind
                            // of that single position. For example, server 5 at index 3 that stops
                            // loading gives notifyItemRangeChanged(3, 1, newItem).
                            serverAdapter.notifyItemRangeChanged(i, 1, newItem)
                        }
                    }
                }
            }

            return Unit
        } else if (kind == 5) {
            // Refresh and add stay disabled while empty or checking.
            val enabled = arg == true
            // The fab is both disabled and hidden, while the add button is only disabled; its
            // visibility is handled by kind 3.
            fragment.binding.fab.setEnabled(enabled)
            fragment.binding.addButton.setEnabled(enabled)
            if (enabled) {
                fragment.binding.fab.show()
            } else {
                fragment.binding.fab.hide()
            }

            return Unit
        } else if (kind == 6) {
            val server = arg as Server

            // The action carries both the name and the id of the tapped server.
            val action = ActionServerListToServer(server.name, server.id)
            navigate(fragment, action)
            return Unit
        } else if (kind == 7) {
            fragment.binding.nextRefreshText.setVisibility(if (arg == true) View.VISIBLE else View.INVISIBLE)
            return Unit
        } else if (kind == 8) {
            val nextRefreshTime = arg as String?

            fragment.binding.nextRefreshText.setText(nextRefreshTime ?: fragment.getString(R.string.empty_value))
            return Unit
        } else if (kind == 9) {
            ServerListFragment.createAnchoredSnackbar(fragment, R.string.server_added).show()
            // A refresh follows the snackbar, so the new server's status is fetched right away.
            fragment.getServerListViewModel().refreshServers()
            return Unit
        } else if (kind == 10) {
            val folderName = arg as String

            val listLiveData = fragment.getServerListViewModel().serverItems

            // Copying the list gives the LiveData a new instance. Observers get a changed list,
            // and the old list object is left unmodified.
            val newList = ArrayList<ServerItem>(listLiveData.value ?: emptyList())
            // Only the first folder with a matching name is toggled. For example, "Home" with
            // isCollapsed false is replaced by a "Home" folder with isCollapsed true.
            val index = newList.indexOfFirst { it is ServerItemFolder && it.name == folderName }

            if (index >= 0) {
                val oldFolder = newList[index] as ServerItemFolder
                newList[index] = ServerItemFolder(oldFolder.name, !oldFolder.isCollapsed)
            }
            // The copy is set even when no folder matched, so observers fire either way. setValue
            // must run on the main thread.
            listLiveData.setValue(newList)
            return Unit
        } else if (kind == 11) {
            ServerListFragment.createAnchoredSnackbar(fragment, R.string.server_updated).show()
            fragment.getServerListViewModel().refreshServers()
            return Unit
        } else if (kind == 12) {
            val payload = arg as EventPayload

            // A missing or non-Int SERVER_ID becomes -1, and no server is deleted.
            val serverId = (payload.data["SERVER_ID"] as? Int) ?: -1
            if (serverId >= 0) {
                fragment.deleteServer(serverId)
            }
            return Unit
        } else if (kind == 13) {
            val event = arg as MessageEvent

            // The snackbar is optional, but the grouping is reloaded for every event.
            event.messageRes?.let { ServerListFragment.createAnchoredSnackbar(fragment, it).show() }
            fragment.getServerListViewModel().reloadGrouping()
            return Unit
        } else if (kind == 14) {
            fragment.getServerListViewModel().reloadGrouping()
            return Unit
        } else if (kind == 15) {
            val warningCount = arg as Int?

            val count = warningCount ?: 0
            // Null, zero or negative counts hide the badge. For example, 3 shows the badge with
            // the text "3".
            fragment.binding.serversSettingsAlertBadge.setVisibility(if (count <= 0) View.GONE else View.VISIBLE)
            // The text is set from the raw value, so a null count writes "null" into the badge
            // while it is hidden.
            fragment.binding.serversSettingsAlertBadge.setText(warningCount.toString())
            return Unit
        } else if (kind == 16) {
            val server = arg as Server

            // Kinds 16 to 20 return true rather than Unit.
            navigate(fragment, NavigationHelper.actionServerListToServerEdit(server.id, 2))
            return true
        } else if (kind == 17) {
            val testServer = arg as Server

            val vm = fragment.getServerListViewModel()
            val result = MutableLiveData<Boolean>()
            vm.viewModelScope.launch {
                // A value set on result before observe runs is still delivered, because LiveData
                // hands its latest value to a new observer once that observer is active.
                vm.testStatus(testServer, result)
            }
            // The result is routed to branch 22, which shows a snackbar only for true; the observer
            // is bound to the view lifecycle, so it stops with the view.
            result.observe(fragment.viewLifecycleOwner, ForwardingObserver(1, ServerListLambda(fragment, 22)))
            return true
        } else if (kind == 18) {
            val server = arg as Server

            // The server is deleted directly, using the id from the Server passed in.
            fragment.deleteServer(server.id)
            return true
        } else if (kind == 19) {
            val server = arg as Server

            val serverId = server.id

            val vm = fragment.getServerListViewModel()
            val result = MutableLiveData<Boolean>()
            vm.viewModelScope.launch {
                vm.enableServer(serverId, result)
            }
            // The trailing argument selects the variant of the toggle-result observer: 1 here
            // (enable), 0 for disableServer (kind 20).
            result.observe(fragment.viewLifecycleOwner, ForwardingObserver(1, ServerToggleResultObserver(fragment, serverId, 1)))
            return true
        } else if (kind == 20) {
            val server = arg as Server

            val serverId = server.id
            val vm = fragment.getServerListViewModel()
            val result = MutableLiveData<Boolean>()
            vm.viewModelScope.launch {
                // This mirrors kind 19 but calls disableServer, and its observer is given variant
                // 0.
                vm.disableServer(serverId, result)
            }

            result.observe(fragment.viewLifecycleOwner, ForwardingObserver(1, ServerToggleResultObserver(fragment, serverId, 0)))
            return true
        } else if (kind == 21) {
            val folderName = arg as String

            // Without folder support nothing happens and no dialog appears.
            if (fragment.getMainViewModel().isFeatureSupported(Feature2.FOLDERS)) {
                val title = R.string.folder_dialog_title
                val subtitle = R.string.hint_folder_name
                val button = R.string.folder_dialog_button
                val initialValue = folderName
                val password = false
                val validator = NonEmptyStringValidator.INSTANCE
                // The callback is given the current folder name along with the fragment, and the
                // same name is prefilled as the dialog's initial value.
                val onValidationPassed = FolderRenameCallback(fragment, 2, folderName)
                // The dialog is attached to the parent fragment manager under the tag
                // "FolderStringPickerDialog".
                StringPickerDialog(title, subtitle, button, initialValue, password, validator, onValidationPassed).show(fragment.parentFragmentManager, "FolderStringPickerDialog")
            }

            return Unit
        } else if (kind == 22) {
            // A false or null result from testStatus is ignored silently.
            if (arg == true) {
                ServerListFragment.createAnchoredSnackbar(fragment, R.string.server_tested).show()
            }
            return Unit
        } else {
            // This branch handles kind 23 and above as well as any negative kind. The deletion
            // snackbar, with its undo action, appears only when the result is true.
            if (arg == true) {
                ServerListFragment.createAnchoredSnackbar(fragment, R.string.server_deleted).apply {
                    setAction(R.string.undo, ServerListClickListener(fragment, 6))
                }.show()
            }
            return Unit
        }
    }
}
