package pages.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.forms.serialization.FormKeyedFilters
import chips.ChipSize
import controls.mts.Chip
import controls.mts.SegmentedControl
import controls.mts.SegmentedControlSize
import controls.mts.SegmentedControlTab
import controls.mts.SegmentedControlTextStyle
import controls.mts.TabLayout
import controls.screen.Dimens
import form.FormTabGroup
import viewmodels.forms.FormSearchableViewModel

/** What the searchable top bar hands its model: the bar's back (FormSearchableViewModel.onEvent). */
enum class FormEvent {
    OnReset,
}

/** A tab's label: a group's own, else the label as given. */
private fun tabLabel(tab: Any?): String = (tab as? FormTabGroup)?.label ?: tab.toString()

/**
 * The searchable top bar's tabs: a tab row above the search when [parameters] place them at the top, a segmented
 * control below it otherwise (as TabsLambda draws them); a tap hands its index to [onTabSelected].
 */
@Composable
fun FormTabs(tabs: List<*>, selectedTab: Int, parameters: FormScreenParameters, onTabSelected: (Int) -> Unit) {
    if (parameters.tabsPosition == TabsPosition.Top) {
        TabLayout(
            tabs = tabs.map(::tabLabel),
            selectedTabIndex = selectedTab,
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.tabsBottomPadding),
            selectedTabsPadding = Dimens.horizontalPadding,
            onSelectedTabClick = onTabSelected,
        )
    } else {
        FormInternalTabs(tabs, selectedTab, onTabSelected)
    }
}

/** The selected tab's own tabs (its groups) as a small segmented control; a tap hands its index to [onTabSelected]. */
@Composable
fun FormInternalTabs(tabs: List<*>, selectedTab: Int, onTabSelected: (Int) -> Unit) {
    SegmentedControl(
        items = tabs.map { SegmentedControlTab(tabLabel(it), null) },
        currentIndex = selectedTab,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding)
            .padding(bottom = Dimens.segmentedControlBottomPadding),
        style = SegmentedControlSize.Small,
        textStyle = SegmentedControlTextStyle.Regular,
        onTabClick = onTabSelected,
    )
}

/** A tab's choice on the searchable screen (the tab row's, [arity] 2, and the segmented control's, 1): the model shows that tab's list. */
class TabSelectAction(val viewModel: FormSearchableViewModel<*>, val arity: Int) : (Int) -> Unit {
    override fun invoke(index: Int) = viewModel.onTabSelected(index)
}

/** The panel of the previous data over the searchable screen, while the model's previousDataVisible is raised. */
@Composable
fun PreviousData(viewModel: FormSearchableViewModel<*>) {
    Box(Modifier.fillMaxSize().background(CompositionLocals.current.background))
}

/** The list's visible [filters] as chips; a tap hands the filter's index to [onFilterClick]. */
@Composable
fun FormFilters(filters: FormKeyedFilters, parameters: FormScreenParameters, onFilterClick: (Int) -> Unit) {
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        filters.filters.forEachIndexed { i, filter ->
            if (filter.isVisible) Chip(filter.resolvedLabel, filter.isSelected, ChipSize.SMALL, filter.hasPropertyValues, filter.selectedCount, {
                onFilterClick(i)
            })
        }
    }
}

/** The model's filters (filtersState) as chips, each tap handled by the model (FormSearchableViewModel.onFilterClick). */
@Composable
fun FormFilterChips(viewModel: FormSearchableViewModel<*>) {
    val filters by viewModel.filtersState.collectAsState()
    FormFilters(filters, FormScreenParameters(), viewModel::onFilterClick)
}
