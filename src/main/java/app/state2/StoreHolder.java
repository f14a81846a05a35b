package app.state2;

import services.PermissionsService;

import androidx.lifecycle.s0_2;

/**
 * Pairs a store with the PermissionsService passed in.
 */
public final class StoreHolder {
    public final s0_2 store;
    public final PermissionsService delegate;

    public StoreHolder(s0_2 store, PermissionsService delegate) {
        this.store = store;
        this.delegate = delegate;
    }
}
