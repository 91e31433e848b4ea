/*
 * Drives a bottom sheet for choosing the values of one filter, which may hold nested filters.
 * filterState holds the filter being shown. toggleOption either steps into a nested filter or
 * flips one value, and a coroutine started in init passes each new state to onUpdate. The base
 * class gets the filter's values, its fetch URL and a mapper that copies a value's selection and
 * date into a deep copy of the filter.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.forms

import androidx.lifecycle.viewModelScope
import form.FilterType
import app.forms.serialization.FormFilterModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import viewmodels.base.BottomSheetGenericOptionsViewModel

class FormFilterBottomSheetViewModel(
    filter: FormFilterModel,
    val onUpdate: (Any?) -> Any?
) : BottomSheetGenericOptionsViewModel<FormFilterModel>(
    filter.propertyValues,
    {
        filter.copyDeep(
            isSelected = it.isSelected,
            dateValue = it.dateValue
        )
    },
    filter.fetchUrl
) {
    val filterState = createState(filter)
    val filterStateFlow = filterState.asStateFlow()

    // Started eagerly, so canApply is current before the UI collects it.
    val canApply = filterState
        .map { it.hasSelectedChildren }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Whether the sheet takes text input after its values: where its filter enables search. */
    val isInputEnabled: Boolean get() = filterState.value.searchEnabled

    fun toggleOption(option: FormFilterModel) {
        // The option must match a value of the shown filter by filterId; its current copy from the
        // state is used, not the passed object.
        val idx = filterState.value.propertyValues.indexOfFirst { it.filterId == option.filterId }
        val newItem = filterState.value.propertyValues[idx]

        when {
            newItem.hasPropertyValues -> {
                // Step into the nested filter, keeping the current one as its parent
                filterState.value = newItem.copy(parentFilter = filterState.value)
            }
            // newItem was read before the selection is cleared, so tapping the value that was
            // selected leaves nothing selected rather than turning it back on.
            filterState.value.filterType == FilterType.Single -> {
                filterState.update {
                    it.clearSelectionDeep()
                }
                val updatedList = filterState.value.propertyValues.toMutableList().apply {
                    this[idx] = newItem.copy(isSelected = !newItem.isSelected)
                }
                // The filter's own isSelected follows whether any of its values is selected.
                filterState.value = filterState.value.copy(
                    propertyValues = updatedList,
                    isSelected = updatedList.any { item -> item.isSelected }
                )
            }
            else -> {
                // Multi-choice: only this value flips and the others keep their selection.
                val updatedList = filterState.value.propertyValues.toMutableList().apply {
                    this[idx] = newItem.copy(isSelected = !newItem.isSelected)
                }
                filterState.value = filterState.value.copy(
                    propertyValues = updatedList,
                    isSelected = updatedList.any { item -> item.isSelected }
                )
            }
        }
    }

    init {
        // The current state is delivered first, then each change; StateFlow skips a state equal to
        // the previous one.
        launchIo {
            filterState.collect { onUpdate(it) }
        }
    }
}
