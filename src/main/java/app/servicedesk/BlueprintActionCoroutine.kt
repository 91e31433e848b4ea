package app.servicedesk

import app.navigation.types.AlertConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import analysis.AlertLevel
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel

/**
 * Case 0 loads the blueprint (its restriction, its favourite flag), case 1 opens its form once it
 * is loaded, and every value from 2 up opens the form directly.
 */
@Suppress("KotlinConstantConditions")
class BlueprintActionCoroutine(private val vm: ServiceDeskBlueprintViewModel, private val continuation: Any?, private val case: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (case) {
            0 -> vm.runWithState(AlertConfig().apply {
                level = AlertLevel.Alert
                // The alert shown while loading is set to not closeable.
                cancelable = false
            }) { BlueprintDialogCoroutine(vm, 0)(it) }.onFailure { vm.failureFlow.value = it.error }

            1 -> {
                // Waits for the load of case 0: an allowed blueprint sets loadingFlow.
                vm.loadingFlow.first { it }
                vm.runWithState { BlueprintDialogCoroutine(vm, 1)(it) }
            }

            else -> vm.runWithState { BlueprintDialogCoroutine(vm, 1)(it) }
        }
    }
}
