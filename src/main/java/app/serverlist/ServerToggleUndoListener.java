/*
 * Reverses a server enable or disable when the snackbar's undo is clicked by launching the
 * opposite coroutine on the list view model. Each click fetches the view model from the fragment
 * at click time and starts a fresh coroutine in viewModelScope. The work therefore outlives the
 * snackbar but is cancelled when the view model is cleared.
 */
package app.serverlist;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.zenretia.ismyserveronline.ui.serverlist.ServerListFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

/**
 * Undo action of the snackbar shown by ServerToggleResultObserver. Mode 0 starts
 * EnableServerCoroutine, and any other mode starts DisableServerCoroutine, for serverId.
 */
public final class ServerToggleUndoListener implements View.OnClickListener {
    public final int mode;
    public final ServerListFragment fragment;
    public final int serverId;

    /**
     * The parameters do not follow the field order: serverId comes first and mode second.
     */
    public ServerToggleUndoListener(ServerListFragment fragment, int serverId, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.serverId = serverId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ServerListFragment fragment = this.fragment;
                // Throws if the fragment is null, and the message names it this$0.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ServerListViewModel viewModel = fragment.getServerListViewModel();
                int i = this.serverId;
                // getClass() only dereferences viewModel, so a null view model fails here before
                // anything is launched.
                viewModel.getClass();
                // A new LiveData is created on every click and passed only to the coroutine.
                MutableLiveData liveData = new MutableLiveData();
                // With the empty context and DEFAULT start, the coroutine is scheduled at once on
                // the scope's own dispatcher; the click neither waits for it nor reads its result.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnableServerCoroutine(viewModel, i, liveData));
                return;
            }
            default: {
                ServerListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ServerListViewModel viewModel = fragment.getServerListViewModel();
                int i = this.serverId;
                viewModel.getClass();
                MutableLiveData liveData = new MutableLiveData();
                // Same path as above, but the status becomes DISABLED through
                // DisableServerCoroutine.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisableServerCoroutine(viewModel, i, liveData));
                return;
            }
        }
    }
}
