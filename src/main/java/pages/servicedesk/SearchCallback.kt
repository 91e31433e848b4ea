/*
 * Builds callbacks that forward a click, search activation or query text into the view model.
 */
package pages.servicedesk

import viewmodels.servicedesk.ServiceDeskViewModel

fun SearchCallback(viewModel: ServiceDeskViewModel, type: Int): (String) -> Unit {
    return {
        // Types 0 and 1 both open the detail for the clicked category; any other type does
        // nothing.
        when (type) {
            0 -> viewModel.openDetail(category = it)
            1 -> viewModel.openDetail(category = it)
        }
    }
}

fun SearchActiveCallback(viewModel: ServiceDeskViewModel): (Boolean) -> Unit = {
    viewModel.searchActive.value = it
}

fun SearchQueryCallback(viewModel: ServiceDeskViewModel): (String) -> Unit = {
    viewModel.searchQuery.value = it
}
