package dispatch;

import f5.D_2;
import f5.G_2;
import dispatch.l_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Runs at most parallelism blocks on the underlying dispatcher at once. Extra blocks wait in the
 * queue.
 */
public final class LimitedDispatcher extends f5.y_2 implements G_2 {
   public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER;
   public final f5.y_2 dispatcher;
   public final int parallelism;
   public final G_2 delegate;
   public final l_2 queue;
   public final Object lock;
   private volatile int runningWorkers;

   static {
      RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
   }

   public LimitedDispatcher(f5.y_2 dispatcher, int parallelism) {
      this.dispatcher = dispatcher;
      this.parallelism = parallelism;
      // Falls back to D_2.a for delays when the dispatcher does not implement G_2.
      G_2 delay = dispatcher instanceof G_2 ? (G_2)dispatcher : null;
      if (delay == null) {
         delay = D_2.a;
      }

      this.delegate = delay;
      this.queue = new l_2();
      this.lock = new Object();
   }

   @Override
   public final void d(long timeMillis, f5.k_2 continuation) {
      this.delegate.d(timeMillis, continuation);
   }

   @Override
   public final void o(M4.i context, Runnable block) {
      // Enqueue first, so a running worker can pick the block up even when no new slot is acquired
      // here.
      this.queue.a(block);
      int workers = RUNNING_WORKERS_UPDATER.get(this);
      // This unlocked read is only a fast path. tryAcquireWorker rechecks under the lock.
      if (workers < this.parallelism && this.tryAcquireWorker()) {
         Runnable next = this.nextTask();
         // Another worker already drained the queue, and nextTask has released the slot taken
         // here.
         if (next == null) {
            return;
         }

         this.dispatcher.o(this, new W1.n_2(this, 15, next));
      }
   }

   @Override
   public final void p(M4.i context, Runnable block) {
      this.queue.a(block);
      int workers = RUNNING_WORKERS_UPDATER.get(this);
      if (workers < this.parallelism && this.tryAcquireWorker()) {
         Runnable next = this.nextTask();
         if (next == null) {
            return;
         }

         this.dispatcher.p(this, new W1.n_2(this, 15, next));
      }
   }

   // Releases the worker slot when the queue runs empty
   public final Runnable nextTask() {
      while(true) {
         Runnable task = (Runnable)this.queue.d();
         if (task != null) {
            return task;
         }

         synchronized (this.lock) {
            // Releasing the slot and checking the queue under one lock means a task added after
            // the empty poll is either seen here or finds a free slot.
            RUNNING_WORKERS_UPDATER.decrementAndGet(this);
            if (this.queue.c() == 0) {
               return null;
            }

            // A task arrived after the empty poll, so take the slot back and poll again.
            RUNNING_WORKERS_UPDATER.incrementAndGet(this);
         }
      }
   }

   public final boolean tryAcquireWorker() {
      // Check and increment happen together under the lock, so the count never exceeds
      // parallelism.
      synchronized (this.lock) {
         AtomicIntegerFieldUpdater workers = RUNNING_WORKERS_UPDATER;
         if (workers.get(this) < this.parallelism) {
            workers.incrementAndGet(this);
            return true;
         }
      }

      return false;
   }
}
