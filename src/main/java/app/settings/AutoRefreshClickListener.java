package app.settings;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zenretia.ismyserveronline.ui.settings.AutoRefreshSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener for the auto-refresh screen. The action value selects the behaviour: 0
 * goes back (asking to save changes), 1 saves, 2 lowers the step and any other value raises it.
 */
public final class AutoRefreshClickListener implements View.OnClickListener {
    public final int action;
    public final AutoRefreshSettingsFragment fragment;

    public AutoRefreshClickListener(AutoRefreshSettingsFragment autoRefreshSettingsFragment, int i) {
        this.action = i;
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
                MutableLiveData stepLiveData = viewModel.stepIndex;
                Number current = (Integer) stepLiveData.getValue();
                if (current == null) {
                    current = 0;
                }
                // Lowering the step floors at 0. A missing value counts as 0, so it stays at 0.
                int steps = current.intValue() - 1;
                if (steps < 0) {
                    steps = 0;
                }
                // The clamped value is stored first, and the button states are then recomputed
                // from that same value.
                stepLiveData.setValue(Integer.valueOf(steps));
                viewModel.updateStepState(steps);
                return;
            default:
                AutoRefreshSettingsFragment this$04 = this.fragment;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                AutoRefreshViewModel viewModel2 = this$04.getViewModel();
                MutableLiveData stepLiveData2 = viewModel2.stepIndex;
                Number current2 = (Integer) stepLiveData2.getValue();
                if (current2 == null) {
                    current2 = 0;
                }
                // Raising the step is capped at 5, so 5 stays 5. At 5, updateStepState turns off
                // increase.
                int steps2 = current2.intValue() + 1;
                if (steps2 > 5) {
                    steps2 = 5;
                }
                stepLiveData2.setValue(Integer.valueOf(steps2));
                viewModel2.updateStepState(steps2);
                return;
        }
    }
}
