package crash.report.transport;

import tasks.CompletionSource;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import runtime.EventTransport;

import collect.ResultCollector;

import reports.QueuedReport;

import settings.QueueSettings;

import transport.EventPriority;
import transport.TransportEvent;

/**
 * Keeps a token count that rises while the bounded queue is full and falls while it has room.
 * Reports bypass the queue and go straight to the transport.
 */
public final class CrashReportRateLimiter {
    public final double bucketCapacity;
    public final int capacity;
    public final ArrayBlockingQueue<Runnable> queue;
    public final ThreadPoolExecutor executor;
    public final double refillRate;
    public final long refillIntervalMillis;
    public int tokens;
    public long lastRefillTime;
    public final EventTransport transport;
    public final ResultCollector encoder;
    public final long startedAt;

    /**
     * queueCapacity is truncated to an int for the queue size, so it must be at least 1 or
     * ArrayBlockingQueue rejects it. For example, 60 refill seconds become 60000 ms.
     */
    public CrashReportRateLimiter(EventTransport transport, QueueSettings config, ResultCollector encoder) {
        double capacity = config.queueCapacity;
        long interval = 1000L * config.refillIntervalSeconds;
        this.bucketCapacity = capacity;
        this.refillRate = config.refillRate;
        this.refillIntervalMillis = interval;
        this.transport = transport;
        this.encoder = encoder;
        this.startedAt = SystemClock.elapsedRealtime();
        this.capacity = (int) this.bucketCapacity;
        this.queue = new ArrayBlockingQueue<>(this.capacity);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.tokens = 0;
        this.lastRefillTime = 0L;
    }

    public final int refillTokens() {
        if (lastRefillTime == 0L) {
            lastRefillTime = System.currentTimeMillis();
        }

        // Counts whole intervals only. With a 60000 ms interval, 150000 ms elapsed gives 2 steps.
        // An interval of 0 makes this division throw ArithmeticException.
        int elapsedSteps = (int) ((System.currentTimeMillis() - lastRefillTime) / refillIntervalMillis);
        int newTokens;
        if (queue.size() == capacity) {
            newTokens = Math.min(100, tokens + elapsedSteps);
        } else {
            newTokens = Math.max(0, tokens - elapsedSteps);
        }

        // The timestamp moves only when the count changes, so partial intervals keep adding up
        // across calls.
        if (tokens != newTokens) {
            tokens = newTokens;
            lastRefillTime = System.currentTimeMillis();
        }

        return this.tokens;
    }

    public final void sendReport(final QueuedReport report, final CompletionSource callback) {
        final StringBuilder sb = new StringBuilder();
        sb.append("Sending report through Google DataTransport: ");
        sb.append(report.reportId);
        final String string = sb.toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", string, (Throwable)null);
        }

        // This uses the monotonic elapsedRealtime clock, so wall-clock changes cannot shift the
        // two-second startup window.
        boolean startedRecently = false;
        if (SystemClock.elapsedRealtime() - startedAt < 2000L) {
            startedRecently = true;
        }

        final EventPriority highest = EventPriority.HIGHEST;
        final TransportEvent event = new TransportEvent(report.payload, highest);

        final ReportSendCallback sendCallback = new ReportSendCallback(this, callback, startedRecently, report);
        transport.send(event, sendCallback);
    }
}
