/*
 * Runs ScopedFlowAction case 0 through CommonUtils.dispatchSuspend, so enabled chooses clearLocked
 * over refreshLocked.
 */
package app.tasks2

import app.helpers.CommonUtils
import kotlinx.coroutines.CoroutineScope

class LaunchWrapper(private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.dispatchSuspend(null, ScopedFlowAction(enabled, 0))
    }
}
