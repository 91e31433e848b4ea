/*
 * Immutable record grouping a generation number with per-key incident states, fresh key ids and
 * running jobs.
 */
package firefighting.jobs

import app.firefighting.FirefightingIncidentsState
import kotlinx.coroutines.Job

/**
 * Defaults give generation 0 and empty states, ids and jobs.
 */
data class IncidentLoadSnapshot(
    val generation: Int = 0,
    val states: Map<String, FirefightingIncidentsState> = emptyMap(),
    val freshIds: Set<String> = emptySet(),
    val jobs: Map<String, Job> = emptyMap()
)
