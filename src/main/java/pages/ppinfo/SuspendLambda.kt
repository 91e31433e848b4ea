package pages.ppinfo

import app.state.CacheContainer

/**
 * Runs [block]; kind 0 yields Unit, any other kind wraps the block's result in a [CacheContainer].
 */
class SuspendLambda(
    val block: suspend () -> Any?,
    val kind: Int,
) {
    /**
     * The block always runs; kind 0 just discards its result.
     */
    suspend fun invokeSuspend(): Any? {
        return when (kind) {
            0 -> kotlin.Unit.also {
                block.invoke()
            }
            else -> CacheContainer(block.invoke())
        }
    }
}
