package app.init

import G0.c_2
import G0.f_2
import G0.g_2
import O3.n_2
import a0.H_2
import a0.i
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Build
import androidx.lifecycle.b0
import androidx.lifecycle.h0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import androidx.navigation.fragment.NavHostFragment
import app.data.server.SettingsRepository
import app.di.KoinAppHolder
import app.donate.ExportSettingsFragment
import app.history.LoadHistoryPageCoroutine
import app.history.ServerViewModel
import app.serveredit.FragmentArgsProvider
import app.settings.SettingRepository
import app.state2.StoreHolder
import app.util.CloseableUtils
import app.viewmodel.LineReader
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.server.ServerFragment
import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment
import E0.f_2 as E0f
import f5.B_2
import java.io.File
import java.util.NoSuchElementException
import kotlin.jvm.internal.Lambda
import q0.E_2
import q0.F_2
import q0.j_2
import q0.k_2
import s0.d_2
import s0.k_2 as s0k
import ui.viewmodel.MainViewModel

// Zero-argument callbacks sharing one class; [kind] selects which one runs on [target].
class ComponentInitializer(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as WorkRequestBuilder).build()
            1 -> {
                ((target as ServerListFragment).N() as MainActivity).showServerList()
                return Unit
            }
            2 -> {
                (target as KoinAppHolder).koin.close()
                return Unit
            }
            3 -> {
                val openHelper = target as g_2
                val db: SQLiteOpenHelper =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        openHelper.q != null && openHelper.s
                    ) {
                        f_2(
                            openHelper.p,
                            File(openHelper.p.noBackupFilesDir, openHelper.q).absolutePath,
                            c_2(),
                            openHelper.r,
                            openHelper.t,
                        )
                    } else {
                        f_2(openHelper.p, openHelper.q, c_2(), openHelper.r, openHelper.t)
                    }
                // The write-ahead logging setting is applied to every helper created here.
                db.setWriteAheadLoggingEnabled(openHelper.v)
                return db
            }
            4 -> n_2(target as i)
            5 -> {
                target as Array<Enum<*>>
            }
            6 -> {
                val file = (target as H_2).p.invoke()
                val filePath = file.absolutePath
                synchronized(H_2.z) {
                    // The path set is guarded by H_2.z, so concurrent creations see one shared
                    // set. add() returns false when the path is already registered, and then check
                    // throws IllegalStateException instead of opening a second store on the same
                    // file.
                    check(H_2.y.add(filePath)) {
                        "There are multiple DataStores active for the same file: $file. You " +
                            "should either maintain your DataStore as a singleton or confirm " +
                            "that there is no two DataStore's active on the same file (by " +
                            "confirming that the scope is cancelled)."
                    }
                }

                return file
            }
            7 -> {
                (target as androidx.lifecycle.i).m = null
                return Unit
            }
            8 -> h0_2.j(target as t0_2)
            9 -> {
                target
            }
            10 -> {
                val entry = target as j_2
                val application = entry.p?.applicationContext as? Application
                k0_2(application, entry, entry.c())
            }
            11 -> {
                val controller = target as E_2
                F_2(controller.a, controller.u_3)
            }
            12 -> {
                val host = target as NavHostFragment
                val context = host.i()
                if (context != null) {
                    val navController = E_2(context)
                    // The observer is taken off the previous lifecycle owner before being added to
                    // the new host, so it is registered with only one owner at a time. If the host
                    // is unchanged, nothing is rewired.
                    if (host != navController.n) {
                        val lifecycleOwner = navController.n
                        val lifecycleObserver = navController.r_2
                        lifecycleOwner?.e()?.f(lifecycleObserver)
                        navController.n = host
                        host.d0.a(lifecycleObserver)
                    }
                    val viewModelStore: s0_2 = host.d()
                    // The ViewModelStore can only change while the back stack g is empty. Once a
                    // graph has populated it, a different store makes this throw.
                    if (navController.o != H2.b_2.n(viewModelStore)) {
                        if (!navController.g.isEmpty()) {
                            throw IllegalStateException("ViewModelStore should be set before setGraph call".toString())
                        }
                        navController.o = H2.b_2.n(viewModelStore)
                    }
                    val navigatorProvider = navController.u_3
                    navigatorProvider.a(d_2(host.O(), host.h()))
                    val fragmentNavigator =
                        s0k(
                            host.O(),
                            host.h(),
                            if (host.L == 0 ||
                                host.L == -1
                            ) {
                                2131231099
                            } else {
                                host.L
                            },
                        )
                    navigatorProvider.a(fragmentNavigator)
                    // Saved navigator state, back stack and deep-link flag are read back before
                    // the provider for the same key is registered below.
                    val bundle = (host.g0.d as E0f).c("android-support-nav:fragment:navControllerState")
                    if (bundle != null) {
                        bundle.setClassLoader(context.getClassLoader())
                        navController.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                        navController.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                        val sparseArray = navController.m
                        // Cleared first so entries from an earlier restore do not mix with the
                        // saved ones.
                        sparseArray.clear()
                        val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                        val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                        // Ids and names are paired by position. The name list must be at least as
                        // long as the id array, or get(index) throws.
                        if (intArray != null && stringArrayList != null) {
                            var index = 0
                            for (destinationId in intArray) {
                                navController.l.put(destinationId, stringArrayList.get(index))
                                index += 1
                            }
                        }
                        val stringArrayList2 = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                        if (stringArrayList2 != null) {
                            for (str in stringArrayList2) {
                                val parcelableArray = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$str")
                                if (parcelableArray != null) {
                                    val deque = ArrayDeque<k_2>(parcelableArray.size)
                                    var position = 0
                                    while (position < parcelableArray.size) {
                                        val parcelable =
                                            try {
                                                parcelableArray.get(position)
                                            } catch (e: ArrayIndexOutOfBoundsException) {
                                                // An out-of-range read is reported as
                                                // NoSuchElementException, the same exception an
                                                // exhausted iterator gives.
                                                throw NoSuchElementException(e.message)
                                            }
                                        position++
                                        deque.add(parcelable as k_2)
                                    }
                                    sparseArray.put(str, deque)
                                }
                            }
                        }
                        navController.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                    }
                    (host.g0.d as E0f).f("android-support-nav:fragment:navControllerState", b0(4, navController))
                    val bundle2 = (host.g0.d as E0f).c("android-support-nav:fragment:graphId")
                    if (bundle2 != null) {
                        host.n0 = bundle2.getInt("android-support-nav:fragment:graphId")
                    }
                    (host.g0.d as E0f).f("android-support-nav:fragment:graphId", b0(5, host))
                    val graphId = host.n0
                    val navInflater = navController.B
                    // A graph id from saved state takes precedence over the one in the fragment
                    // arguments. If both are 0, no graph is set and the controller is returned
                    // without one.
                    if (graphId != 0) {
                        navController.u(navInflater.value.b(graphId), null)
                    } else {
                        val bundle3 = host.u
                        val argumentGraphId = bundle3?.getInt("android-support-nav:fragment:graphId") ?: 0
                        val bundle4 =
                            if (bundle3 ==
                                null
                            ) {
                                null
                            } else {
                                bundle3.getBundle("android-support-nav:fragment:startDestinationArgs")
                            }
                        if (argumentGraphId != 0) {
                            navController.u(navInflater.value.b(argumentGraphId), bundle4)
                        }
                    }
                    return navController
                }
                // Reached only when i() is null, meaning the fragment has no context yet.
                throw IllegalStateException("NavController cannot be created before the fragment is attached".toString())
            }
            13 -> {
                val activity = target as MainActivity
                // A debug build's package, e.g. "com.zenretia.ismyserveronline.debug", is reduced to
                // "com.zenretia.ismyserveronline", so both builds open the same listing.
                val appPackageName = activity.packageName.removeSuffix(".debug")
                try {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(activity.getString(2131886331, appPackageName)),
                        ).apply {
                            addFlags(1208483840)
                        },
                    )
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(activity.getString(2131886332, appPackageName)),
                        ),
                    )
                }
                return Unit
            }
            14 -> {
                (H2.b_2.o(target as ComponentCallbacks).q as O.d_2).i().a(null, null, SettingRepository::class)
            }
            15 ->
                StoreHolder(
                    (target as c.k_2).d(),
                    target,
                )
            16 -> {
                val viewModel = target as MainViewModel
                val storedTime =
                    (viewModel.settingsRepository as SettingsRepository).preferences.sharedPreferences
                        .getLong("NEXT_AUTO_REFRESH_TIME", -1L)
                // The -1 default marks "never stored". Any negative stored value is also treated
                // as no time.
                val autoRefreshTime = if (storedTime < 0L) null else storedTime
                viewModel.autoRefreshTime.k(
                    (if (autoRefreshTime == null) null else CloseableUtils.formatTimeUntil(autoRefreshTime, System.currentTimeMillis())).toString().let {
                        // Any formatted text containing '-' is shown as "..." instead.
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
                val parentFragment = exportSettingsFragment.K
                // The ServerViewModel is resolved against the parent fragment, so this fragment
                // shares the parent's instance. The two throws only distinguish "not attached at
                // all" from "attached directly to a host".
                if (parentFragment == null) {
                    if (exportSettingsFragment.i() == null) {
                        throw IllegalStateException("Fragment $exportSettingsFragment is not attached to any Fragment or host")
                    }
                    throw IllegalStateException(
                        "Fragment $exportSettingsFragment is not a child Fragment, it is directly attached to ${exportSettingsFragment.i()}",
                    )
                }
                return LineReader.resolveViewModel(parentFragment, null, null, FragmentArgsProvider(10, parentFragment), ServerViewModel::class, null) as ServerViewModel
            }
            else -> {
                val viewModel = (target as ServerFragment).serverViewModel
                val serverId = viewModel.serverId
                // Without a server id no history page is requested.
                if (serverId != null) {
                    // The load runs in the view model's scope, so it is cancelled when the view
                    // model is cleared.
                    B_2.n(h0_2.k(viewModel), null, LoadHistoryPageCoroutine(viewModel, serverId, null), 3)
                }
                return Unit
            }
        }
    }
}
