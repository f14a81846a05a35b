package app.viewmodel;

import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Pairs a store with the saved-state registry owner passed in.
 */
public final class StoreHolder {
    public final ViewModelStore store;
    public final SavedStateRegistryOwner registryOwner;

    public StoreHolder(ViewModelStore store, SavedStateRegistryOwner registryOwner) {
        this.store = store;
        this.registryOwner = registryOwner;
    }
}
