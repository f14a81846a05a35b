/*
 * Copies what the user types into the matching field of the edit screen's view model, choosing the
 * field by the index fixed at construction. Only onTextChanged acts; the other two callbacks do
 * nothing for any index. Each branch compares the typed text with the model's current value first
 * and stops if they are equal, which pairs with the binder's compare-before-set so model-to-view
 * writes don't bounce back. Most branches post the text and then validate it at once, so
 * validation sees the typed text even before the posted value reaches observers.
 */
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
    /**
     * Chooses the field: 0 check content, 1 folder, 2 name, 3 packet size, 4 port, 5 Wi-Fi SSID, 6
     * TTL, and any other index the URL path.
     */
    public final int caseIndex;
    public final ServerEditFragment fragment;

    public ServerEditTextWatcher(ServerEditFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // No index does any work after a change; every case is empty.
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
        // String.valueOf turns a null sequence into the text "null", so the branches below never
        // handle a null string.
        switch (caseIndex) {
            case 0: {
                ServerEditFragment fragment = this.fragment;
                String text = String.valueOf(charSequence);
                // Check content goes through the model's own change method instead of a direct
                // post.
                if (!Intrinsics.areEqual(fragment.getServerEditViewModel().checkContent.getValue(), text)) {
                    fragment.getServerEditViewModel().onCheckContentChanged(text);
                }
                break;
            }
            case 1: {
                // Only stored when the FOLDERS feature is available
                ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String folder = String.valueOf(charSequence);
                MutableLiveData folderData = viewModel.folder;
                // Example: typing "Home" when the stored folder differs posts it only if the
                // billing store reports the FOLDERS feature; otherwise the text stays in the view
                // but not in the model.
                if (!folder.equals(folderData.getValue())
                    && ((BillingChecker) ((BillingManager) viewModel.billingRepository).localStore).hasFeature(Feature2.FOLDERS)) {
                    // postValue delivers on the main thread later, so several quick changes can
                    // collapse into the last one.
                    folderData.postValue(folder);
                }
                break;
            }
            case 2: {
                ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String title = String.valueOf(charSequence);
                MutableLiveData nameData = viewModel.name;
                if (!title.equals(nameData.getValue())) {
                    nameData.postValue(title);
                    // Validation gets the typed text directly rather than the stored value,
                    // because the post may not have been applied yet.
                    viewModel.validateName(title);
                }
                break;
            }
            case 3: {
                ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String packetSize = String.valueOf(charSequence);
                MutableLiveData packetSizeData = viewModel.packetSize;
                if (!packetSize.equals(packetSizeData.getValue())) {
                    packetSizeData.postValue(packetSize);
                    viewModel.validatePacketSize(packetSize);
                }
                break;
            }
            case 4: {
                ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String port = String.valueOf(charSequence);
                MutableLiveData portData = viewModel.port;
                if (!port.equals(portData.getValue())) {
                    portData.postValue(port);
                    viewModel.validatePortRange(port);
                }
                break;
            }
            case 5: {
                ServerEditFragment fragment = this.fragment;
                // This first test compares the stored value with the raw sequence; the inner test
                // compares it with the sequence's string form before posting, and the SSID is
                // never validated.
                if (!Intrinsics.areEqual(fragment.getServerEditViewModel().wifiSsid.getValue(), charSequence)) {
                    ServerEditViewModel viewModel = fragment.getServerEditViewModel();
                    String text = String.valueOf(charSequence);
                    MutableLiveData wifiSsid = viewModel.wifiSsid;
                    if (!text.equals(wifiSsid.getValue())) {
                        wifiSsid.postValue(text);
                    }
                }
                break;
            }
            case 6: {
                ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String ttl = String.valueOf(charSequence);
                MutableLiveData ttlData = viewModel.ttl;
                if (!ttl.equals(ttlData.getValue())) {
                    ttlData.postValue(ttl);
                    viewModel.validateTtl(ttl);
                }
                break;
            }
            default: {
                ServerEditViewModel viewModel = this.fragment.getServerEditViewModel();
                String url = String.valueOf(charSequence);
                MutableLiveData urlData = viewModel.url;
                if (!url.equals(urlData.getValue())) {
                    urlData.postValue(url);
                    // Any unlisted index, such as 7, treats the text as the URL path and validates
                    // it.
                    viewModel.validatePath(url);
                }
                break;
            }
        }
    }
}
