/*
 * Tells whether every server update in a map has finished loading. It is a Kotlin lambda object
 * with arity 1, used through the shared INSTANCE.
 */
package ui.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.server.ServerUpdate;

// True when no entry of the map is still loading.
public final class NoneLoadingPredicate extends Lambda implements Function1 {

    /**
     * Shared stateless instance. The arity of 1 matches the single map argument.
     */
    public static final NoneLoadingPredicate INSTANCE = new NoneLoadingPredicate(1);

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to HashMap, so any other Map type throws ClassCastException here,
        // before the null check below.
        Map map = (HashMap) obj;
        // A null argument throws here instead of being treated as an empty map.
        Intrinsics.checkNotNull(map);
        boolean noneLoading = true;
        // An empty map counts as nothing loading and yields true. The scan stops at the first
        // loading entry.
        if (!map.isEmpty()) {
            Iterator it = map.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Each value must be a ServerUpdate. Example: with values whose isLoading flags
                // are false and true, the scan stops at the true one and the result is false.
                if (((ServerUpdate) ((Map.Entry) it.next()).getValue()).isLoading) {
                    noneLoading = false;
                    break;
                }
            }
        }
        // The result is boxed because Function1 returns an Object.
        return Boolean.valueOf(noneLoading);
    }

    public NoneLoadingPredicate(int arity) {
        super(arity);
    }
}
