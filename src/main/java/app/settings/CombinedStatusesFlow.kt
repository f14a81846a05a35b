/*
 * Each collect hands the source flows and the collector to a new CombiningFlow, which does the
 * combining.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** True while no status is selected in any of the maps the flows hold (push, mail). */
class CombinedStatusesFlow(private val flows: Array<Flow<Map<*, *>>>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) = CombiningFlow()(flows, collector)
}
