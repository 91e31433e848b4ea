package firefighting.jobs

/**
 * The defaults describe an empty snapshot at generation zero.
 */
data class AffectedProductLoadSnapshot(
    val generation: Int = 0,
    val states: Map<Any?, Any?> = emptyMap(),
    val freshIds: Set<Any?> = emptySet(),
    val jobs: Map<Any?, Any?> = emptyMap(),
)
