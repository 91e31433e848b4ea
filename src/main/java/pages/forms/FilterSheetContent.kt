package pages.forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.forms.serialization.FormFilterModel
import form.FilterStyle

/**
 * The filter sheet's header (index 4): the current filter's values as chips (a chips filter). A tap on a
 * value toggles it, or opens it when it has values of its own.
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
        if (current.filterStyle == FilterStyle.Chips) scope.item { ChipsContentLambda(values, owner, 0)(null) }
    }
}

/**
 * The filter sheet's footer: its apply button across the sheet. A composable lambda, not a class that implements the
 * composable function type: the compiler gives such a class no generic invoke, and the layout's call of it fails.
 */
fun FilterSheetFooter(owner: FormFilterBottomSheet): @Composable () -> Unit = { owner.ApplyButton(Modifier.fillMaxWidth()) }
