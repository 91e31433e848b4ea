/*
 * Emergency-room load record: a generation number, per-key states and two separate per-key job
 * maps, with no fresh-key set.
 */
package firefighting.jobs

import app.firefighting.FirefightingEmergencyRoomState
import kotlinx.coroutines.Job

data class EmergencyRoomLoadSnapshot(
    val generation: Int = 0,
    val states: Map<String, FirefightingEmergencyRoomState> = emptyMap(),
    val jobs: Map<String, Job> = emptyMap(),
    val entryJobs: Map<String, Job> = emptyMap(),
)
