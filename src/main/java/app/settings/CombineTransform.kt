/*
 * Reduces the latest values of several flows into one emission; the class holds no state.
 */
package app.settings

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet
import kotlinx.coroutines.flow.FlowCollector

internal class CombineTransform {

	suspend operator fun invoke(flow: FlowCollector<Boolean>, arrays: Array<Map<*, *>>) {
		// Emits true only when no map holds a value equal to true. With no maps it emits true.
		val default = arrays.any {
			it.values.any { v -> v == true }
		}

		flow.emit(!default)
	}

	/**
	 * For example, [ConstraintsMet, a not-met state] emits that not-met state, and the first
	 * not-met entry wins over any later ones.
	 */
	suspend operator fun invoke(flow: FlowCollector<ConstraintsState>, arrays: Array<ConstraintsState>) {
		// With no match, or an empty array, ConstraintsMet is emitted.
		val theme = arrays.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet
		flow.emit(theme)
	}
}
