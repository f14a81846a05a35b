/*
 * Helpers that move between screens through the Navigation component's controller, found from a
 * fragment.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.serverlist.ActionServerListToServerEdit

/** Navigates from [fragment] with [directions] through the fragment's NavController. */
fun navigate(fragment: Fragment, directions: NavDirections) {
    NavHostFragment.findNavController(fragment).navigate(directions)
}

/**
 * Example for actionServerListToServerEdit: mask 1 with serverId 7 passes -1, while mask 0 passes
 * 7.
 */
object NavigationHelper {
    /** ServerListFragmentDirections.actionServerListToServerEdit with defaults: mask bit 1 = serverId -1, bit 2 = url null. */
    @JvmStatic
    fun actionServerListToServerEdit(serverId: Int, mask: Int): ActionServerListToServerEdit =
        ActionServerListToServerEdit(null, if (mask and 1 != 0) -1 else serverId)
}
