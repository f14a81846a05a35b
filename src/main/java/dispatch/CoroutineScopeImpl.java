/*
 * A CoroutineScope that only holds the context it was built with; nothing here starts, cancels or
 * changes coroutines.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Carries a fixed context, which getCoroutineContext() returns unchanged.
 */
public final class CoroutineScopeImpl implements CoroutineScope {
   public final CoroutineContext context;

   public CoroutineScopeImpl(CoroutineContext context) {
      this.context = context;
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public final String toString() {
      // Output reads CoroutineScope(coroutineContext=...) with the context's own toString inside.
      return "CoroutineScope(coroutineContext=" + this.getCoroutineContext() + ')';
   }
}
