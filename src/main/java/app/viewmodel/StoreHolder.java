package app.viewmodel;

import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Pairs a store with the saved-state registry owner passed in.
 */
public final class StoreHolder {
    public final ViewModelStore store;
    public final SavedStateRegistryOwner delegate;

    public StoreHolder(ViewModelStore store, SavedStateRegistryOwner delegate) {
        this.store = store;
        this.delegate = delegate;
    }
}
