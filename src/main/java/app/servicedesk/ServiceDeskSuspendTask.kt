/*
 * Picks one of eight suspending jobs for a ServiceDeskViewModel by case. Cases 0, 1 and 4 to 6
 * each run one load through runWithState, case 2 searches on query edits, case 3 collects
 * isLoading, and the last case resets loading and the query.
 */
package app.servicedesk

import actions.DeskAction
import actions.DeskPolicyAction
import app.navigation.types.AlertConfig
import flows.LoadingCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import mapping.ResultMapper
import analysis.AlertLevel
import scopes.runInScope
import app.sheets.LoadingState
import util.QueryMapper
import viewmodels.servicedesk.ServiceDeskViewModel
import work.ServiceSearchTask

@Suppress("KotlinConstantConditions")
class ServiceDeskSuspendTask(private val vm: ServiceDeskViewModel, private val case: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (case) {
            0 -> vm.runWithState(load = ServiceDeskLoadTask(vm, null, 0))
            1 -> vm.runWithState(load = ServiceDeskLoadTask(vm, null, 1))
            // drop(1) skips the first emitted searchQuery value, so only later edits reach
            // searchServices.
            2 -> vm.searchServices(
                vm.searchQuery.drop(1),
                QueryMapper(3),
                AlertConfig(7).apply { level = AlertLevel.Toast },
                300L,
                ResultMapper(20),
                ServiceSearchTask(vm, null, 8),
            )

            // collectLatest cancels the running collector call when a newer isLoading value
            // arrives.
            3 -> vm.isLoading.drop(1).collectLatest(LoadingCollector(vm, null, 13))

            4 -> vm.runWithState(load = DeskPolicyAction(2, 15, null))

            5 -> vm.runWithState(load = DeskAction(2, 23, null))

            6 -> vm.runWithState(load = DeskAction(2, 24, null))

            else -> if (vm.state.value !is LoadingState) {
                vm.isLoading.value = false
                vm.searchQuery.value = ""
            } else {
                // While state is a LoadingState, DeskAction runs through runInScope instead of the
                // reset.
                runInScope(null, DeskAction(2, 28, null))
            }
        }
    }
}
