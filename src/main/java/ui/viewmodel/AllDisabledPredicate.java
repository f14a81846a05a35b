package ui.viewmodel;

import V4.l_2;

import W4.h_2;
import W4.i;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.server.ServerUpdate;

// True when no entry of the map is still loading.
public final class AllDisabledPredicate extends i implements l_2 {

    /**
     * Shared stateless instance. The arity of 1 matches the single map argument.
     */
    public static final AllDisabledPredicate INSTANCE = new AllDisabledPredicate(1);

    @Override
    public final Object j(Object obj) {
        Map map = (HashMap) obj;
        h_2.b(map);
        boolean z = true;
        // An empty map counts as nothing loading and yields true. The scan stops at the first
        // loading entry.
        if (!map.isEmpty()) {
            Iterator it = map.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((ServerUpdate) ((Map.Entry) it.next()).getValue()).isLoading) {
                    z = false;
                    break;
                }
            }
        }
        return Boolean.valueOf(z);
    }

    public AllDisabledPredicate(int arity) {
        super(arity);
    }
}
