/*
 * Runs one of two suspending actions for an ApprovalsBottomSheetViewModel, chosen by caseIndex.
 * Case 0 collects the approvals service state into a ViewModelFlowCollector. Any other case groups
 * the model's options by name and emits that list once.
 */
package app.keyed

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ServiceLocator
import viewmodels.approvals.ApprovalsBottomSheetViewModel

class ApprovalGroupingLambda(
    val model: ApprovalsBottomSheetViewModel,
    val caseIndex: Int
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> invokeApprovals(arg as ServiceLocator)
        else -> groupOptions(arg as FlowCollector<List<ApprovalSubAction>>)
    }

    /**
     * Declared to return Nothing, so the collect call never returns normally and this ends only by
     * cancellation or an exception.
     */
    suspend fun invokeApprovals(serviceLocator: ServiceLocator): Nothing {
        serviceLocator.approvalsService.state.collect(ViewModelFlowCollector(model, 1))
    }

    suspend fun groupOptions(collector: FlowCollector<List<ApprovalSubAction>>) {
        // groupBy keeps names in first-seen order, so the emitted groups follow the order of the
        // options.
        val grouped = model.options.groupBy { it.name }.map { ApprovalSubAction(it.key, it.value) }
        collector.emit(grouped)
    }
}
