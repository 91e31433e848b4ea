/*
 * Same shape for analysis loading: a generation number, per-key analysis states, fresh keys and
 * per-key coroutine jobs.
 */
package firefighting.jobs

import app.firefighting.FirefightingAnalysisState
import kotlinx.coroutines.Job

data class AnalysisLoadSnapshot(
    val generation: Int = 0,
    val states: Map<String, FirefightingAnalysisState> = emptyMap(),
    val freshIds: Set<String> = emptySet(),
    val jobs: Map<String, Job> = emptyMap(),
)
