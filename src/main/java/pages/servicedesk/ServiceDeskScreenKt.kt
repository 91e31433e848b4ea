/*
 * Compose UI for a service desk screen. ServiceDeskScreen collects the view model's state flows
 * and shows either the dashboard or the search results, switching on isSearching; a search field
 * and a help link sit in the top bar. The dashboard stacks section tabs and a popular list, and
 * shows a shimmer placeholder for each while its flow value is null. Every tappable card, row or
 * result hands its tapUrl to the view model's handleUrl. An empty search result list shows an
 * empty-state view whose button clears the search.
 */
package pages.servicedesk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.theme3.LocalTypography
import controls.mts.MTSButton
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.graphics.SolidColor
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import app.ui.indicator.ServiceDeskTabs
import app.ui.shimmer.ShimmerBox
import controls.mts.MTSEmptyScreen
import controls.screen.ScreenScaffold
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import modifiers.roundedCorners
import ru.telvolin.app.images.SharedResourcesImages
import servicedesk2.ServiceDeskPopularEntityModel
import servicedesk2.ServiceDeskSearchGroupModel
import servicedesk2.ServiceDeskSectionModel
import viewmodels.servicedesk.ServiceDeskViewModel

@Composable
fun Dashboard(
    model: ServiceDeskViewModel,
    state: LazyListState,
    topPadding: Float,
    bottomPadding: Float
) {
    // Both flows use null to mean "not loaded yet", and each of the two dashboard items checks its
    // own flow, so one can show real content while the other still shimmers.
    val sections by model.sections.collectAsState()
    val popular by model.popular.collectAsState()
    LazyColumn(state = state, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { Spacer(Modifier.height(topPadding.dp)) }
        item {
            // Copying the delegated property into a local lets the null check smart-cast it, which
            // a `by` property does not allow.
            val items = sections
            // The shimmer functions emit several children in a loop; wrapping them in a Column
            // stacks them vertically instead of drawing them on top of each other inside the lazy
            // item.
            if (items == null) Column { SectionsShimmer() } else ServiceDeskSections(items, model::handleUrl)
        }
        item {
            val items = popular
            if (items == null) Column { PopularShimmer() } else Popular(items, model::handleUrl)
        }
        item { Column { moreButton(model) } }
        item { Spacer(Modifier.height(bottomPadding.dp)) }
    }
}

@Composable
fun ColumnScope.NoResults(topPadding: Float, bottomPadding: Float, onClick: () -> Unit) {
    val modifier = Modifier.weight(1f)
    val nothingFound = SharedResourcesImages.nothing_found
    // The padding from the caller is added to a fixed 16 dp; with the screen's 0f both spacings
    // come out at 16 dp.
    val top = (16f + topPadding).dp
    val bottom = (16f + bottomPadding).dp
    MTSEmptyScreen(
        "Такого шаблона нет",
        modifier,
        "Проверьте, всё ли верно в запросе",
        nothingFound,
        topSpacing = top,
        bottomSpacing = bottom
    ) {
        ResetSearchButton(onClick)
    }
}

@Composable
fun Popular(popular: List<ServiceDeskPopularEntityModel>, handleUrl: (String) -> Unit) {
    Column {
        for (item in popular) {
            // Padding comes before the rounded clip and background, so the 6 dp is a gap around
            // the card and is not part of the tap area.
            Box(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(6.dp)
                    .roundedCorners(20.dp)
                    .background(LocalAppColors.current.cardBackground)
                    .clickable { handleUrl(item.tapUrl) }
            ) {
                Column(
                    Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        item.name,
                        style = LocalTypography.current.h4.text,
                        color = LocalAppColors.current.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // A local copy lets the null check smart-cast the subtitle; without a subtitle
                    // the card shows only the name.
                    val subtitle = item.subtitle
                    if (subtitle != null) {
                        Text(
                            subtitle,
                            style = LocalTypography.current.p3.regular,
                            color = LocalAppColors.current.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun PopularShimmer() {
    // Five placeholders, each 60 dp high between two 6 dp spacers, take about 360 dp in total.
    for (index in 0 until 5) {
        VerticalSpacer(6.dp)
        ShimmerBox(Modifier.fillMaxWidth().height(60.dp).roundedCorners(20.dp))
        VerticalSpacer(6.dp)
    }
}

@Composable
fun SearchResults(
    searchResults: List<ServiceDeskSearchGroupModel>,
    lazyColumnState: LazyListState,
    topPadding: Float,
    bottomPadding: Float,
    handleUrl: (String) -> Unit,
    nothingFound: () -> Unit
) {
    LazyColumn(state = lazyColumnState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // NoResults uses weight(1f), so it needs a Column with a bounded height; fillParentMaxSize
        // gives it the viewport's size.
        if (searchResults.isEmpty()) {
            item {
                Column(Modifier.fillParentMaxSize()) {
                    NoResults(topPadding, bottomPadding, nothingFound)
                }
            }
        } else {
            // The top and bottom spacers exist only in the non-empty branch; the empty branch
            // passes the paddings into NoResults instead.
            item { Spacer(Modifier.height(topPadding.dp)) }
            items(searchResults) { result -> SearchResultItem(result, handleUrl) }
            item { Spacer(Modifier.height(bottomPadding.dp)) }
        }
    }
}

@Composable
fun SectionsShimmer() {
    // Six rows of two boxes each: the first box takes half the row width and the second fills the
    // rest.
    for (index in 0 until 6) {
        VerticalSpacer(6.dp)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The first two rows are taller than the rest
            val rowHeight = (if (index != 0 && index != 1) 65 else 80).dp
            ShimmerBox(Modifier.fillMaxWidth(0.5f).height(rowHeight).roundedCorners(20.dp))
            ShimmerBox(Modifier.fillMaxWidth().height(rowHeight).roundedCorners(20.dp))
        }
        VerticalSpacer(6.dp)
    }
}

@Composable
fun ServiceDeskScreen(viewModel: ServiceDeskViewModel) {
    // One remembered list state is handed to whichever list is showing, so it stays the same
    // object when isSearching flips.
    val state = rememberLazyListState()
    val isSearching by viewModel.isSearching.collectAsState()
    val searchResults by viewModel.searchResults.collectAsState()
    ScreenScaffold(viewModel, topBar = { TopBar(viewModel) }) {
        // The scaffold pads its content itself: no extra top or bottom padding here.
        val topPadding = 0f
        val bottomPadding = 0f
        if (isSearching) {
            // The empty-state button's callback clears the search, which should return the screen
            // to the dashboard.
            SearchResults(searchResults, state, topPadding, bottomPadding, viewModel::handleUrl) { viewModel.clearSearch() }
        } else {
            Dashboard(viewModel, state, topPadding, bottomPadding)
        }
    }
}

@Composable
fun ServiceDeskSections(items: List<ServiceDeskSectionModel>, onNavigate: (String) -> Unit) {
    // Each page is looked up by its index into items, so the tabs must only request pages 0 until
    // items.size; an empty list gives zero pages.
    ServiceDeskTabs(pageCount = items.size) { page ->
        ServiceDeskSectionPage(items[page], onNavigate)
    }
}

@Composable
fun TopBar(viewModel: ServiceDeskViewModel) {
    val searchQuery by viewModel.searchQuery.collectAsState()
    val searchEnabled by viewModel.searchEnabled.collectAsState()
    TopScreenRoundedColumn(Modifier.padding(horizontal = 20.dp)) {
        ServiceDeskSearchField(searchQuery, searchEnabled, viewModel::onSearchQueryChange)
        // clickable is placed before padding, so the padding lies inside the tap target and
        // enlarges it.
        Text("Помощь", Modifier.clickable { viewModel.showHelp() }.padding(horizontal = 18.dp, vertical = 10.dp),
            style = LocalTypography.current.p3.medium, color = LocalAppColors.current.textLink)
    }
}

@Composable
fun ServiceDeskSectionPage(section: ServiceDeskSectionModel, onNavigate: (String) -> Unit) {
    // A small section gets an 80 dp card with body text, the larger sizes a 110 dp card with a heading.
    val small = section.size == app.servicedesk2.ServiceDeskPropertySize.Small
    Box(
        Modifier
            .fillMaxWidth()
            .height((if (small) 80 else 110).dp)
            .roundedCorners(20.dp)
            .background(LocalAppColors.current.cardBackground)
            .clickable { onNavigate(section.tapUrl) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            section.name,
            style = if (small) LocalTypography.current.p3.regular else LocalTypography.current.h4.text,
            color = LocalAppColors.current.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

@Composable
fun SearchResultItem(group: ServiceDeskSearchGroupModel, handleUrl: (String) -> Unit) {
    // One rounded card per group: its name, then each matching entry, tapped to open its link.
    MiddleScreenRoundedColumn(Modifier.padding(vertical = 16.dp)) {
        Text(
            group.name,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = LocalTypography.current.h4.text,
            color = LocalAppColors.current.textPrimary
        )
        // Each entry is its own full-width tappable row; the group name above it is not clickable.
        for (result in group.results) {
            Text(
                result.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { handleUrl(result.tapUrl) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                style = LocalTypography.current.p3.regular,
                color = LocalAppColors.current.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

@Composable
fun ResetSearchButton(onClick: () -> Unit) {
    // The caller passes the callback in; on the search screen it is the one that clears the
    // search.
    MTSButton(
        "Не нашли что искали?",
        onClick,
        Modifier.padding(horizontal = 16.dp),
        buttonSize = ButtonSize.MEDIUM,
        buttonStyle = ButtonStyle.PRIMARY
    )
}

@Composable
fun ServiceDeskSearchField(searchQuery: String, searchEnabled: Boolean, onValueChange: (String) -> Unit) {
    // The field takes input once the catalog is there; typing starts the search. A placeholder
    // shows while the query is empty.
    BasicTextField(
        value = searchQuery,
        onValueChange = onValueChange,
        enabled = searchEnabled,
        singleLine = true,
        textStyle = LocalTypography.current.p3.regular.copy(color = LocalAppColors.current.textPrimary),
        cursorBrush = SolidColor(LocalAppColors.current.textPrimary),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .roundedCorners(16.dp)
            .background(Dimens.searchBarBackground())
            .padding(horizontal = 16.dp, vertical = 10.dp),
        decorationBox = { field ->
            Box {
                // The placeholder is drawn first in the Box, so the inner field sits on top of it;
                // it disappears as soon as the query holds one character.
                if (searchQuery.isEmpty()) {
                    Text("Поиск", style = LocalTypography.current.p3.regular, color = LocalAppColors.current.textSecondary)
                }
                // BasicTextField requires its decoration box to call the inner field exactly once;
                // leaving this out would hide the editable text.
                field()
            }
        }
    )
}
