package pages.servicedesk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.searchUser.ScreenScaffoldContent
import viewmodels.servicedesk.ServiceDeskSectionViewModel

/**
 * The three flows are handed on as State holders, not their current values.
 */
@Composable
fun ServiceDeskSectionScreen(viewModel: ServiceDeskSectionViewModel){
    val listState = rememberLazyListState()
    val state = viewModel.state.collectAsState()
    val categories = viewModel.categoriesState.collectAsState()
    val services = viewModel.services.collectAsState()
    ScreenScaffold(
        viewModel = viewModel,
        header = {
            TopBar(viewModel)
        },
        content = ScreenScaffoldContent(
            services = services,
            state = state,
            viewModel = viewModel,
            listState = listState,
            categories = categories
        )
    )

}

/**
 * Loading placeholder cards. The leading spacer and the 8 dp gaps match Content, so the layout
 * keeps its place when the real categories replace it.
 */
@Composable
fun SectionShimmer(topPadding: Dp, count: Int = 2) {
    VerticalSpacer(topPadding)
    repeat(count) {
        VerticalSpacer(8.dp)
        MiddleScreenRoundedColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ServiceShimmerItem()
        }
    }
}

@Composable
fun Content(
    topPadding: Dp,
    state: LazyListState,
    categories: List<Any?>,
    onCategoryClick: (Any?) -> Unit,
    onServiceClick: (Any?) -> Unit
) {
    LazyColumn(
        state = state,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The spacer is list item 0, so it scrolls away with the content, and category n sits at
        // list index n + 1.
        item { VerticalSpacer(topPadding) }
        items(categories) { category ->
            SectionCategory(category, onCategoryClick, onServiceClick)
        }
    }
}

/**
 * The search field, divider and filter chips share one rounded header. Each reads its own flow, so
 * the values shown stay current.
 */
@Composable
fun TopBar(model: ServiceDeskSectionViewModel) {
    val filters = model.filters.collectAsState()
    val selectedFilter = model.selectedFilter.collectAsState()
    val searchQuery = model.searchQuery.collectAsState()
    TopScreenRoundedColumn(modifier = Modifier.padding(horizontal = 20.dp)) {
        SearchField(model = model, query = searchQuery.value)
        HorizontalThinDivider()
        ServicesFilterChip(model = model, filters = filters.value, selected = selectedFilter.value)
    }
}
