/*
 * Builds, once during class initialization, a list holding a single AndroidDispatcherFactory; if
 * constructing it throws, the error is rethrown as a ServiceConfigurationError and class
 * initialization fails.
 */
package dispatch;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherFactories {
   public static final Collection factories;

   static {
      Iterator iterator;
      try {
         iterator = Arrays.asList(new kotlinx.coroutines.android.AndroidDispatcherFactory())
            .iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }

      factories = (Collection)kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(iterator));
   }
}
