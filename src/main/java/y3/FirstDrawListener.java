package y3;

import android.view.ViewTreeObserver;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AppStartTrace trace;

    public FirstDrawListener(AppStartTrace appStartTrace) {
        this.trace = appStartTrace;
    }

    @Override
    public final void onDraw() {
        // This runs on every draw pass of the tree, not only the first, so it counts frames.
        trace.I++;
    }
}
