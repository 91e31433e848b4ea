/*
 * Loads entity data into the view model's state holders from the repository that
 * ServiceLocator.getVeltaLix returns, with one branch per caseIndex. Each branch casts the
 * locator's result to SmartItsmRepository and loads by model.entityId. The default branch loads
 * details first, fills approval from them, starts two follow-up tasks and then refreshes approval.
 */
package veltalix

import repository.SmartItsmRepository
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel
import viewmodels.veltaLix.VeltaLixEntityViewModel

/**
 * Загрузка данных заявки в состояния [VeltaLixEntityViewModel]; ветка выбирается по [caseIndex].
 */
internal class EntityFlowUpdater(
    private val sourceState: ServiceLocator,
    private val model: VeltaLixEntityViewModel,
    private val caseIndex: Int,
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> model.approvalState.value = (sourceState.getVeltaLix() as SmartItsmRepository).container.provide().hints.loadHint(model.entityId)
            1 -> model.entityDetailsState.value = (sourceState.getVeltaLix() as SmartItsmRepository).loadAttachments(model.entityId, "")
            2 -> model.commentsState.value = (sourceState.getVeltaLix() as SmartItsmRepository).loadItemGroups(model.entityId)
            else -> {
                // Details must be assigned before the next line, which reads entityState.value to
                // get the hint.
                model.entityState.value = (sourceState.getVeltaLix() as SmartItsmRepository).loadEntityDetails(model.entityId)
                // Если подсказка ещё не задана, она берётся из загруженных данных заявки
                model.approvalState.value = model.approvalState.value ?: model.entityState.value?.hint
                BaseViewModel.launchTask(model, EntityViewModelAction(model, null, 5))
                BaseViewModel.launchTask(model, EntityViewModelAction(model, null, 6))
                model.refreshApproval()
            }
        }
    }
}
