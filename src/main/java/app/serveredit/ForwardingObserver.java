/*
 * Adapts a one-argument function to a LiveData Observer and passes each changed value straight to
 * that function.
 */
package app.serveredit;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that hands each change to a function. Two wrappers are equal
 * when they wrap equal functions.
 */
public final class ForwardingObserver implements Observer {
    public final int kind;
    public final Function1 function;

    public ForwardingObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public boolean equals(Object other) {
        // kind plays no part in equality or in the hash, so wrappers of the same function with
        // different kinds are equal.
        return other instanceof ForwardingObserver &&
                Intrinsics.areEqual(function, ((ForwardingObserver) other).function);
    }

    @Override
    public int hashCode() {
        return function.hashCode();
    }

    public Function1 getFunction() { return function; }
}
