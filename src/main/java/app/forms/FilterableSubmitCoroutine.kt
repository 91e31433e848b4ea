/*
 * Runs one of two tasks on the filterable form view model through runWithState, and the mode
 * number picks which one.
 */
package app.forms

import app.navigation.types.AlertConfig
import analysis.AlertLevel
import kotlinx.coroutines.CoroutineScope
import app.obnevex.AppTaskLambda
import viewmodels.forms.FormFilterableViewModel

internal class FilterableSubmitCoroutine(
    private val processor: FormFilterableViewModel,
    private val data: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(param: CoroutineScope) {

        // Any nonzero mode runs an AppTaskLambda built with 5 under a toast-level alert config.
        // Mode 0 runs a ModelFilterLambda built with 1 under runWithState's default config.
        if (data != 0) {
            processor.runWithState(
                AlertConfig().apply {
                    level = AlertLevel.Toast
                }, block = AppTaskLambda(
                    processor, 5
                )
            )
        } else {
            processor.runWithState(
                block = ModelFilterLambda(
                    processor, 1
                )
            )
        }
    }
}
