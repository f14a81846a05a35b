/*
 * invoke copies the address and the map into a fresh instance and runs invokeSuspend on it
 * directly. That body never suspends and always returns a Boolean, so the caller gets the result
 * without a resume.
 */
package app.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;

/**
 * Combines the mail address with the status map into a single Boolean.
 */
public final class MissingMailAddressFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String address;
    public Map enabledStates;

    /**
     * i is the arity given to SuspendLambda; invoke always passes 3.
     */
    public MissingMailAddressFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call gets a fresh instance with arity 3, holding that call's address and map.
        MissingMailAddressFunction missingMailAddressFunction = new MissingMailAddressFunction(3, (Continuation) obj3);
        missingMailAddressFunction.address = (String) obj;
        missingMailAddressFunction.enabledStates = (Map) obj2;
        return missingMailAddressFunction.invokeSuspend(Unit.INSTANCE);
    }

    // True when no address is set while at least one status is enabled
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed Result; invoke always passes Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        String address = this.address;
        Map map = this.enabledStates;
        // A null address throws here instead of counting as empty.
        Intrinsics.checkNotNull(address);
        // The map is read only when the address is empty, so a non-empty address returns false
        // even when the map is null.
        if (address.length() == 0) {
            Intrinsics.checkNotNull(map);
            // An empty map gives false. An empty address with {ONLINE=false, ERROR=true} gives
            // true, and any non-empty address gives false.
            if (!map.isEmpty()) {
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    // A null value throws NullPointerException on unboxing.
                    if ((Boolean) ((Map.Entry) iterator.next()).getValue()) {
                        // The first enabled status is enough, and the rest of the map is not read.
                        return Boolean.valueOf(true);
                    }
                }
                return Boolean.valueOf(false);
            }
        }
        return Boolean.valueOf(false);
    }
}
