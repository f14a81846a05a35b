package timer;

import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

import util.ServerCountBinding;

/** Runs the callback on every tick of the holder's timer. */
public final class RefreshTask extends TimerTask {
    public final ServerCountBinding holder;
    public final Function0 callback;

    public RefreshTask(ServerCountBinding holder, Function0 callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
