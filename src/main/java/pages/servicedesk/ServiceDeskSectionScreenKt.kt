/*
 * Builds the service desk section screen as a scaffold with a top bar and a body. The top bar
 * holds a search field and a scrolling row of category filter chips. The body shows shimmer
 * placeholders while the view model's categories state is null, then a lazy column of category
 * cards. Taps flow back to the view model: a category name or chip calls selectCategory, a service
 * calls handleUrl with its tapUrl, and typed text is written straight into the searchQuery state.
 * List elements and click payloads are typed Any? and cast back to ServiceDeskCatalogCategory or
 * ServiceDeskBlueprint where they are used, so any other element type fails with a
 * ClassCastException.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.locals.LocalAppColors
import app.servicedesk2.ServiceDeskBlueprint
import app.servicedesk2.ServiceDeskCatalogCategory
import app.theme3.LocalTypography
import app.ui.shimmer.ShimmerBox
import modifiers.roundedCorners
import viewmodels.servicedesk.ServiceDeskSectionViewModel

/**
 * Shimmer cards until the section's categories are there, then the categories with their services.
 */
@Composable
fun ServiceDeskSectionScreen(viewModel: ServiceDeskSectionViewModel){
    // Remembered so the scroll position survives recomposition, then handed to Content as the lazy
    // column's state.
    val listState = rememberLazyListState()
    // Both flows are collected as State, so the screen recomposes whenever the view model emits a
    // new value.
    val categories = viewModel.categoriesState.collectAsState()
    val services = viewModel.servicesState.collectAsState()
    ScreenScaffold(
        viewModel = viewModel,
        topBar = {
            TopBar(viewModel)
        },
    ) {
        // Only the categories state chooses between placeholder and content, while the list
        // actually rendered comes from the services state.
        if (categories.value == null) {
            Column { SectionShimmer(0.dp) }
        } else {
            // The casts in these callbacks hold because SectionCategory passes them its already
            // cast category and one of that category's blueprints.
            Content(
                topPadding = 0.dp,
                state = listState,
                categories = services.value,
                onCategoryClick = { viewModel.selectCategory(it as ServiceDeskCatalogCategory) },
                onServiceClick = { viewModel.handleUrl((it as ServiceDeskBlueprint).tapUrl) }
            )
        }
    }
}

/**
 * Draws a leading spacer of topPadding, then count placeholder cards (two by default), each after
 * an 8 dp gap; with topPadding 0 and count 2 that gives 0, 8, card, 8, card.
 */
@Composable
fun SectionShimmer(topPadding: Dp, count: Int = 2) {
    VerticalSpacer(topPadding)
    repeat(count) {
        VerticalSpacer(8.dp)
        MiddleScreenRoundedColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 16.dp),
            horizontal = Alignment.Start
        ) {
            ServiceShimmerItem()
        }
    }
}

/**
 * The first item is a topPadding spacer, so category i sits at list index i + 1, and
 * spacedBy(8.dp) adds an 8 dp gap after that spacer even when topPadding is 0.
 */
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
        item { VerticalSpacer(topPadding) }
        // Elements are passed on untyped, and SectionCategory casts each one.
        items(categories) { category ->
            SectionCategory(category, onCategoryClick, onServiceClick)
        }
    }
}

@Composable
fun TopBar(model: ServiceDeskSectionViewModel) {
    // Three separate flows are collected, so the top bar recomposes whenever the filters, the
    // selection or the query changes.
    val filters = model.filters.collectAsState()
    val selectedFilter = model.selectedFilter.collectAsState()
    val searchQuery = model.searchQuery.collectAsState()
    TopScreenRoundedColumn(modifier = Modifier.padding(horizontal = 20.dp)) {
        SearchField(model = model, query = searchQuery.value)
        HorizontalThinDivider()
        ServicesFilterChip(model = model, filters = filters.value, selected = selectedFilter.value)
    }
}

/**
 * Mimics a card with a 60 %-width title bar above a full-width text line.
 */
@Composable
fun ServiceShimmerItem() {
    ShimmerBox(Modifier.fillMaxWidth(0.6f).height(20.dp).roundedCorners(8.dp))
    VerticalSpacer(12.dp)
    ShimmerBox(Modifier.fillMaxWidth().height(16.dp).roundedCorners(8.dp))
}

/** A category's card: its name (a tap picks it), then its services, each tapped to open. */
@Composable
fun SectionCategory(category: Any?, onCategoryClick: (Any?) -> Unit, onServiceClick: (Any?) -> Unit) {
    // After this cast, category is smart-cast for the rest of the body, and an element of another
    // type throws here.
    category as ServiceDeskCatalogCategory
    MiddleScreenRoundedColumn(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            category.name,
            modifier = Modifier.fillMaxWidth().clickable { onCategoryClick(category) }
                .padding(horizontal = 18.dp, vertical = 8.dp),
            style = LocalTypography.current.h4.text,
            color = LocalAppColors.current.textPrimary
        )
        // Dividers go only between services: with three blueprints, indices 1 and 2 each get one
        // above them, giving two dividers.
        category.blueprints.forEachIndexed { index, blueprint ->
            if (index != 0) HorizontalThinDivider()
            Text(
                blueprint.name,
                modifier = Modifier.fillMaxWidth().clickable { onServiceClick(blueprint) }
                    .padding(horizontal = 18.dp, vertical = 14.dp),
                style = LocalTypography.current.p3.regular,
                color = LocalAppColors.current.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}

@Composable
fun SearchField(model: ServiceDeskSectionViewModel, query: String) {
    // Each keystroke is written directly into the view model's searchQuery, which TopBar collects
    // and feeds back here as query.
    ServiceDeskSearchField(query, true) { model.searchQuery.value = it }
}

@Composable
fun HorizontalThinDivider() {
    // Uses the primary text colour at 10 % alpha, so the line stays faint and follows the theme.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp,
        color = LocalAppColors.current.textPrimary.copy(alpha = 0.10f))
}

/** One chip per category; the picked one is marked, a tap picks it (again: all). */
@Composable
fun ServicesFilterChip(model: ServiceDeskSectionViewModel, filters: List<ServiceDeskCatalogCategory>?, selected: ServiceDeskCatalogCategory?) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null filter list renders an empty row instead of failing.
        for (filter in filters.orEmpty()) {
            // Chips are compared by id, so a recreated category object still matches; when nothing
            // is selected (null), no chip is marked.
            FilterChip(
                selected = filter.id == selected?.id,
                onClick = { model.selectCategory(filter) },
                label = { Text(filter.name, style = LocalTypography.current.p3.regular) }
            )
        }
    }
}
