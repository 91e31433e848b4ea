/*
 * Applies filters and forwards item selections through the view model's runWithState. A filter run
 * packs the type, count and both filter models into one ViewModelTasks, while a selection may
 * first run a recent-item action and then reports the item.
 */
package app.forms

import app.coroutine.ViewModelActionLambda
import app.forms.serialization.FormFilterModel
import app.ui.ViewModelTasks
import unnamed.ServiceLocator
import viewmodels.forms.FormFilterableViewModel
import viewmodels.forms.FormSearchableViewModel

suspend fun applyFilterTask(
    type: Int,
    count: Int,
    model: FormFilterableViewModel,
    firstFilter: FormFilterModel,
    secondFilter: FormFilterModel,
) {
    model.runWithState(
        ViewModelTasks(
            type, count, model, firstFilter, secondFilter
        )
    )
}

suspend fun selectFilterItem(
    model: FormSearchableViewModel,
    locator: ServiceLocator,
    item: Identifiable,
) {
    // Matching is by id against the current snapshot of groupItemsFlow, so an item counts as a
    // group only if it is listed there at call time.
    val isFormGroup = model.groupItemsFlow.value.any { it.id == item.id }
    val showRecent = model.hasRecent && model.searchText.value.isNotEmpty()

    // The action runs only when the model has recent items and the search text is non-empty, and
    // it finishes before onItemSelected is called.
    if (showRecent) {
        model.runWithState(ViewModelActionLambda(model, item, 27))
    }

    model.onItemSelected(locator, item, isFormGroup)
}
