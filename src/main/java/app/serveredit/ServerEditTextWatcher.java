package app.serveredit;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.Q_2;

import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment;

import billing.BillingChecker;
import features.Feature2;
import kotlin.jvm.internal.Intrinsics;
import app.data.server.BillingManager;

/**
 * Text watcher of the server edit form that pushes typed text into the view model.
 * The {@code caseIndex} determines which field is handled; only onTextChanged does work.
 */
public final class ServerEditTextWatcher implements TextWatcher {
    public final int caseIndex;
    public final ServerEditFragment fragment;

    public ServerEditTextWatcher(ServerEditFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This and beforeTextChanged do nothing for any index. TextWatcher requires both methods.
        switch (caseIndex) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            case 5: break;
            case 6: break;
            case 7: break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (caseIndex) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            case 5: break;
            case 6: break;
            case 7: break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (caseIndex) {
            // Each branch writes to the view model only when the text differs from what it already
            // holds. Text set by the binder therefore does not re-store or re-validate an
            // unchanged value.
            case 0: {
                ServerEditFragment fragment = this.fragment;
                String text = String.valueOf(charSequence);
                if (!Intrinsics.areEqual(fragment.getServerEditViewModel().host.d(), charSequence)) {
                    fragment.getServerEditViewModel().onHostChanged(text);
                }
                break;
            }
            case 1: {
                // Only stored when the FOLDERS feature is available
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String serverId = String.valueOf(charSequence);
                Q_2 serverIdLive = viewModel.serverIdLive;
                // When FOLDERS is not allowed, typed text is dropped and the live value keeps its
                // previous content.
                if (!serverId.equals(serverIdLive.d())
                    && ((BillingChecker) ((BillingManager) viewModel.billingRepository).localStore).allows(Feature2.FOLDERS)) {
                    serverIdLive.i(serverId);
                }
                break;
            }
            case 2: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String title = String.valueOf(charSequence);
                Q_2 titleError = viewModel.titleError;
                // The value is stored and then validated with validateName. Both happen only on a
                // real change.
                if (!title.equals(titleError.d())) {
                    titleError.i(title);
                    viewModel.validateName(title);
                }
                break;
            }
            case 3: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String responseTimeError = String.valueOf(charSequence);
                Q_2 responseError = viewModel.responseError;
                if (!responseTimeError.equals(responseError.d())) {
                    responseError.i(responseTimeError);
                    viewModel.validatePingPort(responseTimeError);
                }
                break;
            }
            case 4: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String contentType = String.valueOf(charSequence);
                Q_2 contentType2 = viewModel.contentType;
                if (!contentType.equals(contentType2.d())) {
                    contentType2.i(contentType);
                    viewModel.validatePortRange(contentType);
                }
                break;
            }
            case 5: {
                ServerEditFragment fragment = this.fragment;
                // This field only stores the text; no validation call follows.
                if (!Intrinsics.areEqual(fragment.getServerEditViewModel().timeoutError.d(), charSequence)) {
                    app.serveredit.ServerEditViewModel viewModel = fragment.getServerEditViewModel();
                    String text = String.valueOf(charSequence);
                    Q_2 timeoutError = viewModel.timeoutError;
                    if (!text.equals(timeoutError.d())) {
                        timeoutError.i(text);
                    }
                }
                break;
            }
            case 6: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String pingInterval = String.valueOf(charSequence);
                Q_2 intervalError = viewModel.intervalError;
                if (!pingInterval.equals(intervalError.d())) {
                    intervalError.i(pingInterval);
                    viewModel.validatePingCount(pingInterval);
                }
                break;
            }
            // Index 7 and any higher index land here.
            default: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String path = String.valueOf(charSequence);
                Q_2 responseBody = viewModel.responseBody;
                if (!path.equals(responseBody.d())) {
                    responseBody.i(path);
                    viewModel.validatePath(path);
                }
                break;
            }
        }
    }
}
