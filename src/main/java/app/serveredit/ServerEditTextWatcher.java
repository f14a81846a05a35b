package app.serveredit;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment;

import app.billing.BillingChecker;
import app.billing.Feature2;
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
                if (!Intrinsics.areEqual(fragment.getServerEditViewModel().checkContent.getValue(), text)) {
                    fragment.getServerEditViewModel().onCheckContentChanged(text);
                }
                break;
            }
            case 1: {
                // Only stored when the FOLDERS feature is available
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String folder = String.valueOf(charSequence);
                MutableLiveData folderData = viewModel.folder;
                // When FOLDERS is not allowed, typed text is dropped and the live value keeps its
                // previous content.
                if (!folder.equals(folderData.getValue())
                    && ((BillingChecker) ((BillingManager) viewModel.billingRepository).localStore).hasFeature(Feature2.FOLDERS)) {
                    folderData.postValue(folder);
                }
                break;
            }
            case 2: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String title = String.valueOf(charSequence);
                MutableLiveData nameData = viewModel.name;
                // The value is stored and then validated with validateName. Both happen only on a
                // real change.
                if (!title.equals(nameData.getValue())) {
                    nameData.postValue(title);
                    viewModel.validateName(title);
                }
                break;
            }
            case 3: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String responseTimeError = String.valueOf(charSequence);
                MutableLiveData packetSize = viewModel.packetSize;
                if (!responseTimeError.equals(packetSize.getValue())) {
                    packetSize.postValue(responseTimeError);
                    viewModel.validatePacketSize(responseTimeError);
                }
                break;
            }
            case 4: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String contentType = String.valueOf(charSequence);
                MutableLiveData contentType2 = viewModel.port;
                if (!contentType.equals(contentType2.getValue())) {
                    contentType2.postValue(contentType);
                    viewModel.validatePortRange(contentType);
                }
                break;
            }
            case 5: {
                ServerEditFragment fragment = this.fragment;
                // This field only stores the text; no validation call follows.
                if (!Intrinsics.areEqual(fragment.getServerEditViewModel().wifiSsid.getValue(), charSequence)) {
                    app.serveredit.ServerEditViewModel viewModel = fragment.getServerEditViewModel();
                    String text = String.valueOf(charSequence);
                    MutableLiveData wifiSsid = viewModel.wifiSsid;
                    if (!text.equals(wifiSsid.getValue())) {
                        wifiSsid.postValue(text);
                    }
                }
                break;
            }
            case 6: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String pingInterval = String.valueOf(charSequence);
                MutableLiveData ttl = viewModel.ttl;
                if (!pingInterval.equals(ttl.getValue())) {
                    ttl.postValue(pingInterval);
                    viewModel.validateTtl(pingInterval);
                }
                break;
            }
            // Index 7 and any higher index land here.
            default: {
                app.serveredit.ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String path = String.valueOf(charSequence);
                MutableLiveData responseBody = viewModel.url;
                if (!path.equals(responseBody.getValue())) {
                    responseBody.postValue(path);
                    viewModel.validatePath(path);
                }
                break;
            }
        }
    }
}
