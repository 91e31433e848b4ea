/*
 * Picks one startup step by case: most cases hand a numbered action object to
 * CommonUtils.dispatchSuspend with a null first argument, cases 9 and 10 run StartupJobs on Main
 * or IO, case 3 sleeps, and case 13 awaits a snapshot flow.
 */
package app.tasks2

import app.aboutapp.ActionsCoroutine
import app.aboutapp.ActionsSuspendLambda
import app.ui.actions.ActionSuspendLambda
import androidx.compose.runtime.snapshotFlow
import app.helpers.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import screen.ScreenPredicate
import app.ui.AppContext

/**
 * Suspend block whose work is chosen by [caseIndex].
 */
class StartupTasks(private val caseIndex: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> CommonUtils.dispatchSuspend(null, ActionsCoroutine(1))

            1 -> CommonUtils.dispatchSuspend(null, ActionsCoroutine(2))

            2 -> CommonUtils.dispatchSuspend(null, ActionsCoroutine(3))
            3 -> {
                // A 3000 ms pause; the caller resumes only after it elapses, and nothing is
                // dispatched.
                delay(3000)
            }

            4 -> CommonUtils.dispatchSuspend(null, ActionsCoroutine(7))

            5 -> CommonUtils.dispatchSuspend(null, ActionsSuspendLambda(16))

            6 -> CommonUtils.dispatchSuspend(null, StartupJobs(4))
            7 -> CommonUtils.dispatchSuspend(null, StartupJobs(5))

            8 -> CommonUtils.dispatchSuspend(null, StartupJobs(6))

            // withContext suspends until the StartupJobs block finishes on the chosen dispatcher;
            // its result is dropped at the final return.
            9 -> withContext(Dispatchers.Main, StartupJobs(8))
            10 -> withContext(Dispatchers.IO, StartupJobs(9))
            11 -> CommonUtils.dispatchSuspend(null, ActionSuspendLambda(4))
            12 -> CommonUtils.dispatchSuspend(null, ActionSuspendLambda(5))
            13 -> {
                // With no current activity there is no state to observe, so the block returns null
                // rather than Unit.
                val curActivity = AppContext.activity ?: return null

                // Waits for the first activity state the predicate accepts and returns it
                return snapshotFlow(ActivityStateSource(curActivity, 1))
                    .first(ScreenPredicate(2))
            }

            else -> CommonUtils.dispatchSuspend(null, ActionSuspendLambda(12))
        }
        // Every case except 13 reaches this line, so callers receive Unit.
        return Unit
    }
}
