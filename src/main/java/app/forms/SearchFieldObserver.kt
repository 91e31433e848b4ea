/*
 * Collects every event on the service locator's event bus through a FilterFlowCollector around a
 * SearchableSectionLambda. observe and observeReversed differ only in the order of the lambda's
 * two arguments and the number passed to the collector. Each suspends while the bus is collected.
 */
package app.forms

import analysis.NavigationRoute
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class SearchFieldObserver(
    private val viewModel: FormSearchableViewModel,
    private val searchState: NavigationRoute
) {


    suspend fun observe(app : ServiceLocator) {
        app.getEventBus().events
            .collect(
                FilterFlowCollector(SearchableSectionLambda(searchState, viewModel), 4)
            ) // can throw or cancel
    }

    suspend fun observeReversed(app : ServiceLocator) {
        app.getEventBus().events
            .collect(
                FilterFlowCollector(SearchableSectionLambda(viewModel, searchState), 5)
            ) // can throw or cancel
    }

}
