/*
 * Acts as a callback that takes a list of filter models and stores them under one subfilter of one
 * group in filtersState. The model, the target, the parent and both indexes are fixed when the
 * object is built and are reused on every call.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.forms

import app.forms.serialization.FormFilterModel
import kotlinx.coroutines.flow.update
import viewmodels.forms.FormFilterableViewModel
import viewmodels.forms.FormFilterableViewModel.Companion.applyExclusiveFilter

class UpdateFilterStateFunction(
    private val model: FormFilterableViewModel,
    private val target: FormFilterModel,
    private val parent: FormFilterModel,
    private val groupIndex: Int,
    private val filterIndex: Int
) : (List<FormFilterModel>) -> Unit {

    override fun invoke(filters: List<FormFilterModel>) = model.filtersState.update { currentState ->
        val keyedFilters = currentState
        val filter = filters.firstOrNull { it.filterId == target.filterId }
        // If an entry has the target's filterId, its children are used; otherwise the whole list
        // becomes the children.
        val updatedValues = filter?.propertyValues ?: filters
        val subFilter = target.copy(propertyValues = updatedValues, isSelected = updatedValues.any { it.isSelected })
        // The captured parent is used here, not the one in currentState, so its other children are
        // the ones it had when this object was built.
        val updatedSubValues = parent.propertyValues.toMutableList()
        updatedSubValues[filterIndex] = subFilter

        // isSelected is true when any child is selected; for example, children false and true give
        // true.
        val updatedParent = parent.copy(propertyValues = updatedSubValues, isSelected = updatedSubValues.any { it.isSelected })
        val updatedFilters = keyedFilters.filters.toMutableList()
        updatedFilters[groupIndex] = updatedParent

        keyedFilters.withFilters(updatedFilters.applyExclusiveFilter(groupIndex))
    }
}
