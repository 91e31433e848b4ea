/*
 * Runs DelayedEnqueue for one balloon and variant through CommonUtils.dispatchSuspend, passing
 * null.
 */
package app.compose.ext

import app.helpers.CommonUtils

class DelayedEnqueueRunner(
    private val state: BalloonStateContainer,
    private val variant: Int
) {
    suspend fun run() = CommonUtils.dispatchSuspend(null) {
        DelayedEnqueue(state, variant).run()
    }
}
