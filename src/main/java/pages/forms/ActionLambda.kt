/*
 * Runs one of three filter actions, picked by arity: 0 steps back to the parent filter, 1 closes
 * the sheet, and any other value applies. Each action reads and rewrites the view model's
 * filterState, whose value is the filter node on screen.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package pages.forms

import utils.dismissSheet
import viewmodels.forms.FormFilterBottomSheetViewModel

class ActionLambda(
    val owner: FormFilterBottomSheet,
    val arity: Int
) : () -> Unit {
    override fun invoke() {
        when (arity) {
            // Go back to the parent filter
            0 -> {
                val filterState = (owner.viewModel as FormFilterBottomSheetViewModel).filterState
                // At the root parentFilter is null, so going back does nothing.
                filterState.value.parentFilter?.also {
                    filterState.value = it
                }
            }

            1 -> dismissSheet(owner)

            // Apply: write the current filter into its parent, or hand the result over and close
            else -> {
                val model = owner.viewModel as FormFilterBottomSheetViewModel
                val filterState = model.filterState
                filterState.value.parentFilter?.also { parentFilter ->
                    val newValues = parentFilter.propertyValues
                    val currentIndex = newValues.indexOfFirst { it.filterId == filterState.value.filterId }
                    // Swaps the edited child into a copy of the parent's values, so its id must be
                    // among them: parent [A, B] with edited B' yields [A, B'], and the parent is
                    // marked selected if A or B' is selected.
                    newValues.toMutableList().also { it[currentIndex] = filterState.value }
                        .run {
                            val isSelectedRequested = any { it.isSelected }
                            filterState.value =
                                parentFilter.copy(propertyValues = this, isSelected = isSelectedRequested)
                        }
                } ?: run {
                    // At the root, applying hands the values to the view model and then closes the
                    // sheet.
                    model.onUpdate(filterState.value.propertyValues)
                    dismissSheet(owner)
                }
            }
        }
    }
}
