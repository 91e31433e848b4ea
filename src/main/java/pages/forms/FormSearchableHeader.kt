package pages.forms

import activities.MainActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.data.response.FormFilter
import app.forms.serialization.FormFilterModel
import chips.ChipSize
import controls.mts.Chip
import controls.mts.MTSSearchField
import controls.screen.Dimens
import controls.screen.NavBarWithContent
import controls.screen.TopSpacer
import screen.Parallax
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable screen's header: the bar with [title] (a [subtitle] above it) and the parameters'
 * actions, the model's tabs, its search field and its filters. It reports its height through
 * [onHeightChanged]; the screen hides the tabs and actions while a search or a filter is on.
 */
@Composable
fun FormSearchableHeader(
    scrollState: LazyListState,
    title: String,
    subtitle: String?,
    params: FormScreenParameters,
    viewModel: FormSearchableViewModel<*>,
    contentColor: Color?,
    enabled: Boolean,
    parallax: Parallax?,
    onHeightChanged: (Dp) -> Unit,
) {
    val density = LocalDensity.current
    val tabs by viewModel.tabLabelsState.collectAsState()
    val selectedTab = viewModel.groupIndexFlow.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val focused by viewModel.isSearchFocused.collectAsState()
    val textColor = contentColor ?: CompositionLocals.current.primaryText
    // Drawn over the list's top (FormScaffold), so it keeps the screen's background under it.
    Column(Modifier.background(CompositionLocals.current.background).onGloballyPositioned { onHeightChanged(with(density) { it.size.height.toDp() }) }) {
        TopSpacer()
        subtitle?.let { Text(it, Modifier.padding(horizontal = Dimens.horizontalPadding), color = textColor) }
        Box {
            NavBarWithContent(title = title, modifierWrapperPadding = Modifier.padding(horizontal = Dimens.horizontalPadding))
            if (params.showActions) Row(Modifier.align(Alignment.CenterEnd).padding(end = Dimens.horizontalPadding)) {
                params.actions.forEach { action ->
                    Row(action.modifier.clickable(enabled = enabled, onClick = action.onClick)) {
                        action.icon?.let {
                            Icon(
                                painter = painterResource(it),
                                contentDescription = "Navigation bar icon",
                                tint = action.color ?: textColor,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                        action.content(this)
                    }
                }
            }
        }
        if (params.showTabs && tabs.size > 1) {
            TabsLambda(tabs, viewModel, selectedTab, if (params.tabsPlacement == TabsPlacement.Top) 0 else 1)()
        }
        if (params.showSearch) {
            MTSSearchField(
                expanded = focused || query.isNotEmpty(),
                searchValue = query,
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                placeholder = params.additionalInfoText ?: params.searchPlaceholder,
                onFocusChange = { viewModel.isSearchFocused.value = it },
                onValueChange = { viewModel.searchQuery.value = it },
            )
        }
        if (params.hasFilters) FormFilterChips(viewModel)
    }
}

/** A tab's choice on the searchable screen (the tab row's, [arity] 2, and the segmented control's, 1): the model shows that tab's list. */
class TabSelectAction(val viewModel: FormSearchableViewModel<*>, val arity: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.groupIndexFlow.value = index
    }
}

/** The panel of the previous data over the searchable screen, while the model's previousDataVisible is raised. */
@Composable
fun PreviousData(viewModel: FormSearchableViewModel<*>) {
    Box(Modifier.fillMaxSize().background(CompositionLocals.current.background))
}

/**
 * The list's filters (the model's filtersState) as chips: a filter with values of its own opens the
 * filter sheet, and the values applied there become the filter's (its selection and the list follow);
 * a filter without values is switched on and off.
 */
@Composable
fun FormFilterChips(viewModel: FormSearchableViewModel<*>) {
    val filters by viewModel.filtersState.collectAsState()
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        filters.filters.forEachIndexed { i, filter ->
            if (filter.isVisible) Chip(filter.resolvedLabel, filter.isSelected, ChipSize.SMALL, filter.hasPropertyValues, filter.selectedCount, {
                if (filter.isLeaf) viewModel.setOptionSelected(i, !filter.isSelected)
                else MainActivity.services.dialog.showTitledDialog("", content = FormFilter(filter) { values ->
                    if (values is List<*>) viewModel.updateFilter(i, filter.updateSelected(ArrayList(values.filterIsInstance<FormFilterModel>())))
                })
            })
        }
    }
}
