/*
 * Runs one of two paths on a ServiceLocator: case 0 acts on its environment as an AppViewModel,
 * and any other case goes to AuthScreen.process with preferred.
 */
package app.tasks2

import auth.AuthScreen
import app.ui.AppViewModel
import unnamed.ServiceLocator

class ScopedFlowAction(private val preferred: Boolean, private val caseIndex: Int) : suspend (ServiceLocator) -> Unit {
    override suspend fun invoke(target: ServiceLocator) {
        when (caseIndex) {
            0 -> {
                if (preferred) {
                    // Both calls cast the environment, so a non-AppViewModel environment throws
                    // ClassCastException.
                    AppViewModel.clearLocked(target.getEnvironment() as AppViewModel)
                } else {
                    AppViewModel.refreshLocked(target.getEnvironment() as AppViewModel)
                }
            }

            else -> AuthScreen.process(target, preferred)
        }
    }
}
