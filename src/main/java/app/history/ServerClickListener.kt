/*
 * Sends the server screen's button taps and popup menu picks to the server view model, the
 * fragment's views or navigation, chosen by kind. Check now launches fetchServerStatus in the view
 * model's scope. The filter button flips the persistent bottom sheet, and edit navigates with the
 * server id as its argument. The popup's app_menu_modules item reuses the kind 0 path by building
 * a new listener with kind 0 and calling onClick with no view.
 */
package app.history

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.donate.ExportSettingsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.ui.server.ServerFragment
import kotlinx.coroutines.launch

/**
 * Buttons of the server screen by kind: 0 check now (also menu item app_menu_modules, kind 19), 1 filter sheet,
 * 2 back, 3 export dialog, 4 edit the server, 5 the popup menu.
 */
class ServerClickListener(val fragment: ServerFragment, val kind: Int) : View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.getServerViewModel()
        when (kind) {
            // Without a server id nothing is fetched.
            0 -> viewModel.serverId?.let { id -> viewModel.viewModelScope.launch { fetchServerStatus(viewModel, id) } }
            1 -> BottomSheetBehavior.from(fragment.binding.filterPersistentBottomSheet).apply {
                // Only the expanded state collapses the sheet. Any other state, including hidden
                // or settling, expands it.
                state = if (state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            }
            2 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            3 -> ExportSettingsFragment().show(fragment.childFragmentManager, "ExportSettingsFragment")
            4 -> viewModel.serverId?.let { NavHostFragment.findNavController(fragment).navigate(R.id.serverEdit, bundleOf("serverId" to it)) }
            else -> fragment.popupMenu.show()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false for other items tells the menu the click was not handled here.
        if (item.itemId != R.id.app_menu_modules) return false
        ServerClickListener(fragment, 0).onClick(null)
        return true
    }
}
