package pages.forms

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.forms.serialization.FormFilterModel
import form.FilterStyle
import formsheet.ChipItem
import formsheet.DropdownMenuContent
import formsheet.TextInput
import viewmodels.forms.FormFilterBottomSheetViewModel

/**
 * The filter sheet's items (FormFilterBottomSheet's list), moved unchanged out of the merged
 * androidx.compose.foundation.lazy.layout.DispatchLambda (its case 9): the current filter's values, as one
 * dropdown menu (a list filter) or a chip each (a chips filter), then the text input where the sheet's model
 * takes one. [first] is the sheet, [second] the current filter, [third] whether the input shows and [fourth]
 * the input's text, the last three states.
 */
class FilterSheetItems(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        val bottomSheet = (first as FormFilterBottomSheet)
        val itemChecked = second as State<*>
        val hasError = third as State<*>
        val savedTextValue = fourth as State<*>
        val lazyListScope = p1
        // A list (dropdown) style adds one list item that holds the whole menu, while Chips adds one item
        // for each property value.
        when ((itemChecked.value as FormFilterModel).filterStyle) {
            FilterStyle.List -> {
                val menuItems = (itemChecked.value as FormFilterModel).propertyValues
                lazyListScope.item {
                    DropdownMenuContent(menuItems = menuItems, viewModel = bottomSheet)
                }
            }
            FilterStyle.Chips -> {
                val propertyValues = (itemChecked.value as FormFilterModel).propertyValues
                // Keys come from the property values themselves, and a lazy list needs unique
                // keys, so the values must be distinct.
                lazyListScope.items(
                    count = propertyValues.size,
                    key = { index -> propertyValues[index] }
                ) {
                    ChipItem(
                        item = propertyValues[it],
                        viewModel = bottomSheet
                    )
                }
            }
        }

        // The text input is appended after the filter items only when the view model enables
        // input and hasError holds true. hasError.value must be a Boolean, or the cast throws.
        if ((bottomSheet.viewModel as FormFilterBottomSheetViewModel).isInputEnabled && hasError.value as Boolean) {
            lazyListScope.item {
                TextInput(savedTextValue)
            }
        }
    }
}
