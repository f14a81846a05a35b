/*
 * Applies the owning TransformSequence's transform to each source element as next reads it;
 * hasNext only asks the source iterator, so nothing is read ahead or cached.
 */
package app.sequence;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class MappingIterator implements Iterator, KMappedMarker {
    public final TransformSequence parent;
    public final Iterator iterator;

    public MappingIterator(TransformSequence parent) {
        this.parent = parent;
        iterator = ((Sequence) parent.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return parent.transform.invoke(iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
