/*
 * Builds the service desk service screen. ScreenScaffold gets a top bar with the service's name
 * and a search field, and content that lists the templates. The view model's flows are collected
 * as Compose state at the top and passed down, so the screen recomposes whenever any of them
 * emits. ServiceDeskContent and Shimmer are the list and placeholder pieces, each taking its own
 * paddings.
 */
package pages.servicedesk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import androidx.compose.material3.Text
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography
import viewmodels.servicedesk.ServiceDeskServiceViewModel

@Suppress("FunctionNaming")
@Composable
fun ServiceDeskServiceScreen(viewModel: ServiceDeskServiceViewModel) {
    // The flag is remembered, so it keeps its value across recompositions. It starts as false and
    // is shared with the top bar.
    val qrShowed = remember {
        mutableStateOf(false)
    }
    // The scroll state is created here, above the content, so the list keeps its position when the
    // content recomposes.
    val lazyScrollState = rememberLazyListState()
    // templatesState becomes the content's items, while itemsState is passed as its
    // emptyStateData.
    val templateItems = viewModel.templatesState.collectAsState()
    val serviceListItems = viewModel.itemsState.collectAsState()
    val screenState = viewModel.state.collectAsState()
    val categoryItems = viewModel.categoriesState.collectAsState()
    // ServiceDeskServiceContent returns a function, which is called at once with two zero Dp
    // values.
    ScreenScaffold(
        viewModel = viewModel,
        topBar = {
            TopBar(
                viewModel = viewModel,
                qrShowed = qrShowed
            )
        },
        content = {
            ServiceDeskServiceContent(
                viewModel = viewModel,
                listState = lazyScrollState,
                screenState = screenState,
                categoryItems = categoryItems,
                items = templateItems,
                emptyStateData = serviceListItems
            )(0.dp, 0.dp)
        }
    )
}

@Composable
fun TopBar(
    viewModel: ServiceDeskServiceViewModel,
    qrShowed: MutableState<Boolean>
) {
    // The search field writes into searchQuery, and this collected state reads it back. The text
    // shown is therefore always the flow's current value.
    val search = viewModel.searchQuery.collectAsState()
    val services = viewModel.servicesState.collectAsState()
    // When servicesState is null, the title falls back to an empty string.
    TopScreenRoundedColumn(
        modifier = Modifier.padding(horizontal = 20.dp),
        content = {
            // The category's or service's name, then the search over its templates.
            Text(
                services.value?.toString().orEmpty(),
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
                style = LocalTypography.current.h4.text,
                color = LocalAppColors.current.textPrimary
            )
            ServiceDeskSearchField(search.value, true) { viewModel.searchQuery.value = it }
        }
    )
}

@Composable
fun ServiceDeskContent(
    topPadding: Dp,
    bottomPadding: Dp,
    listState: LazyListState,
    items: List<Any>,
    onItemClick: (servicedesk2.ServiceDeskBlueprintModel) -> Unit,
    onStarClick: (Int) -> Unit
) {
    // The spacedBy gap also falls between the spacers and the list. For example, a topPadding of
    // 16 dp puts the list 24 dp below the top.
    LazyColumn(
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item { VerticalSpacer(topPadding) }
        // ServiceListItems renders all entries inside this one lazy item, so the column does not
        // compose them one by one.
        item { ServiceListItems(items, onItemClick, onStarClick, 0)(Unit) }
        item { VerticalSpacer(bottomPadding) }
    }
}

@Composable
fun Shimmer(height: Dp) {
    // The gap is 8 dp more than height; a height of 40 dp, for example, leaves 48 dp above the
    // placeholder card.
    VerticalSpacer(8.dp + height)
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 16.dp),
        horizontal = Alignment.Start,
        content = { ServiceShimmerItem() }
    )
}
