/*
 * Flips the selection of one leaf in a three-level filter tree held in filtersState. Each level is
 * copied into a new list, updated with updateSelected and put back into its parent. The result
 * becomes the new state inside update.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.forms

import kotlinx.coroutines.flow.update
import viewmodels.forms.FormFilterableViewModel

internal suspend fun FormFilterableViewModel.selectFilterState(groupIndex: Int, subIndex: Int, filterIndex: Int) = filtersState.update { currentState ->
    val keyedFilters = currentState
    val filters = keyedFilters.filters.toMutableList()
    // Indexes are not checked, so an out-of-range group, sub or leaf index throws
    // IndexOutOfBoundsException.
    val filter = filters[groupIndex]
    val subFilter = filter.propertyValues[subIndex]
    // The chosen leaf's isSelected is flipped (toggleFilter): a tap selects it, a second tap deselects it.
    val leaf = subFilter.propertyValues[filterIndex].let { it.copy(isSelected = !it.isSelected) }
    val updatedLeafValues = subFilter.propertyValues.toMutableList()
    updatedLeafValues[filterIndex] = leaf
    val updatedSubFilter = subFilter.updateSelected(updatedLeafValues)
    val updatedSubValues = filter.propertyValues.toMutableList()
    updatedSubValues[subIndex] = updatedSubFilter
    filters[groupIndex] = filter.updateSelected(updatedSubValues)
    keyedFilters.withFilters(filters)
}
