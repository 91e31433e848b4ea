package app.ui

class PrefetchContinuation(
    val stage: ServiceDeskRepository,
    val variant: Int,
) : suspend (Any?) -> Unit {

    // Variant 0 runs with a ServiceLocator receiver, the other one with a CoroutineScope.
    override suspend fun invoke(receiver: Any?) {
        when (variant) {
            // Any non-zero variant calls prefetchWith with a variant-0 continuation, so the status
            // page configuration loads as its follow-up step.
            0 -> stage.loadStatusPageConfiguration()
            else -> stage.prefetchWith(null, PrefetchContinuation(stage, 0))
        }
    }
}
