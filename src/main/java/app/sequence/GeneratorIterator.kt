package app.sequence

class GeneratorIterator(
    val generator: TransformSequence,
) : Iterator<Any> {
/**
 * -2: source not yet called; -1: next value still to compute; 0: ended on a null; 1: nextValue
 * holds an element not yet returned.
 */
private var state = -2
private var nextValue: Any? = null

private fun calcNext() {
    nextValue = if (state == -2) {
        (generator.source as () -> Any?)()
    } else {
        val nextFunction = generator.transform as (Any) -> Any?
        val current = nextValue
        current ?: throw NullPointerException()
        nextFunction(current)
    }
    state = if (nextValue == null) 0 else 1
}

override fun hasNext(): Boolean {
    if (state < 0) {
        calcNext()
    }
    return state == 1
}

override fun next(): Any {
    if (state < 0) {
        calcNext()
    }
    if (state == 0) {
        throw NoSuchElementException()
    }
    val result = nextValue as Any
    // nextValue is kept: calcNext derives the following value from it
    // only the state is reset, so that the next call computes a new value
    state = -1
    return result
}

}
