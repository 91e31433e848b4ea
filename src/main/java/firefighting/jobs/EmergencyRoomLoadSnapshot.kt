package firefighting.jobs

/**
 * An empty snapshot at generation zero, with no entry jobs.
 */
data class EmergencyRoomLoadSnapshot(
    val generation: Int = 0,
    val states: Map<Any?, Any?> = emptyMap(),
    val jobs: Map<Any?, Any?> = emptyMap(),
    val entryJobs: Map<Any?, Any?> = emptyMap(),
)
