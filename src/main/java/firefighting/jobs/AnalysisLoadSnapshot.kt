package firefighting.jobs

/**
 * The defaults give generation zero with no states, ids or jobs.
 */
data class AnalysisLoadSnapshot(
    val generation: Int = 0,
    val states: Map<Any?, Any?> = emptyMap(),
    val freshIds: Set<Any?> = emptySet(),
    val jobs: Map<Any?, Any?> = emptyMap(),
)
