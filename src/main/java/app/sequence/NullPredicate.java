/*
 * A shared one-argument function that returns Boolean true exactly when its argument is null, used
 * as the predicate for null filtering.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NullPredicate extends Lambda implements Function1 {
    public static final NullPredicate INSTANCE = new NullPredicate(1);

    @Override
    public final Object invoke(Object value) {
        return value == null;
    }

    public NullPredicate(int arity) {
        super(arity);
    }
}
