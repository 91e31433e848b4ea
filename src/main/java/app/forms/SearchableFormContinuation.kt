/*
 * Runs one of three actions for a searchable form view model: kind 0 collects app events through a
 * filter collector, kind 1 fetches filters with a Pull query, and other kinds fetch with a
 * positioned query.
 */
package app.forms

import app.data.response.FilterAction
import app.keyed.ViewModelFlowCollector
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

/**
 * Suspend block run with the app's [ServiceLocator]; [kind] selects the action.
 */
class SearchableFormContinuation(
    private val model: FormSearchableViewModel,
    private val kind: Int
) {
    suspend fun run(app: ServiceLocator) {
        when (kind) {
            0 -> {
                // collect suspends until the event flow completes or the coroutine is cancelled.
                app.eventBus.events.collect(FilterFlowCollector(ViewModelFlowCollector(model, 16), 6))
            }
            1 -> {
                val query = ListQuery(filterType = FilterAction.Pull)
                model.fetchFilters(app, query)
            }
            else -> {
                val query = ListQuery()
                // With no items this passes count 0 and a null last id.
                query.update(
                    model.currentItems.size,
                    null,
                    (model.currentItems.lastOrNull() as Identifiable?)?.getId())
                model.fetchFilters(app, query)
            }
        }
    }
}
