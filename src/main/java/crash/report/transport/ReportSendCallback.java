package crash.report.transport;

import app.init.ReporterTask;

import reports.QueuedReport;
import reports.ServerListViewModel;

import tasks.CompletionSource;

import transport.ScheduleCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ReportSendCallback implements ScheduleCallback {
    public final CrashReportRateLimiter reporter;
    public final CompletionSource callback;
    public final boolean wasRecent;
    public final QueuedReport report;

    public ReportSendCallback(CrashReportRateLimiter reporter, CompletionSource callback, boolean wasRecent, QueuedReport report) {
        this.reporter = reporter;
        this.callback = callback;
        this.wasRecent = wasRecent;
        this.report = report;
    }

    @Override
    public final void onComplete(final Exception exc) {
        final CrashReportRateLimiter reporter = this.reporter;
        final CompletionSource callback = this.callback;
        if (exc != null) {
            callback.setException(exc);
            return;
        }
        final boolean wasRecent = this.wasRecent;
        final QueuedReport report = this.report;
        // A report sent within two seconds of the limiter's creation holds back its result until
        // the latch is released or two seconds pass, whichever comes first.
        if (wasRecent) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new ReporterTask(reporter, 10, latch)).start();
            TimeUnit unit = TimeUnit.SECONDS;
            ExecutorService executor = ServerListViewModel.executor;
            // Wait up to two seconds for the task, ignoring interrupts and restoring the flag afterwards
            boolean interrupted = false;
            try {
                long remainingNanos = unit.toNanos(2L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        // The remainder is recomputed from the fixed deadline, so repeated
                        // interrupts never stretch the total wait past two seconds. A remainder of
                        // zero or less makes await return at once.
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Reached after a timeout as well as after the latch opens.
        callback.setResult(report);
    }
}
