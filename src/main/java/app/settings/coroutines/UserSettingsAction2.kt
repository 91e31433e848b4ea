/*
 * Dispatches UserSettingsViewModel actions by caseIndex, and every branch hands one block to
 * model.runTask. Cases 0 and 7 run UserSettingsCollector with the task's receiver, and the other
 * indexes pass prebuilt lambda objects.
 */
package app.settings.coroutines

import app.aboutapp.ActionsCoroutine
import app.ui.actions.ActionSuspendLambda
import viewmodels.userSettings.UserSettingsViewModel

// Actions of UserSettingsViewModel, picked by caseIndex; case 6 returns the result of its task.
class UserSettingsAction2(
    private val model: UserSettingsViewModel,
    private val caseIndex: Int,
) {
    suspend fun run(): Any? {
        when (caseIndex) {
            0 -> model.runTask {
                UserSettingsCollector(model = model, caseIndex = 0).run(receiver = this)
            }
            1 -> model.runTask(block = ActionSuspendLambda(2, 6, null))
            2 -> model.runTask(block = ActionSuspendLambda(2, 7, null))
            3 -> model.runTask(block = ActionSuspendLambda(2, 8, null))
            4 -> model.runTask(block = ActionSuspendLambda(2, 9, null))
            5 -> model.runTask(block = ActionSuspendLambda(2, 10, null))
            // Only this branch returns the task's value. Every other index, including negative or
            // out-of-range ones that fall to else, ends at the Unit below.
            6 -> return model.runTask(block = ActionsCoroutine(2, 21, null))
            7 -> model.runTask {
                UserSettingsCollector(model = model, caseIndex = 1).run(receiver = this)
            }
            else -> model.runTask(block = ActionSuspendLambda(2, 11, null))
        }
        return Unit
    }
}
