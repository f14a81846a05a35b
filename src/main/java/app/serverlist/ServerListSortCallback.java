/*
 * In mode 0 the sort sheet calls this with its choices. The callback first rebuilds the
 * RecyclerView if compact mode changed, then copies all four choices into the view model and
 * persists them to shared preferences. It asks the view model to reload only when sort, order or
 * grouping changed. The other mode acts as a cursor factory: it binds the query's arguments into
 * the framework SQLiteQuery and then wraps it in a SQLiteCursor. Both paths cast their arguments
 * without checks, so callers must pass the expected types in order.
 */
package app.serverlist;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import app.data.prefs.Preferences;
import app.data.server.SettingsRepository;
import databinding.FragmentServerListBinding;
import sort.OrderBy;
import sort.SortBy;
import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Four-argument callback with two unrelated uses chosen by mode. Mode 0 applies sort-sheet choices
 * to a ServerListFragment held in target. Any other mode builds a SQLiteCursor for a
 * SupportSQLiteQuery held in the same field.
 */
public final class ServerListSortCallback extends Lambda implements Function4 {
    public final int mode;
    public final Object target;

    public ServerListSortCallback(int mode, Object target) {
        super(4);
        this.mode = mode;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.mode) {
            case 0:
                SortBy sort = (SortBy) first;
                OrderBy orderBy = (OrderBy) second;
                boolean isGroupByFolder = ((Boolean) third).booleanValue();
                boolean isCompact = ((Boolean) fourth).booleanValue();
                Intrinsics.checkNotNullParameter(sort, "sort");
                Intrinsics.checkNotNullParameter(orderBy, "orderBy");
                ServerListFragment serverListFragment = (ServerListFragment) this.target;
                boolean compactMode = serverListFragment.getServerListViewModel().compactMode;
                // The stored value is read before it is overwritten below, so this block runs only
                // on an actual switch between compact and normal layouts.
                if (isCompact != compactMode) {
                    ServerListAdapter serverListAdapter = serverListFragment.serverAdapter;
                    if (serverListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serverAdapter");
                        throw null;
                    }
                    if (serverListAdapter.compact != isCompact) {
                        serverListAdapter.compact = isCompact;
                    }
                    FragmentServerListBinding fragmentServerListBinding = serverListFragment.binding;
                    if (fragmentServerListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Detaching the layout manager and adapter, then attaching a new
                    // LinearLayoutManager and the same adapter, makes the list lay out its rows
                    // again with the new compact flag. Each step rereads binding and serverAdapter
                    // and throws if either is not yet set.
                    fragmentServerListBinding.recyclerView.setLayoutManager(null);
                    FragmentServerListBinding fragmentServerListBinding2 = serverListFragment.binding;
                    if (fragmentServerListBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentServerListBinding2.recyclerView.setAdapter(null);
                    FragmentServerListBinding fragmentServerListBinding3 = serverListFragment.binding;
                    if (fragmentServerListBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentServerListBinding3.recyclerView.setLayoutManager(new LinearLayoutManager(serverListFragment.requireContext()));
                    FragmentServerListBinding fragmentServerListBinding4 = serverListFragment.binding;
                    if (fragmentServerListBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ServerListAdapter serverListAdapter2 = serverListFragment.serverAdapter;
                    if (serverListAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serverAdapter");
                        throw null;
                    }
                    fragmentServerListBinding4.recyclerView.setAdapter(serverListAdapter2);
                    ServerListAdapter serverListAdapter3 = serverListFragment.serverAdapter;
                    if (serverListAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serverAdapter");
                        throw null;
                    }
                    serverListAdapter3.notifyDataSetChanged();
                }
                ServerListViewModel viewModel = serverListFragment.getServerListViewModel();
                // Computed before the fields are overwritten. Example: changing only compact gives
                // false and no reload, while changing only the order gives true.
                boolean needsRefresh = !(sort == viewModel.serverSort && orderBy == viewModel.serverOrderBy && viewModel.isGroupByFolder == isGroupByFolder);
                viewModel.serverSort = sort;
                viewModel.serverOrderBy = orderBy;
                viewModel.isGroupByFolder = isGroupByFolder;
                viewModel.compactMode = isCompact;
                SettingsRepository settingsRepository = (SettingsRepository) viewModel.settingsRepository;
                settingsRepository.getClass();
                Preferences preferences = settingsRepository.prefs;
                preferences.getClass();
                // Each value is written with its own edit and apply, so the four writes are
                // separate and asynchronous. Enum choices are stored as their constant names.
                preferences.sharedPreferences.edit().putString("SERVER_ORDER_BY", orderBy.name()).apply();
                Log.v(SettingsRepository.TAG, "Order server by " + orderBy);
                preferences.sharedPreferences.edit().putString("SERVER_SORT", sort.name()).apply();
                Log.v(SettingsRepository.TAG, "Sort server by " + sort);
                preferences.sharedPreferences.edit().putBoolean("IS_GROUP_BY_FOLDER", isGroupByFolder).apply();
                Log.v(SettingsRepository.TAG, "Group server by folder: " + isGroupByFolder);
                preferences.sharedPreferences.edit().putBoolean("IS_COMPACT", isCompact).apply();
                Log.v(SettingsRepository.TAG, "Is server list compact: " + isCompact);
                // A change to compact mode alone skips refreshServers, because the layout rebuild
                // above has already handled it.
                if (needsRefresh) {
                    viewModel.refreshServers();
                }
                return Unit.INSTANCE;
            default:
                // The first argument is not used in this mode. A null query fails the checkNotNull
                // call below.
                SQLiteCursorDriver driver = (SQLiteCursorDriver) second;
                String editTable = (String) third;
                SQLiteQuery query = (SQLiteQuery) fourth;
                Intrinsics.checkNotNull(query);
                // bindTo writes the SupportSQLiteQuery's arguments through the
                // FrameworkSQLiteProgram into the SQLiteQuery. It happens before the cursor is
                // created so the query runs with its arguments bound.
                FrameworkSQLiteProgram program = new FrameworkSQLiteProgram(query);
                ((SupportSQLiteQuery) this.target).bindTo(program);
                return new SQLiteCursor(driver, editTable, query);
        }
    }
}
