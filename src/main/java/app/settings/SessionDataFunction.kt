package app.settings

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class SessionDataFunction {

	suspend operator fun invoke(flow: FlowCollector<Boolean>, arrays: Array<Map<*, *>>) {
		// Emits true only when no map holds a value equal to true. With no maps it emits true.
		val default = arrays.any {
			it.values.any { v -> v == true }
		}

		flow.emit(!default)
	}

	suspend operator fun invoke(flow: FlowCollector<X0.c_2>, arrays: Array<X0.c_2>) {
		// With no match, or an empty array, X0.a_2.a is emitted.
		val theme = arrays.firstOrNull { it != X0.a_2.a } ?: X0.a_2.a
		flow.emit(theme)
	}

	suspend operator fun invoke(flow: FlowCollector<d0.b_2>, throwable: Throwable) {
		// The error is logged and a value built with true is emitted instead of rethrowing.
		Log.e("FirebaseSessionsRepo", "Error reading stored session data.", throwable)
		flow.emit(d0.b_2(true))
	}
}
