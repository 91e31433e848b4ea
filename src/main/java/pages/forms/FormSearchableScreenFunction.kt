package pages.forms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.locals.CompositionLocals
import app.sheets.CardItem
import app.sheets.InfoItem
import app.sheets.LoadingState
import controls.mts.MTSEmptyScreen
import controls.screen.Dimens
import controls.screen.NavBarWithContent
import controls.screen.NavigationBarIcon
import controls.screen.ScreenScaffold
import controls.screen.TopSpacer
import viewmodels.forms.FormSearchableViewModel
import activities.MainActivity
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import app.data.response.FormFilter
import app.forms.serialization.FormFilterModel
import chips.ChipSize
import controls.mts.Chip

/**
 * The searchable list screen of a FormSearchableViewModel: the bar with [title] and the
 * [FormScreenParameters.actions], the model's tabs (when [FormScreenParameters.hasTabs]), then
 * [loadingContent] while the first page loads, the empty screen the model reports, or [content].
 * Choosing a tab sets the model's groupIndexFlow, which reloads the list; a pull refreshes it.
 */
@Composable
fun formSearchableScreen(
    title: String,
    parameters: FormScreenParameters,
    viewModel: FormSearchableViewModel<*>,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    headerContent: (@Composable () -> Unit)? = null,
    emptyContent: (@Composable () -> Unit)? = null,
    loadingContent: (@Composable () -> Unit)? = null,
    // The team screens' names: a bar title that replaces [title] once known, the list, its placeholders, the
    // empty view and the background.
    topBarTitle: String? = null,
    contentView: (@Composable () -> Unit)? = null,
    withShimmer: (@Composable () -> Unit)? = null,
    shimmer: (@Composable () -> Unit)? = null,
    emptyView: (@Composable () -> Unit)? = null,
    background: Color? = null,
    // The IMS locations' names: a line above the bar's title, and the list.
    subtitle: String? = null,
    hasContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit = { (hasContent ?: contentView)?.invoke() },
) {
    val state by viewModel.state.collectAsState()
    val items by viewModel.itemsState.collectAsState()
    val tabs by viewModel.tabLabelsState.collectAsState()
    val tabIndex by viewModel.groupIndexFlow.collectAsState()

    ScreenScaffold(
        viewModel = viewModel,
        modifier = modifier,
        enabled = true,
        containerColor = backgroundColor ?: background ?: CompositionLocals.current.background,
        topBar = {
            Column {
                TopSpacer()
                subtitle?.let { Text(it, Modifier.padding(horizontal = Dimens.horizontalPadding), color = CompositionLocals.current.primaryText) }
                Box {
                    NavBarWithContent(
                        title = topBarTitle ?: title,
                        modifierWrapperPadding = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    )
                    Row(Modifier.align(Alignment.CenterEnd).padding(end = Dimens.horizontalPadding)) {
                        parameters.actions.forEach { action -> NavigationBarIcon(action, CompositionLocals.current.primaryText) }
                    }
                }
                if (parameters.hasTabs && tabs.size > 1) {
                    ScrollableTabRow(
                        selectedTabIndex = tabIndex.coerceIn(0, tabs.size - 1),
                        containerColor = Color.Transparent,
                        edgePadding = Dimens.horizontalPadding,
                    ) {
                        tabs.forEachIndexed { index, label ->
                            Tab(
                                selected = index == tabIndex,
                                onClick = { viewModel.groupIndexFlow.value = index },
                                text = { Text(label) },
                            )
                        }
                    }
                }
                if (parameters.hasFilters) FormFilterChips(viewModel)
                headerContent?.invoke()
            }
        },
    ) {
        val current = state
        when {
            current is LoadingState && items.isEmpty() -> (loadingContent ?: shimmer ?: withShimmer)?.invoke()
            current is CardItem -> (emptyContent ?: emptyView)?.invoke()
                ?: MTSEmptyScreen(text = current.title, badge = current.iconRes)
            current is InfoItem -> (emptyContent ?: emptyView)?.invoke()
                ?: MTSEmptyScreen(text = current.title, badge = current.badge)
            else -> content()
        }
    }
}

