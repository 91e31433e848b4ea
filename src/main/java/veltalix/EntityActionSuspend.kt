/*
 * Starts one entity action through BaseViewModel.runWithState, choosing the scenario object by
 * caseIndex; each scenario gets entityKey and a fixed numeric argument.
 */
package veltalix

import app.chat.LinkSendLambda
import app.coroutine.ViewModelActionLambda
import observability.ScenarioActionSuspend
import viewmodels.base.BaseViewModel
import viewmodels.veltaLix.VeltaLixEntityViewModel

/**
 * Запуск действия заявки через [BaseViewModel.runWithState]; ветка выбирается по [caseIndex].
 */
internal class EntityActionSuspend(
    private val model: VeltaLixEntityViewModel,
    private val entityKey: String,
    private val caseIndex: Int,
) {
    suspend fun run() {
        when (caseIndex) {
            // Case 0 and every index other than 1 or 2 both use ScenarioActionSuspend, but they
            // pass different numbers, 9 versus 10.
            0 -> BaseViewModel.runWithState(model, scenario = ScenarioActionSuspend(entityKey, null, 9))
            1 -> BaseViewModel.runWithState(model, scenario = LinkSendLambda(entityKey, null, 20))
            2 -> BaseViewModel.runWithState(model, scenario = ViewModelActionLambda(entityKey, model, null, 12))
            else -> BaseViewModel.runWithState(model, scenario = ScenarioActionSuspend(entityKey, null, 10))
        }
    }
}
