/*
 * Variant 0 initializes CallerIdManager only when call screening is available; any other variant
 * runs that variant-0 check through runInScope.
 */
package app.ui

class ReconnectLoop(
    private val variant: Int,
    private val callerId: CallerIdManager,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                if (callerId.isCallScreeningAvailable()) {
                    CallerIdManager.initialize(callerId)
                }
            }

            else -> {
                val task = ReconnectLoop(0, callerId)
                callerId.runInScope(null) { task.run() }
            }
        }
    }
}
