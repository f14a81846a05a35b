/*
 * Lazily pulls elements from the source of a TransformSequence and passes on only those its
 * predicate selects, working one element ahead. hasNext and next share state and nextValue:
 * whichever runs while state is -1 computes the next element, and next hands it out and resets
 * state to -1 so the following call fetches again. The constructor that ran fixes the mode, and
 * the mode picks which compute method is used. The predicate must return a Boolean for every
 * element.
 */
package app.sequence;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Mode 0 yields the elements for which the predicate is false; mode 1 yields elements
 * while the predicate holds and stops at the first one for which it does not.
 */
public final class FilteringIterator implements Iterator, KMappedMarker {
    /**
     * Holds the element found by a compute step until next returns it; next then clears it so no
     * returned element stays referenced here.
     */
    public Object nextValue;
    public final int mode;
    public final Sequence sequence;
    public final Iterator iterator;
    // -1: not computed yet, 0: no more elements, 1: nextValue is ready
    public int state;

    public FilteringIterator(TransformSequence sequence) {
        mode = 0;
        this.sequence = sequence;
        // The source is cast to Sequence and its iterator taken once, at construction; a source of
        // another type fails here with ClassCastException.
        iterator = ((Sequence) sequence.source).iterator();
        state = -1;
    }

    /**
     * Skips elements the predicate accepts and stops at the first rejected one, storing it with
     * state 1; if the source runs out first, state becomes 0. Example with the null test over
     * [null, "a"]: null is skipped and "a" is stored.
     */
    public void computeNextNonMatching() {
        int result;
        while (true) {
            Iterator iterator = this.iterator;
            if (!iterator.hasNext()) {
                result = 0;
                break;
            }
            Object value = iterator.next();
            TransformSequence transformSequence = (TransformSequence) this.sequence;
            boolean booleanValue = (Boolean) transformSequence.transform.invoke(value);
            transformSequence.getClass();
            if (!booleanValue) {
                nextValue = value;
                result = 1;
                break;
            }
        }
        state = result;
    }

    /**
     * Reads at most one element: state becomes 1 with that element if the predicate accepts it,
     * else 0, which also covers an exhausted source. Once state is 0 no compute method runs again,
     * so the first rejected element ends iteration even if later ones would match.
     */
    public void computeNextWhileMatching() {
        Iterator iterator = this.iterator;
        if (iterator.hasNext()) {
            Object value = iterator.next();
            if ((Boolean) ((TransformSequence) sequence).transform.invoke(value)) {
                state = 1;
                nextValue = value;
                return;
            }
        }
        state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // Repeated hasNext calls are harmless, because an element is computed only while
                // state is -1.
                if (state == -1) {
                    computeNextNonMatching();
                }
                return state == 1;
            default:
                if (state == -1) {
                    computeNextWhileMatching();
                }
                return state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                {
                    if (state == -1) {
                        computeNextNonMatching();
                    }
                    // Reached for an exhausted source and, in mode 1, after the first rejected
                    // element.
                    if (state == 0) {
                        throw new NoSuchElementException();
                    }
                    Object value = this.nextValue;
                    this.nextValue = null;
                    state = -1;
                    return value;
                }
            default:
                {
                    if (state == -1) {
                        computeNextWhileMatching();
                    }
                    if (state == 0) {
                        throw new NoSuchElementException();
                    }
                    Object value = this.nextValue;
                    this.nextValue = null;
                    state = -1;
                    return value;
                }
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * The byte argument only selects mode 1; its value is never read.
     */
    public FilteringIterator(TransformSequence sequence, byte marker) {
        mode = 1;
        this.sequence = sequence;
        iterator = ((Sequence) sequence.source).iterator();
        state = -1;
    }
}
