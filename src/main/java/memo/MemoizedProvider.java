package memo;

import provider.Provider;

/**
 * A memoizing wrapper around a Provider.
 */
public final class MemoizedProvider implements Provider {
    public static final Object UNSET_SENTINEL = new Object();
    public volatile Provider delegate;
    public volatile Object cachedValue;

    @Override
    public final Object get() {
        Object result = this.cachedValue;
        // Only the sentinel means unset; any other cached value, null included, is returned
        // without taking the lock.
        if (result == UNSET_SENTINEL) {
            synchronized (this) {
                result = this.cachedValue;
                if (result == UNSET_SENTINEL) {
                    result = this.delegate.get();
                    
                    // The lock is reentrant, so delegate.get() may have called back into get() and
                    // stored a value; a different result then means a cycle.
                    Object currentValue = this.cachedValue;
                    if (currentValue != UNSET_SENTINEL && currentValue != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + currentValue + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    
                    this.cachedValue = result;
                    // The delegate is dropped once a value is cached, since it is not needed
                    // again.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
