package formsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.locals.CompositionLocals
import app.forms.serialization.FormFilterModel
import chips.ChipSize
import controls.mts.Chip
import controls.mts.MTSTextArea
import controls.screen.Dimens
import pages.forms.FilterSelectionAction
import pages.forms.FormFilterBottomSheet

// The filter sheet's controls that its items (pages.forms.FilterSheetItems) place in the sheet's list.

/**
 * A list filter's values as rows, each with its check, or its selected count where it has values of its own. A tap
 * on a row toggles its value, or steps into it.
 */
@Composable
fun DropdownMenuContent(menuItems: List<FormFilterModel>, viewModel: FormFilterBottomSheet) {
    Column {
        menuItems.forEach { value ->
            Row(
                Modifier.fillMaxWidth().clickable { FilterSelectionAction(viewModel, value, 1).invoke() }
                    .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(value.label, Modifier.weight(1f), color = CompositionLocals.current.primaryText)
                if (value.hasPropertyValues) Text(value.selectedCount.toString(), color = CompositionLocals.current.primaryText)
                else Checkbox(checked = value.isSelected, onCheckedChange = null)
            }
        }
    }
}

/** A chips filter's value as a chip: a tap toggles it, or steps into it where it has values of its own. */
@Composable
fun ChipItem(item: FormFilterModel, viewModel: FormFilterBottomSheet) {
    Chip(
        text = item.label,
        selected = item.isSelected,
        size = ChipSize.MEDIUM,
        trailingIcon = item.hasPropertyValues,
        titleNumber = item.selectedCount,
        onSelected = remember(viewModel, item) { FilterSelectionAction(viewModel, item, 0) },
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
    )
}

/** The filter sheet's text input, showing [savedTextValue]'s text and keeping what is typed there. */
@Suppress("UNCHECKED_CAST")
@Composable
fun TextInput(savedTextValue: State<*>) {
    MTSTextArea(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
        value = savedTextValue.value as? String ?: "",
        placeholder = "",
    ) { (savedTextValue as? MutableState<Any?>)?.value = it }
}
