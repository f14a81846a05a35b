/*
 * A lazy sequence pairing a source with a one-argument function; each iterator call builds a fresh
 * iterator chosen by kind.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class TransformSequence implements Sequence {
    public final int kind;
    public final Object source;
    public final Function1 transform;

    public TransformSequence(int kind, Function1 transform, Object source) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 drops elements the function accepts, 1 takes elements while it accepts them, 2
        // maps each element, and any other kind, such as the 3 from sequenceOfNullable, gets a
        // GeneratorIterator.
        switch (kind) {
            case 0:
                return new FilteringIterator(this);
            case 1:
                return new FilteringIterator(this, (byte) 0);
            case 2:
                return new MappingIterator(this);
            default:
                return new GeneratorIterator(this);
        }
    }

    /**
     * Kind 0 with NullPredicate means the result yields only the non-null elements of source.
     */
    public TransformSequence(TransformSequence source) {
        kind = 0;
        NullPredicate predicate = NullPredicate.INSTANCE;
        this.source = source;
        transform = predicate;
    }
}
