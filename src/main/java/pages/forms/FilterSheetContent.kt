package pages.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.locals.CompositionLocals
import app.forms.serialization.FormFilterModel
import controls.screen.Dimens
import form.FilterStyle

/**
 * The filter sheet's list sections, by index: 4 the header, the current filter's values as chips
 * (a chips filter); 9 the items, its values as rows with their check or their selected count (a
 * list filter). A tap on a value toggles it, or opens it when it has values of its own.
 */
class FilterSheetContent(
    val owner: FormFilterBottomSheet,
    val filter: State<FormFilterModel>,
    val loading: Any?,
    val items: Any?,
    val index: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val current = filter.value
        val values = current.propertyValues
        when (index) {
            4 -> if (current.filterStyle == FilterStyle.Chips) scope.item { ChipsContentLambda(values, owner, 0)(null) }
            else -> if (current.filterStyle == FilterStyle.List) scope.items(values.size) { FilterValueRow(owner, values[it]) }
        }
    }
}

@Composable
fun FilterValueRow(owner: FormFilterBottomSheet, value: FormFilterModel) {
    Row(
        Modifier.fillMaxWidth().clickable { FilterSelectionAction(owner, value, 1).invoke() }
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(value.label, Modifier.weight(1f), color = CompositionLocals.current.primaryText)
        if (value.hasPropertyValues) Text(value.selectedCount.toString(), color = CompositionLocals.current.primaryText)
        else Checkbox(checked = value.isSelected, onCheckedChange = null)
    }
}

/**
 * The filter sheet's footer: its apply button across the sheet. A composable lambda, not a class that implements the
 * composable function type: the compiler gives such a class no generic invoke, and the layout's call of it fails.
 */
fun FilterSheetFooter(owner: FormFilterBottomSheet): @Composable () -> Unit = { owner.ApplyButton(Modifier.fillMaxWidth()) }
