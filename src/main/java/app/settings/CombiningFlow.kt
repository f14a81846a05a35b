/*
 * Runs flow combinators and sends their results to a collector. Two overloads combine several
 * flows and pass each snapshot through CombineTransform; the third builds a flow from a block.
 */
package app.settings

import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow

internal class CombiningFlow {

	suspend operator fun invoke(flows: Array<Flow<Map<*, *>>>, f: FlowCollector<Boolean>) {
		combineTransform<Map<*, *>, Boolean>(*flows) { a -> CombineTransform().invoke(this, a) }.collect(f)
	}

	suspend operator fun <T> invoke(collector: FlowCollector<T>, f: suspend FlowCollector<T>.() -> Unit) {
		flow(f).collect(collector)
	}

	/**
	 * Both array overloads erase to the same JVM signature, so this one needs its own JVM name.
	 */
	@JvmName("invokeStates")
	suspend operator fun invoke(flows: Array<Flow<ConstraintsState>>, f: FlowCollector<ConstraintsState>) {
		combineTransform<ConstraintsState, ConstraintsState>(*flows) { it -> CombineTransform().invoke(this, it) }.collect(f)
	}
}
