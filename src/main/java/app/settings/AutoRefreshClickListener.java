package app.settings;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zenretia.ismyserveronline.ui.settings.AutoRefreshSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener for the auto-refresh screen. The action value selects the behaviour: 0
 * goes back (asking to save changes), 1 saves, 2 lowers the retry count and any other value raises it.
 */
public final class AutoRefreshClickListener implements View.OnClickListener {
    public final int action;
    public final AutoRefreshSettingsFragment fragment;

    public AutoRefreshClickListener(AutoRefreshSettingsFragment autoRefreshSettingsFragment, int action) {
        this.action = action;
        this.fragment = autoRefreshSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AutoRefreshSettingsFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.handleBackPress();
                return;
            case 1:
                AutoRefreshSettingsFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.saveSettings();
                return;
            case 2:
                AutoRefreshSettingsFragment this$03 = this.fragment;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                AutoRefreshViewModel viewModel = this$03.getViewModel();
                MutableLiveData retryCountLiveData = viewModel.retryCount;
                Number current = (Integer) retryCountLiveData.getValue();
                if (current == null) {
                    current = 0;
                }
                // Lowering the retry count floors at 0. A missing value counts as 0, so it stays at 0.
                int count = current.intValue() - 1;
                if (count < 0) {
                    count = 0;
                }
                // The clamped value is stored first, and the button states are then recomputed
                // from that same value.
                retryCountLiveData.setValue(Integer.valueOf(count));
                viewModel.updateRetryCountState(count);
                return;
            default:
                AutoRefreshSettingsFragment this$04 = this.fragment;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                AutoRefreshViewModel viewModel2 = this$04.getViewModel();
                MutableLiveData retryCountLiveData2 = viewModel2.retryCount;
                Number current2 = (Integer) retryCountLiveData2.getValue();
                if (current2 == null) {
                    current2 = 0;
                }
                // Raising the retry count is capped at 5, so 5 stays 5. At 5, updateRetryCountState turns off
                // increase.
                int count2 = current2.intValue() + 1;
                if (count2 > 5) {
                    count2 = 5;
                }
                retryCountLiveData2.setValue(Integer.valueOf(count2));
                viewModel2.updateRetryCountState(count2);
                return;
        }
    }
}
