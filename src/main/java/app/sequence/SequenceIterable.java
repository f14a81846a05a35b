/*
 * Adapts a Kotlin Sequence to java.lang.Iterable so that for-each loops and Iterable APIs can walk
 * it.
 */
package app.sequence;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import java.util.Iterator;

/**
 * Lets a Sequence be used where an Iterable is expected. Each iterator() call asks the source for
 * a new iterator.
 */
public final class SequenceIterable implements Iterable, KMappedMarker {
    public final Sequence source;

    public SequenceIterable(Sequence source) {
        this.source = source;
    }

    /**
     * If the source can be iterated only once, this wrapper allows only one pass as well.
     */
    @Override
    public final Iterator iterator() {
        return source.iterator();
    }
}
