package app.navigation.types

/**
 * Kind 0 updates whether the back callback is enabled and returns Unit. Every other kind returns a
 * new NavInflater built from the owner's context and navigator provider.
 */
class DeferredNavAction(
    private val owner: NavRequestContext,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Back handling is enabled only when more than one non-graph entry is on the stack
                val shouldEnable = with(owner) {
                    backPressEnabled && controller.backQueue.count { it.destination !is NavGraph } > 1
                }

                owner.onBackPressedCallback.isEnabled = shouldEnable
            }

            else -> NavInflater(owner.context, owner.controller.navigatorProvider)
        }
    }
}
