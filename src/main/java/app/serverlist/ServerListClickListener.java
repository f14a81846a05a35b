/*
 * Click handler for the server list screen, with its behaviour fixed at construction by
 * clickAction so one class serves several views of a ServerListFragment. Actions 0 and 1 open the
 * server edit screen, 2 shows the sort sheet and 3 opens settings. Action 4 refreshes servers on
 * the view model's dispatcher, 5 shows the pro dialog, and any other value restores the server
 * held in deletedServer. Each branch reads the fragment and its view models at click time rather
 * than at construction.
 */
package app.serverlist;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;

import app.donate.SortFragment;
import app.billing.Feature2;
import app.init.ComponentInitializer;
import app.navigation.NavigationHelper;
import app.navigation.NavigationKt;
import app.serveredit.DispatchLambda;
import app.server.Server;
import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.ui.MainActivity;
import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Intrinsics;

public final class ServerListClickListener implements View.OnClickListener {
    public final int clickAction;
    public final ServerListFragment fragment;

    public ServerListClickListener(ServerListFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Actions 0 and 1 run identical code with the same fixed arguments. Editing one
                // branch does not change the other.
                NavigationKt.navigate(fragment, NavigationHelper.actionServerListToServerEdit(0, 3));
                return;
            }
            case 1: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavigationKt.navigate(fragment, NavigationHelper.actionServerListToServerEdit(0, 3));
                return;
            }
            case 2: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The sheet starts from the view model's current sort, order, compact and
                // folder-grouping values and from whether folders are supported.
                // ServerListSortCallback mode 0 writes the chosen values back. The tag names the
                // sheet in the child fragment manager.
                new SortFragment(fragment.getServerListViewModel().serverSort, fragment.getServerListViewModel().serverOrderBy, fragment.getServerListViewModel().compactMode, fragment.getServerListViewModel().isGroupByFolder, fragment.getMainViewModel().isFeatureSupported(Feature2.FOLDERS), new ComponentInitializer(1, fragment), new ServerListSortCallback(0, fragment)).show(fragment.getChildFragmentManager(), "SortBottomSheetDialog");
                return;
            }
            case 3: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavigationKt.navigate(fragment, new ActionOnlyNavDirections(R.id.action_serverList_to_settings));
                return;
            }
            case 4: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ServerListViewModel viewModel = fragment.getServerListViewModel();
                // The refresh job runs in GlobalScope rather than the view model's scope, so
                // clearing the view model does not cancel it. The completion handler runs however
                // the job ends, including on failure or cancellation.
                BuildersKt.launch(GlobalScope.INSTANCE, viewModel.dispatcher, CoroutineStart.DEFAULT, new ServerRefreshJob(viewModel)).invokeOnCompletion(new DispatchLambda(1, viewModel));
                return;
            }
            case 5: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((MainActivity) fragment.requireActivity()).showProDialog();
                return;
            }
            default: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ServerListViewModel viewModel = fragment.getServerListViewModel();
                viewModel.getClass();
                MutableLiveData liveData = new MutableLiveData();
                // The deleted server is read once here and handed to the coroutine, so a later
                // change of deletedServer does not affect this run.
                Server server = viewModel.deletedServer;
                // The restore runs in the view model's scope on its background dispatcher, so it
                // is cancelled when the view model is cleared. The new LiveData goes only to the
                // coroutine and is not kept by this listener.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.backgroundDispatcher, CoroutineStart.DEFAULT, new RestoreServerCoroutine(viewModel, liveData, server));
                return;
            }
        }
    }
}
