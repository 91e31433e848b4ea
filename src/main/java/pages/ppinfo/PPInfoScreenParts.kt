package pages.ppinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.sheets.InfoItem
import app.theme3.LocalTypography
import controls.EmptyScreen
import controls.mts.MTSBadgeContent
import controls.mts.MTSSearchField
import controls.screen.Dimens
import controls.screen.NavBar
import product.PPInfoListProduct
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.ppinfo.PPInfoViewModel

/** The placeholder kinds of the catalogue's shimmer. */
enum class PPInfoShimmerType { FAVOURITE, SEARCH }

/**
 * The catalogue's bar: its title and the search field, expanded while it has focus or a query.
 */
@Composable
fun PPInfoSearchBar(
    query: String,
    searchExpanded: Boolean,
    onToggleSearch: () -> Unit,
    onQueryChange: (String) -> Unit,
) {
    Column {
        NavBar(heading = "Продукты")
        MTSSearchField(
            expanded = searchExpanded,
            searchValue = query,
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
            onFocusChange = { focused -> if (focused != searchExpanded) onToggleSearch() },
            onValueChange = onQueryChange,
        )
    }
}

/**
 * The catalogue below its bar: the empty state the view model sets, the search's results while a
 * query is typed ([data]), else the user's and the favourite products.
 */
@Composable
fun ScreenContent(
    data: List<PPInfoListProduct>,
    viewModel: PPInfoViewModel,
    onItemClick: (PPInfoListProduct) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val query by viewModel.query.collectAsState()
    val empty = state as? InfoItem
    when {
        empty != null -> EmptyScreen(title = empty.title, description = empty.description, topPadding = 40.dp)
        query.isNotBlank() && data.isNotEmpty() ->
            PPInfoSearchResultsList(viewModel, Modifier.fillMaxSize(), paddingStart = 20.dp, paddingEnd = 20.dp)
        else -> FavoritesList(viewModel, Modifier.fillMaxSize(), 8f, 8f)
    }
}

/**
 * A product's row in a section: its card opens the product, the star beside it switches the
 * favourite mark.
 */
@Composable
fun RecyclerItemSwitch(
    item: PPInfoListProduct,
    className: String,
    openDrawer: (PPInfoListProduct) -> Unit,
    setSwitch: (PPInfoListProduct) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f)) {
            PPInfoProductCard(item, Modifier, onClick = { openDrawer(item) })
        }
        FavoriteIcon(item.isFavourite) { setSwitch(item) }
    }
}

/** The line between the catalogue's sections. */
@Composable
fun SectionSeparator() {
    HorizontalDivider(Modifier.padding(horizontal = 20.dp, vertical = 8.dp), color = CompositionLocals.current.getColor3())
}

/** The product's badges, one after another. */
@Composable
fun BadgeRowContent(badges: List<String>) {
    badges.forEach { MTSBadgeContent(text = it) }
}

/** One of the product's links; a tap opens it. */
@Composable
fun linkBlock(link: String, viewModel: PPInfoProductViewModel) {
    val uriHandler = LocalUriHandler.current
    Text(
        text = link,
        modifier = Modifier.clickable { uriHandler.openUri(link) }.padding(vertical = 4.dp),
        color = CompositionLocals.current.getColor8(),
        style = LocalTypography.current.p3.regular,
    )
}
