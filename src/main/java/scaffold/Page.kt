package scaffold

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import controls.mts.MTSSearchField
import controls.screen.Dimens
import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.formSearchableScreen
import viewmodels.forms.FormSearchableViewModel

/**
 * A list page's switches (tabs, filters, the filters button, the bar shrinking on scroll) and its
 * search field's placeholder; [actions] are the buttons of its bar.
 */
class PageConfig(
    val hasTabs: Boolean,
    val hasFilters: Boolean,
    val hasFiltersButton: Boolean,
    val topBarShrinkEnabled: Boolean,
    val searchPlaceholder: String,
) {
    var actions: List<ToolbarAction> = emptyList()
}

/** A button of a page's bar: its icon and what a tap does. */
class ToolbarAction(val drawableId: Int, val onTap: () -> Unit)

/**
 * The searchable list page of [viewModel]: the bar with [title] and the config's actions, the
 * search field (its text is the model's search query), then [content] on [statusBarColor].
 */
@Composable
fun page(
    title: String,
    config: PageConfig,
    viewModel: FormSearchableViewModel<*>,
    statusBarColor: Color,
    statusBarIconsTheme: Color,
    content: @Composable () -> Unit,
) {
    val query by viewModel.searchQuery.collectAsState()
    val focused by viewModel.isSearchFocused.collectAsState()
    formSearchableScreen(
        title = title,
        parameters = FormScreenParameters(
            hasTabs = config.hasTabs,
            hasFilters = config.hasFilters,
            hasFiltersButton = config.hasFiltersButton,
            topBarShrinkEnabled = config.topBarShrinkEnabled,
            searchPlaceholder = config.searchPlaceholder,
            actions = config.actions.map { NavBarAction(icon = it.drawableId, onClick = it.onTap, color = statusBarIconsTheme) },
        ),
        viewModel = viewModel,
        backgroundColor = statusBarColor,
        headerContent = {
            MTSSearchField(
                expanded = focused || query.isNotEmpty(),
                searchValue = query,
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                placeholder = config.searchPlaceholder,
                onFocusChange = { viewModel.isSearchFocused.value = it },
                onValueChange = { viewModel.searchQuery.value = it },
            )
        },
        content = content,
    )
}
