package dispatch;

import f5.A_2;

/**
 * Carries a fixed context, which o() returns unchanged.
 */
public final class CoroutineScopeImpl implements A_2 {
   public final M4.i context;

   public CoroutineScopeImpl(M4.i context) {
      this.context = context;
   }

   @Override
   public final M4.i o() {
      return this.context;
   }

   @Override
   public final String toString() {
      return "CoroutineScope(coroutineContext=" + this.o() + ')';
   }
}
