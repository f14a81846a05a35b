/*
 * Runs one of several unrelated zero-argument actions through a single callable class: the integer
 * kind picks a branch, which casts target to the type that branch expects and then either builds
 * and returns an object or performs a side effect and returns Unit. The branches cover building a
 * work request, closing a Koin application, creating navigation objects for a nav host fragment,
 * opening the store listing, resolving settings and view models from Koin, and refreshing
 * countdown text or loading history. The caller must pair each kind with a target of the matching
 * type, because a mismatched cast throws ClassCastException. Any kind not listed, such as 3, 4, 6,
 * 7 or 8, falls to the ServerFragment branch.
 */
package app.init

import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkRequest
import app.data.server.SettingsRepository
import app.donate.ExportSettingsFragment
import app.history.loadHistoryPage
import app.history.ServerViewModel
import app.serveredit.ViewModelOwnerProvider
import app.data.repository.SettingRepository
import app.util.CountdownFormat
import app.viewmodel.KoinViewModels
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.server.ServerFragment
import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.KoinApplication
import ui.viewmodel.MainViewModel

// Zero-argument callbacks sharing one class; [kind] selects which one runs on [target].
class ComponentInitializer(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Returns the value of the when expression; side-effect branches return Unit explicitly so
     * callers always receive a non-null result from them.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Builds the request from the builder held in target; the builder is not reset, so
            // each call builds from its current settings.
            0 -> (target as WorkRequest.Builder<*, *>).build()
            // requireActivity throws if the fragment is not attached, and the cast fails if its
            // activity is not MainActivity.
            1 -> {
                ((target as ServerListFragment).requireActivity() as MainActivity).showProDialog()
                return Unit
            }
            // Closes the Koin container owned by the application in target.
            2 -> {
                (target as KoinApplication).koin.close()
                return Unit
            }
            // Returns the target unchanged after the cast.
            5 -> {
                target as Array<Enum<*>>
            }
            // Returns the target as is, including when it is null.
            9 -> {
                target
            }
            10 -> {
                val entry = target as NavBackStackEntry
                // The application comes from the entry's creation extras and may be null if the
                // extras do not hold it.
                val application = entry.defaultViewModelCreationExtras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]
                // The factory creates view models scoped to the back stack entry, with the entry's
                // arguments as default saved state.
                SavedStateViewModelFactory(application, entry, entry.arguments)
            }
            11 -> {
                val controller = target as NavController
                // The inflater shares the controller's context and navigator provider, so inflated
                // graphs can use every navigator registered there.
                NavInflater(controller.context, controller.navigatorProvider)
            }
            12 -> {
                // Stays 0, meaning no graph, unless restored state supplies an id.
                var graphId = 0
                val host = target as NavHostFragment
                val context = host.context
                if (context != null) {
                    val navController = NavHostController(context)
                    // Ties the controller to the host fragment's lifecycle.
                    navController.setLifecycleOwner(host)
                    val viewModelStore: ViewModelStore = host.viewModelStore
                    // The ViewModelStore can only change while the back stack is empty. Once a
                    // graph has populated it, a different store makes this throw.
                    navController.setViewModelStore(viewModelStore)
                    val navigatorProvider = navController.navigatorProvider
                    // Registers a navigator for dialog destinations shown in the host's child
                    // fragment manager.
                    navigatorProvider.addNavigator(DialogFragmentNavigator(host.requireContext(), host.childFragmentManager))
                    val fragmentNavigator =
                        FragmentNavigator(
                            host.requireContext(),
                            host.childFragmentManager,
                            if (host.id == 0 ||
                                host.id == -1
                            ) {
                                // Fallback container when the host has no usable id; for example
                                // host.id 0 or -1 gives R.id.nav_host_fragment_container.
                                R.id.nav_host_fragment_container
                            } else {
                                host.id
                            },
                        )
                    navigatorProvider.addNavigator(fragmentNavigator)
                    // The restored bundle can be consumed only once; later calls for the same key
                    // return null.
                    val bundle = host.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                    if (bundle != null) {
                        // Sets the class loader so that parcelable values inside the bundle can be
                        // read.
                        bundle.setClassLoader(context.getClassLoader())
                        navController.restoreState(bundle)
                    }
                    // Saves the controller's back stack with the host's state; Bundle.EMPTY stands
                    // in when saveState returns null.
                    host.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") { navController.saveState() ?: Bundle.EMPTY }
                    val bundle2 = host.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                    if (bundle2 != null) {
                        graphId = bundle2.getInt("android-support-nav:fragment:graphId")
                    }
                    // The lambda captures the variable, so it saves whatever graphId holds when
                    // state is written.
                    host.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") { bundleOf("android-support-nav:fragment:graphId" to graphId) }
                    val navInflater = navController.navInflater
                    // A restored graph id takes priority over the arguments, and its graph is set
                    // without start arguments.
                    if (graphId != 0) {
                        navController.setGraph(navInflater.inflate(graphId), null)
                    } else {
                        val bundle3 = host.arguments
                        // A missing argument bundle or key gives 0.
                        val argumentGraphId = bundle3?.getInt("android-support-nav:fragment:graphId") ?: 0
                        val bundle4 =
                            if (bundle3 ==
                                null
                            ) {
                                null
                            } else {
                                bundle3.getBundle("android-support-nav:fragment:startDestinationArgs")
                            }
                        // If neither restored state nor arguments name a graph, the controller is
                        // returned without one.
                        if (argumentGraphId != 0) {
                            navController.setGraph(navInflater.inflate(argumentGraphId), bundle4)
                        }
                    }
                    // Returns the configured controller to the caller.
                    return navController
                }
                // Reached only when the fragment has no context yet.
                throw IllegalStateException("NavController cannot be created before the fragment is attached")
            }
            13 -> {
                val activity = target as MainActivity
                // A debug build's package, e.g. "com.zenretia.ismyserveronline.debug", is reduced to
                // "com.zenretia.ismyserveronline", so both builds open the same listing.
                val appPackageName = activity.packageName.removeSuffix(".debug")
                try {
                    // These flags open the listing in its own task and keep it out of the history.
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(activity.getString(R.string.store_market_url, appPackageName)),
                        ).apply {
                            addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
                            )
                        },
                    )
                } catch (e: ActivityNotFoundException) {
                    // Fallback when no app handles the first link; an exception thrown by this
                    // second call is not caught here.
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(activity.getString(R.string.store_web_url, appPackageName)),
                        ),
                    )
                }
                return Unit
            }
            // Resolves SettingRepository from the Koin instance reached through the component.
            14 -> {
                (target as ComponentCallbacks).getKoin().get<SettingRepository>(SettingRepository::class, null, null)
            }
            // Passes the activity for both owner parameters.
            15 ->
                ViewModelOwner(
                    target as ComponentActivity,
                    target,
                )
            16 -> {
                val viewModel = target as MainViewModel
                val storedTime =
                    (viewModel.settingsRepository as SettingsRepository).prefs.sharedPreferences
                        .getLong("NEXT_AUTO_REFRESH_TIME", -1L)
                // Any negative value means no scheduled refresh; for example -1 gives null, and
                // null is then posted.
                val autoRefreshTime = if (storedTime < 0L) null else storedTime
                viewModel.autoRefreshTime.postValue(
                    (if (autoRefreshTime == null) null else CountdownFormat.formatTimeUntil(autoRefreshTime, System.currentTimeMillis()))?.let {
                        if (it.contains('-')) {
                            "..."
                        } else {
                            it
                        }
                    },
                )
                return Unit
            }
            17 -> {
                val exportSettingsFragment = target as ExportSettingsFragment
                val parentFragment = exportSettingsFragment.parentFragment
                // The two messages tell an unattached fragment apart from one attached directly to
                // its host rather than to a parent fragment.
                if (parentFragment == null) {
                    if (exportSettingsFragment.context == null) {
                        throw IllegalStateException("Fragment $exportSettingsFragment is not attached to any Fragment or host")
                    }
                    throw IllegalStateException(
                        "Fragment $exportSettingsFragment is not a child Fragment, it is directly attached to ${exportSettingsFragment.context}",
                    )
                }
                // Resolves ServerViewModel through the parent fragment, so the view model comes
                // from the parent's scope rather than this fragment's.
                return KoinViewModels.resolveViewModel(parentFragment, null, null, ViewModelOwnerProvider(10, parentFragment), ServerViewModel::class, null) as ServerViewModel
            }
            else -> {
                // Default branch for every kind not matched above.
                val viewModel = (target as ServerFragment).serverViewModel
                val serverId = viewModel.serverId
                // Nothing is loaded while the view model has no server id.
                if (serverId != null) {
                    // The load runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    viewModel.viewModelScope.launch { viewModel.loadHistoryPage(serverId) }
                }
                return Unit
            }
        }
    }
}
