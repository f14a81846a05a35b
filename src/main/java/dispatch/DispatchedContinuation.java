package dispatch;

import f5.B_2;
import f5.J_2;
import f5.S_2;
import f5.t0_2;
import dispatch.a_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Wraps a continuation so resuming goes through the dispatcher or, when that is not required, runs
 * inline on the thread's event loop.
 */
public final class DispatchedContinuation extends J_2 implements O4.d_2, M4.d_2 {
   public static final AtomicReferenceFieldUpdater<DispatchedContinuation, Object> REUSABLE_UPDATER;
   public final f5.y_2 dispatcher;
   public final M4.d_2 continuation;
   public Object takenState;
   public final Object countOrElement;
   private volatile Object _reusableCancellableContinuation;

   static {
      REUSABLE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation");
   }

   public DispatchedContinuation(f5.y_2 dispatcher, O4.c_2 continuation) {
      super(-1);
      this.dispatcher = dispatcher;
      this.continuation = continuation;
      this.takenState = a_2.c;
      this.countOrElement = a_2.k(continuation.l());
   }

   @Override
   public final void b(Object cause, CancellationException exception) {
      if (cause instanceof f5.u_2) {
         ((f5.u_2)cause).b.j(exception);
      }
   }

   @Override
   public final M4.d_2 c() {
      return this;
   }

   @Override
   public final Object g() {
      // Hands the stored state out once and resets it to a_2.c, so a second read cannot return the
      // same state.
      Object state = this.takenState;
      this.takenState = a_2.c;
      return state;
   }

   @Override
   public final O4.d_2 i() {
      M4.d_2 continuation = this.continuation;
      // Returns null when the wrapped continuation is not an O4.d_2.
      return continuation instanceof O4.d_2 ? (O4.d_2)continuation : null;
   }

   @Override
   public final M4.i l() {
      return this.continuation.l();
   }

   @Override
   public final void q(Object result) {
      M4.d_2 continuation = this.continuation;
      M4.i context = continuation.l();
      // A failed result is stored as an f5.t_2 holding the exception. A successful one is stored
      // as is.
      Throwable exception = I4.g_2.a(result);
      Object state;
      if (exception == null) {
         state = result;
      } else {
         state = new f5.t_2(exception, false);
      }

      f5.y_2 dispatcher = this.dispatcher;
      if (dispatcher.q()) {
         // State must be stored before dispatching, because the dispatched run reads it back
         // through g().
         this.takenState = state;
         this.r = 0;
         dispatcher.o(context, this);
      } else {
         S_2 eventLoop = t0_2.a();
         // If y() holds, queue on the event loop instead of resuming inline.
         if (eventLoop.y()) {
            this.takenState = state;
            this.r = 0;
            eventLoop.u(this);
         } else {
            // Resume inline on the current event loop, then drain it
            eventLoop.w(true);

            try {
               M4.i runContext = continuation.l();
               // The context element is swapped in for the resume and restored in finally, even
               // when the resume throws.
               Object oldValue = a_2.l(runContext, this.countOrElement);

               try {
                  continuation.q(result);
               } finally {
                  a_2.g(runContext, oldValue);
               }

               // After resuming inline, keep running queued loop tasks until B() reports none
               // left.
               do {
               } while(eventLoop.B());
            } catch (Throwable failure) {
               // Failures go to f(). If f() throws as well, the loop is released with t(true)
               // before rethrowing.
               try {
                  this.f(failure, null);
               } catch (Throwable fatal) {
                  eventLoop.t(true);
                  throw fatal;
               }
            }

            // Pairs with w(true) above, so every exit path releases the loop exactly once.
            eventLoop.t(true);
         }
      }
   }

   @Override
   public final String toString() {
      return "DispatchedContinuation[" + this.dispatcher + ", " + B_2.r(this.continuation) + ']';
   }
}
