package y3;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.AppStartTrace;

public final class StartupRunnable implements Runnable {
    public final int action;
    public final Object target;

    public StartupRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override 
    public final void run() {
        // Action 0 expects an AppStartTrace and any other value expects a TextInputLayout. A
        // mismatched pair throws ClassCastException.
        switch (action) {
            case 0: {
                AppStartTrace trace = (AppStartTrace) target;
                if (trace.y == null) {
                    trace.H = true;
                }
                return;
            }
            default: {
                View view = ((TextInputLayout) target).r_2.v;
                view.performClick();
                // Ends the pressed-state animation the programmatic click started.
                view.jumpDrawablesToCurrentState();
                return;
            }
        }
    }
}
