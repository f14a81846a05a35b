package app.sequence;

import app.source.SourceSequence;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

/**
 * Lets a Sequence be used where an Iterable is expected. Each iterator() call asks the source for
 * a new iterator.
 */
public final class IterableSequence implements Iterable, KMappedMarker {
    public final Sequence source;

    public IterableSequence(SourceSequence source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return source.iterator();
    }
}
