/*
 * Defers billing client calls until a connection exists and spaces out reconnect attempts. enqueue
 * stores the action, then either starts a connect or runs everything pending. nextRetryDelay reads
 * and clears connectionState to choose the next wait.
 */
package queue;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

/** Runs billing client calls once the client is connected; connectionState 1 means set up. */
public final class RequestQueue {
    public final AtomicInteger connectionState = new AtomicInteger();
    private final ArrayDeque<Function0<?>> pending = new ArrayDeque<>();
    /**
     * Starts at 500 ms, so the first failed setup yields 1000 ms after doubling.
     */
    private long retryDelay = 500L;

    /** The wait before reconnecting: 1 s after a lost connection, doubling up to 15 min while setup fails. */
    public synchronized long nextRetryDelay() {
        // getAndSet both reads and clears the flag. After a lost connection the wait is 1000 ms;
        // each later failure doubles it: 1000, 2000, 4000 and so on, until the 900000 ms cap.
        retryDelay = connectionState.getAndSet(0) == 1 ? 1000L : Math.min(retryDelay * 2, 900_000L);
        return retryDelay;
    }

    public synchronized void enqueue(Function0<Boolean> isConnected, Function0<?> connect, Function0<?> action) {
        // The action is queued before the connection check, so it is kept while a connect is under
        // way. Pending actions are drained only here, so they run on the next enqueue that finds
        // the client connected.
        pending.add(action);
        if (!isConnected.invoke()) {
            connect.invoke();
            return;
        }
        // Drains every queued action in arrival order while holding the lock, so a slow action
        // also holds up other enqueue calls.
        while (!pending.isEmpty()) {
            pending.poll().invoke();
        }
    }
}
