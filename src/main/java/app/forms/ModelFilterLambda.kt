/*
 * Runs one of two suspend tasks against a filterable view model, chosen by kind. Kind 0 fetches
 * filters once with an Appear query. Any other kind folds the model's state2 into ListQuery
 * values, drops nulls, and hands each remaining value to a task via collectLatest, which cancels a
 * still-running task when a newer value arrives.
 */
package app.forms

import app.coroutine.SuspendTaskLambda
import app.data.response.FilterAction
import controls.mts.MultiTaskLambda
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.runningFold
import unnamed.ServiceLocator
import viewmodels.forms.FormFilterableViewModel

class ModelFilterLambda(private val model: FormFilterableViewModel, private val kind: Int) {
    suspend operator fun invoke(serviceLocator: ServiceLocator) {
        when (kind) {
            0 -> {
                model.fetchFilters(serviceLocator, ListQuery(filterType = FilterAction.Appear))
            }
            else -> {
                // Skips the initial state and reacts only to later changes
                val flow = model.state2.runningFold(null as ListQuery?, MultiTaskLambda(3, 8, null))
                    .filterNotNull().drop(1)
                androidx.room.s_2(3, flow, model)
                    .collectLatest(SuspendTaskLambda(model, serviceLocator, null, 17))
            }
        }
    }
}
