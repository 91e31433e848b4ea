package pages.forms

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.forms.serialization.FormFiltersGroup
import app.forms.serialization.FormKeyedFilters
import ui.FiltersBottomSpacing
import ui.FiltersTopSpacing
import ui.VerticalSpace
import viewmodels.forms.FormSearchableViewModel

/**
 * Contenido de un grupo de filtros. Con [kind] 0 se añade antes un espacio de [padding].
 * Cada filtro se dibuja según su tipo, con su posición en la lista completa de [handle].
 */
fun filterSectionContent(
    kind: Int,
    padding: Dp,
    filterGroup: FormFiltersGroup,
    viewModel: FormSearchableViewModel<*>,
    scrollState: ScrollState,
    handle: State<FormKeyedFilters>
): @Composable ColumnScope.() -> Unit = {
    if (kind == 0) {
        // The extra leading space is added only for kind 0.
        VerticalSpace(padding)
    }

    VerticalSpace(FiltersTopSpacing)

    filterGroup.filters.forEach { filter ->
        val handlePosition = handle.value.filters.indexOf(filter)
        // Checked in order, so a filter with several flags draws as toggle, then date, then
        // multi-choice. Anything else is a select.
        when {
            filter.isToggle -> ToggleFilterItem(handlePosition, filter, viewModel)
            filter.isDate -> DateFilterItem(
                handlePosition,
                filter,
                viewModel
            )

            filter.isMultiChoice -> MultiChoiceFilterItem(
                handlePosition,
                filter,
                viewModel
            )

            else -> SelectFilterItem(
                handlePosition,
                filter,
                viewModel,
                scrollState
            )
        }
    }
    VerticalSpace(FiltersBottomSpacing)
}
