/*
 * Builds the filter panel of a searchable form screen in Compose. FormFiltersPanel collects the
 * view model's filter, result, visibility and previous-page flows and hands them, with one
 * remembered scroll state, to FilterPanelContent. The chip, date, list and switch composables each
 * draw one FormFilterModel and report every change back to the view model by the filter's index.
 * They never change the model themselves, so what they show comes only from the view model's
 * state.
 */
package pages.forms

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dates.toDefaultZoneDate
import app.inputfields.DateInputs
import modifiers.clickableNoRipple
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import calendar.SwitchWithDefaults
import controls.mts.ListFilterField
import controls.InfoTooltip
import controls.screen.Dimens
import popup.TooltipDirection
import app.forms.serialization.FormFilterModel
import viewmodels.forms.FormSearchableViewModel

@Composable
fun ChipsFilter(filterIndex: Int, filter: FormFilterModel, viewModel: FormSearchableViewModel<*>, scrollState: ScrollState) {
    FilterHeader(filter, scrollState)

    FlowRow(
        Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = Dimens.gap + Dimens.spacing),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing)
    ) {
        // Each property value gets one chip, and a tap sends that value with the filter index. The
        // chip's own callback arguments are ignored, so the view model decides the new selection.
        filter.propertyValues.forEach { pv ->
            Chip(pv.label, pv.isSelected, onChanged = { _, _ ->
                viewModel.formFilterUpdated(filterIndex, pv)
            })
        }
    }
}

@Composable
fun DateFilter(filterIndex: Int, filter: FormFilterModel, viewModel: FormSearchableViewModel<*>) {
    // An unset dateValue becomes null. Otherwise it is converted to a date in the default zone.
    // Each change passes the callback value as the filter argument.
    DateInputs.DateInput(Modifier.padding(top = Dimens.spacing * 2 + Dimens.gap), filter.dateValue?.toDefaultZoneDate(), label = filter.label, onChange = { viewModel.formFilterUpdated(filterIndex, filter = it) })
}

@Composable
fun FilterHeader(filter: FormFilterModel, scrollState: ScrollState) {
    Row(Modifier.fillMaxWidth().padding(top = Dimens.spacing * 2, bottom = Dimens.gap), horizontalArrangement = Arrangement.spacedBy(Dimens.spacing), verticalAlignment = Alignment.CenterVertically) {
        // The label is shown upper-cased above the filter's controls.
        Text(filter.label.uppercase(), color = CompositionLocals.current.color3, style = LocalTypography.current.p4.style)
        InfoTooltip(tooltip = filter.tooltip, scrollState, direction = TooltipDirection.DOWN_LEFT)
    }
}

@Composable
fun FormFiltersPanel(viewModel: FormSearchableViewModel<*>) {
    // Each collected flow recomposes the panel when it emits a new value.
    val filters by viewModel.stateOfFilters.collectAsState()
    val filtered by viewModel.stateFlow.collectAsState()
    val isVisible by viewModel.isVisible.collectAsState()
    val prevPage by viewModel.prevPageState.collectAsState()
    // The scroll state is remembered across recompositions and reaches FilterHeader, which passes
    // it to InfoTooltip.
    val scrollState = rememberScrollState()

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = CompositionLocals.current.surfaceFields
    ) {
        FilterPanelContent(viewModel, isVisible, filters, prevPage, scrollState, filtered)
    }
}

@Composable
fun ListFilter(filterIndex: Int, filter: FormFilterModel, viewModel: FormSearchableViewModel<*>) {
    ListFilterField(
        Modifier.fillMaxWidth().padding(top = Dimens.spacing),
        value = filter.propertyValues.find{it.isSelected}?.label,
        placeholder = filter.placeholder,
        label = filter.label,
        onClick = { viewModel.onListFilterClicked(filterIndex) })
}

@Composable
fun SwitchFilter(filterIndex: Int, filter: FormFilterModel, viewModel: FormSearchableViewModel<*>) {
    // Tapping anywhere on the row sends a copy of the filter with isSelected inverted.
    Row(Modifier.fillMaxWidth().padding(top = Dimens.gap + Dimens.spacing).clickableNoRipple({
        viewModel.formFilterUpdated(filterIndex, filter = filter.copyWithSelected(!filter.isSelected))
    }, true), horizontalArrangement = Arrangement.spacedBy(Dimens.spacing), verticalAlignment = Alignment.CenterVertically) {
        Text(filter.label, modifier = Modifier.weight(1f), color = CompositionLocals.current.color2, style = LocalTypography.current.p3.style)
        // The switch sends its new checked value through the other formFilterUpdated overload, so
        // both paths update the same filter index.
        SwitchWithDefaults(checked = filter.isSelected, onCheckedChange = { viewModel.formFilterUpdated(filterIndex, it) } )
    }
}
