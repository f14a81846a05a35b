/*
 * Static helpers that turn an iterator into a one-shot sequence, build a sequence from a nullable
 * start value, and copy a sequence into a list.
 */
package app.sequence;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequencesKt extends SequenceBase {
    public static Sequence asSequence(Iterator iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        // The lambda returns the same iterator on every call, so the wrapper limits it to a single
        // iteration; a second iterator call on it throws IllegalStateException.
        Sequence sequence = () -> iterator;
        // Avoids wrapping a sequence that is already a ConstrainedOnceSequence.
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(sequence) : sequence;
    }

    public static Sequence sequenceOfNullable(Object value, Function1 transform) {
        // A null value gives the empty sequence and transform is never used; otherwise value is
        // captured in a supplier that becomes the source of a kind-3 TransformSequence.
        return value == null ? EmptySequence.INSTANCE : new TransformSequence(3, transform, (Function0) () -> value);
    }

    public static List toList(Sequence sequence) {
        ArrayList list = new ArrayList<>();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object value = iterator.next();
            list.add(value);
        }
        // The loop drains the whole sequence, so it never returns for an endless one.
        return CollectionsKt.toList(list);
    }
}
