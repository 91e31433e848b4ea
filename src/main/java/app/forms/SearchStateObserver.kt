/*
 * Runs a fresh SearchFieldObserver inside the view model's runWithState, using the ServiceLocator
 * it supplies. run calls observe and runReversed calls observeReversed.
 */
package app.forms

import analysis.NavigationRoute
import viewmodels.forms.FormSearchableViewModel

class SearchStateObserver(
    private val viewModel: FormSearchableViewModel,
    private val searchState: NavigationRoute
) {

     suspend fun run() {
        viewModel.runWithState {
            SearchFieldObserver(viewModel, searchState).observe(it)
        }

    }
     suspend fun runReversed() {
        viewModel.runWithState {
            SearchFieldObserver(viewModel, searchState).observeReversed(it)
        }

    }
}
