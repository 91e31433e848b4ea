package app.ui

/**
 * Suspend blocks run against [ServiceDeskRepository]: variants 0 and 2 load the
 * service desk configuration and the cached catalog sections, variants 1 and 3
 * run those loads through [ServiceDeskRepository.runInScope].
 */
internal class SuspendBlock(
    private val owner: ServiceDeskRepository,
    private val variant: Int,
) : suspend (Any?) -> Unit {

    /**
     * The scope argument is never read.
     */
    override suspend fun invoke(scope: Any?) {
        when (variant) {
            0 -> {
                owner.loadServiceDeskConfiguration()
            }
            1 -> {
                // Variant 0 runs inside runInScope here, with no alert config.
                val inner = SuspendBlock(owner, 0)
                owner.runInScope(
                    recorder = null,
                    block = inner,
                )
            }
            2 -> {
                owner.loadCatalogSectionsCached()
            }
            else -> {
                // Every variant other than 0, 1 and 2 lands here, not only 3.
                val inner = SuspendBlock(owner, 2)
                owner.runInScope(
                    recorder = null,
                    block = inner,
                )
            }
        }
    }
}
