/*
 * Base view model holding a form's list of filters and the rules for changing it. filtersState is
 * the single source: hasFilters, selectedFilters and isVisible are derived from it, and
 * updateFilter and setOptionSelected replace one entry, then deselect the entries it excludes.
 * Companion helpers convert between filter models and FormFilterValue trees: extractSelected
 * builds the values to send, applyState sets selection from such values, and mergeFilter copies
 * selection from another model. Subclasses supply fetchFilters.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.forms

import androidx.lifecycle.viewModelScope
import form.FormFilterValue
import app.forms.serialization.FormFilterModel
import app.forms.serialization.FormFiltersModel
import app.forms.serialization.FormKeyedFilters
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.forms.ListQuery
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModelWithFeedback
import app.sheets.ScreenStates

abstract class FormFilterableViewModel(
    private val saveFilters: Boolean = false,
    filtersPersistenceEnabled: Boolean = saveFilters,
) : BaseViewModelWithFeedback(ScreenStates.idleState) {
    private var changeCount = 0L
    val filtersState = createState(
        FormKeyedFilters("", emptyList(), 0L)
    )
    /**
     * Starting at filtersPersistenceEnabled means that, when it is true, the first
     * updateActiveState(true) is not counted as a transition.
     */
    private var previouslyActive = filtersPersistenceEnabled
    protected var filters: FormFiltersModel = FormFiltersModel(emptyMap())

    val stateFlow = filtersState.asStateFlow()

    /**
     * Only isSelected counts here, while selectedFilters also keeps sorting entries, so a
     * sorting-only filter is listed there but leaves hasFilters false.
     */
    val hasFilters = filtersState
        .map { state -> state.filters.any { it.isSelected } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val selectedFilters = filtersState
        .map { state -> state.filters.filter { it.isSelected || it.isSorting } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val isLoading = createState(false)

    /**
     * WhileSubscribed keeps this current only while it is collected; until then it reads false.
     */
    val isVisible = filtersState
        .map { it.filters.any { filter -> filter.isVisible } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Loads one page for [listQuery] (the searchable subclass stores what it gets) and returns the
     * filters in force.
     */
    abstract suspend fun fetchFilters(
        serviceLocator: ServiceLocator,
        listQuery: ListQuery
    ): FormFiltersModel

    /**
     * Counts each transition into the active state. The state is active only while
     * saving filters is enabled and [enabled] is true.
     */
    fun updateActiveState(enabled: Boolean) {
        val active = saveFilters && enabled
        // With saveFilters true and a start of false, the calls true, true, false, true raise
        // changeCount by two.
        if (active && !previouslyActive) {
            changeCount++
        }
        previouslyActive = active
    }

    /**
     * i must be a valid index into the current filters.
     */
    fun updateFilter(i: Int, filter: FormFilterModel) {
        filtersState.update {
            val newList = it.filters.toMutableList()
            newList[i] = filter

            it.copy(
                filters = newList.applyExclusiveFilter(i)
            )
        }
    }

    fun setOptionSelected(i: Int, isSelected: Boolean) {
        filtersState.update {
            val newList = it.filters.toMutableList()
            newList[i] = newList[i].copy(isSelected = isSelected)

            it.copy(
                filters = newList.applyExclusiveFilter(i)
            )
        }
    }

    companion object {
        fun MutableList<FormFilterModel>.applyExclusiveFilter(
            i: Int
        ): List<FormFilterModel> {
            // Nothing changes unless the filter at i is selected and names at least one exclusive
            // id; an out-of-range i returns the list as it is.
            val exclusiveWith = getOrNull(i)?.exclusiveWith
            val isSelected = getOrNull(i)?.isSelected ?: false

            // Apply exclusiveWith logic: deselect items that are in the exclusiveWith list
            if (isSelected && exclusiveWith != null && exclusiveWith.isNotEmpty()) {
                return map { filter ->
                    if (exclusiveWith.contains(filter.filterId)) {
                        // If filter A lists B and C, selecting A clears B and C, their nested
                        // selection and their dates.
                        filter.clearSelectionDeep().copy(dateValue = null)
                    } else {
                        filter
                    }
                }
            }

            // The same mutable list is returned, not a copy.
            return this
        }

        private fun FormFilterModel.mergeFilter(
            other: FormFilterModel
        ): FormFilterModel {
            // Values are merged recursively with other's value of the same filterId, and those
            // absent from other stay unchanged; a filter with no values takes other's selected
            // values instead.
            val propertyValues = if (propertyValues.any()) {
                propertyValues.map { filter ->
                    other.propertyValues.find { it.filterId == filter.filterId }?.let {
                        filter.mergeFilter(it)
                    } ?: filter
                }
            } else {
                other.propertyValues.filter { it.isSelected }
            }

            // Selection and date always come from other.
            return copy(
                isSelected = other.isSelected,
                propertyValues = propertyValues,
                dateValue = other.dateValue
            )
        }

        private fun FormFilterModel.applyState(
            value: FormFilterValue,
        ): FormFilterModel {
            val values = value.propertyValues.orEmpty()
            // Each nested value is set from the entry with the same id, or cleared when there is
            // none.
            val mergedProperties = propertyValues.map { filter ->
                val next = values.find { it.id == filter.filterId }

                if (next != null) {
                    filter.applyState(next)
                } else {
                    filter.clearSelectionDeep()
                }
            }

            return this.copy(
                isSelected = if (isSwitch) {
                    (value.booleanValue == true)
                } else if (isDate) {
                    value.dateValue != null
                } else {
                    // A filter that is neither switch nor date counts as selected when no nested
                    // values are listed, so a value with null propertyValues selects it, or when a
                    // merged nested value is selected or has selected children.
                    values.isEmpty() || mergedProperties.any { it.isSelected || it.hasSelectedChildren }
                },
                propertyValues = mergedProperties,
                dateValue = value.dateValue,
            )
        }

        /**
         * Extracts selected filter values from the filter hierarchy.
         *
         * @return List of selected filter values with nested children
         */
        fun List<FormFilterModel>.extractSelected(): List<FormFilterValue> =
            filter { it.isSelected || it.isSorting }.map { filter ->
                // If filter has nested children, extract them recursively
                val nestedValues = filter.propertyValues
                    .extractSelected()

                // Switch filters carry their selection as booleanValue and others send null; with
                // no selected children the nested list is null rather than empty, and children of
                // an unselected filter are never sent.
                FormFilterValue(
                    id = filter.filterId,
                    dateValue = filter.dateValue,
                    booleanValue = if (filter.isSwitch) {
                        filter.isSelected
                    } else {
                        null
                    },
                    propertyValues = nestedValues.ifEmpty { null }
                )
            }
    }
}
