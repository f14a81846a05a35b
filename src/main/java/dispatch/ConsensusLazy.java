/*
 * Lets several threads settle on one value: the first makeDecision result to replace the
 * NO_DECISION marker through the atomic updater wins. Every call to perform then returns that same
 * winner and passes it to afterDecide. makeDecision may run on more than one thread, but only one
 * result is kept.
 */
package dispatch;

import kotlinx.coroutines.internal.AtomicKt;
import kotlinx.coroutines.internal.OpDescriptor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusLazy extends OpDescriptor {
   public static final AtomicReferenceFieldUpdater<ConsensusLazy, Object> updater;
   private volatile Object _consensus;

   static {
      updater = AtomicReferenceFieldUpdater.newUpdater(ConsensusLazy.class, Object.class, "_consensus");
   }

   public ConsensusLazy() {
      this._consensus = AtomicKt.NO_DECISION;
   }

   public abstract void afterDecide(Object value, Object decision);

   // Only the first proposal that wins the CAS becomes the decision
   @Override
   public final Object perform(Object value) {
      Object decision = updater.get(this);
      Object undecided = AtomicKt.NO_DECISION;
      if (decision == undecided) {
         Object proposed = this.makeDecision(value);
         // Re-read after the possibly slow makeDecision, so a decision stored in the meantime is
         // used instead of the local proposal.
         decision = updater.get(this);
         if (decision == undecided) {
            do {
               if (updater.compareAndSet(this, undecided, proposed)) {
                  decision = proposed;
                  this.afterDecide(value, decision);
                  return decision;
               }
            } while (updater.get(this) == undecided);
            decision = updater.get(this);
         }
      }
      this.afterDecide(value, decision);
      return decision;
   }

   public abstract Object makeDecision(Object value);
}
