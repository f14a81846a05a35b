/*
 * Adapts a Kotlin callback to java.util.Timer, so a timer can run it on each scheduled tick.
 */
package timer;

import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

/** Runs the callback on every tick of the countdown's timer. */
public final class CountdownTask extends TimerTask {
    public final Function0 callback;

    public CountdownTask(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // This runs on the Timer's own background thread, so any view work done by the callback
        // needs its own hand-off to the main thread.
        callback.invoke();
    }
}
