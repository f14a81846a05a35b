package app.serveredit;

import androidx.lifecycle.Observer;

/**
 * Observer that hands each change to a function. Two wrappers are equal
 * when they wrap equal functions.
 */
public final class ForwardingObserver implements Observer {
    /**
     * kind is never read here: equals and hashCode use only the function, so wrappers of one
     * function with different kinds compare equal.
     */
    public final int kind;
    public final V4.l_2 function;

    public ForwardingObserver(int kind, V4.l_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // Every change goes to the function as is, null values included.
        function.j(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ForwardingObserver &&
                W4.h_2.a(function, ((ForwardingObserver) other).function);
    }

    @Override
    public int hashCode() {
        return function.hashCode();
    }

    public V4.l_2 getFunction() { return function; }
}
