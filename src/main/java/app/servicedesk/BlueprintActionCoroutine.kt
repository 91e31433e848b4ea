package app.servicedesk

import app.navigation.types.AlertConfig
import blueprint.BlueprintRefreshTask
import kotlinx.coroutines.CoroutineScope
import analysis.AlertLevel
import app.sheets.ScreenStates
import util.BlueprintLoadTask
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel

/**
 * Cases 0 and 2 load, case 1 awaits a dialog result, and every value from 3 up runs the dialog
 * task directly.
 */
@Suppress("KotlinConstantConditions")
class BlueprintActionCoroutine(private val vm: ServiceDeskBlueprintViewModel, private val case: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (case) {
            0 -> vm.runWithState(load = BlueprintRefreshTask(vm, null, 19))

            1 -> vm.awaitResultOf(
                ScreenStates.defaultState,
                AlertConfig(7).apply {
                    level = AlertLevel.Alert
                    // The alert shown while awaiting is set to not closeable.
                    closeable = false
                },
                BlueprintDialogCoroutine(vm, null, 0),
            )

            2 -> vm.runWithState(load = BlueprintLoadTask(vm, null, 4))

            else -> vm.runWithState(load = BlueprintDialogCoroutine(vm, null, 1))
        }
    }
}
