/*
 * Immutable load record: a generation number, per-key affected-product states, fresh keys and each
 * key's coroutine job.
 */
package firefighting.jobs

import app.firefighting.FirefightingAffectedProductsState
import kotlinx.coroutines.Job

data class AffectedProductLoadSnapshot(
    val generation: Int = 0,
    val states: Map<String, FirefightingAffectedProductsState> = emptyMap(),
    val freshIds: Set<String> = emptySet(),
    val jobs: Map<String, Job> = emptyMap(),
)
