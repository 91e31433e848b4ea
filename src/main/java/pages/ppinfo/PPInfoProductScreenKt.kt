/*
 * Renders a product detail screen driven by PPInfoProductViewModel: PPInfoProductScreen collects
 * the view model's state and product flows and passes them to a scaffold with a top bar and a
 * scrolling content column. While the product is null, the content shows shimmer placeholders
 * shaped like the loaded card. Once a product arrives, it shows the card, badges, description,
 * links and attribute groups. The selected tab is held in the view model: a tap calls
 * onTabSelected, and the selectedTab flow brings the index back into TabLayoutWithColumns.
 * Favourite and share taps also go straight to the view model.
 */
package pages.ppinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.forms.FormEntityAttributeGroupModel
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.ui.shimmer.ShimmerBox
import controls.cards.formCardShimmerView
import app.files.model.BadgeModel
import app.sheets.ViewState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import controls.screen.NavBar
import controls.mts.MTSButton
import controls.mts.MTSSelectableText
import controls.mts.MTSTabLayout
import controls.screen.Dimens
import controls.screen.ScreenScaffold
import controls.screen.VerticalSpacer
import product.DetailedProduct
import ru.telvolin.app.R
import viewmodels.ppinfo.PPInfoProductViewModel

/**
 * A star that is filled and tinted with color53 when isFavourite is true, and outlined in color2
 * otherwise. Because onDoubleClick is set, combinedClickable holds back a single tap until the
 * double-tap timeout passes, and a double tap calls onClick once rather than twice.
 */
@Composable
fun FavoriteIcon(
    isFavourite: Boolean,
    onClick: () -> Unit,
) {
    val (iconResId: Int, iconColorProvider: Color) = when (isFavourite) {
        true -> Pair(R.drawable.ic_star_size_24_style_fill, CompositionLocals.current.getColor53())
        else -> Pair(R.drawable.ic_star_size_24_style_outline, CompositionLocals.current.getColor2())
    }

    Icon(
        painter = painterResource(iconResId),
        contentDescription = "Product in favourites",
        modifier = Modifier
            .padding(4.dp)
            .size(24.dp)
            .clip(CircleShape)
            .combinedClickable(
                onDoubleClick = { onClick() },
                onClick = { onClick() }
            ),
        tint = iconColorProvider
    )
}

/**
 * The BoxScope receiver lets the row align itself to the bar's end, so the icons sit to the right
 * of the heading.
 */
@Composable
private fun BoxScope.FavouriteAndShareIcon(model: DetailedProduct?, viewModel: PPInfoProductViewModel) {
    Row(
        modifier = Modifier.align(Alignment.CenterEnd),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Nothing is drawn while the product is null, so the bar has no icons until loading ends.
        model?.run {
            // The star appears only when isFavourite is false, and its filled or outline look
            // follows isOwner.
            if (isFavourite.not()) {
                FavoriteIcon(isOwner) { viewModel.onFavouriteClick() }
            }

            // Taps on the share icon are handled the same way as on the star, so single and double
            // taps both reach onShareClick.
            Icon(
                painter = painterResource(R.drawable.ic_share_size_24_style_outline),
                contentDescription = "Product in favourites",
                modifier = Modifier
                    .padding(4.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .combinedClickable(
                        onDoubleClick = { viewModel.onShareClick() },
                        onClick = { viewModel.onShareClick() }
                    ),
                tint = CompositionLocals.current.getColor2()
            )
        }

    }
}

/**
 * A 108 by 32 dp tab placeholder, which TabLayoutShimmer alternates with the 70 dp short one.
 */
@Composable
fun LongShimmeringTab() = ShimmerBox(
    modifier = Modifier
        .size(width = 108.dp, height = 32.dp)
        .clip(RoundedCornerShape(12.dp))
)

/**
 * A 32 dp title bar above a 168 dp block, both placeholders inside the screen's horizontal
 * padding.
 */
@Composable
private fun ObservabilityAttributeShimmer() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerBox(
            modifier = Modifier
                .height(32.dp)
                .clip(RoundedCornerShape(12.dp))
        )
        ShimmerBox(
            modifier = Modifier
                .height(168.dp)
                .clip(RoundedCornerShape(16.dp))
        )
    }
}

@Composable
fun PPInfoProductScreen(viewModel: PPInfoProductViewModel) {
    // The state and the product are collected separately: state drives only the content, while the
    // product feeds both the top bar and the content.
    val state = viewModel.state.collectAsState()
    // The value is cast to DetailedProduct? on each recomposition, and null is what both the bar
    // and the content treat as "not loaded yet".
    val bottomSheetState = viewModel.product.collectAsState()

    ScreenScaffold(
        viewModel = viewModel,
        topBar = { PPInfoProductTopBar(viewModel, bottomSheetState.value as DetailedProduct?) },
        content = {
            PPInfoProductContent(state.value, viewModel, bottomSheetState.value as DetailedProduct?)
        }
    )
}


@Composable
private fun ProductBadges(badges: List<String>) {
    // Returning before the FlowRow means an empty list adds no 10 dp padding to the layout.
    if(badges.isEmpty()) return
    FlowRow(
        modifier = Modifier
            .padding(
                horizontal = 20.dp,
                vertical = 10.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        BadgeRowContent(badges)
    }
}

/**
 * Mimics the loaded card: a 64 dp image square next to text bars. With isFavourite false there is
 * a 20 dp bar, an 8 dp gap and a 128 by 20 dp bar. With true there is a single 24 dp bar.
 * PPInfoProductContent calls it with the defaults.
 */
@Composable
private fun ProductCardShimmer(
    isFavourite: Boolean = false,
    width: Dp = 192.dp
) {
    Column(
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 10.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ShimmerBox(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(20.dp))
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ShimmerBox(
                    modifier = Modifier
                        .size(
                            width = width,
                            height = if (isFavourite) 24.dp else 20.dp
                        )
                        .clip(RoundedCornerShape(7.dp))
                )
                if (!isFavourite) {
                    Spacer(modifier = Modifier.height(8.dp))
                    ShimmerBox(
                        modifier = Modifier
                            .size(
                                width = 128.dp,
                                height = 20.dp
                            )
                            .clip(RoundedCornerShape(7.dp))
                    )
                }
            }
        }
    }
}

@Composable
private fun ProductDescription(description: String) {
    // Selectable, so the user can copy the description. An empty string still takes the 20 dp of
    // vertical padding.
    MTSSelectableText(
        text = description,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 10.dp,
                end = 20.dp,
                bottom = 10.dp
            ),
        style = LocalTypography.current.p3.medium,
        color = CompositionLocals.current.getColor2()
    )
}

/**
 * Three 18 dp lines, the last at 80 percent width, so the block reads as a paragraph ending short.
 */
@Composable
private fun ProductDescriptionShimmer() {

    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 10.dp,
            end = 20.dp,
            bottom = 20.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp)
                .clip(RoundedCornerShape(7.dp))
        )
        Spacer(modifier = Modifier.height(8.dp))
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp)
                .clip(RoundedCornerShape(7.dp))
        )
        Spacer(modifier = Modifier.height(8.dp))
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(18.dp)
                .clip(RoundedCornerShape(7.dp))
        )
    }
}

@Composable
fun ProductLinks(
    links: List<String>?,
    viewModel: PPInfoProductViewModel
) {
    // Null and empty are both treated as "no links", and neither leaves any padding behind.
    if (links.isNullOrEmpty()) return

    FlowRow(
        modifier = Modifier
            .padding(
                horizontal = 20.dp,
                vertical = 10.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each string becomes one linkBlock, wrapping onto new rows as the width runs out.
        links.forEach { linkModel ->
            linkBlock(linkModel, viewModel)
        }
    }
}

@Composable
fun ShortShimmeringTab() = ShimmerBox(
    modifier = Modifier
        .size(width = 70.dp, height = 32.dp)
        .clip(RoundedCornerShape(12.dp))
)

/**
 * Stands in for the tab strip and its cards while loading: a long, short and long tab row, then
 * the card placeholders.
 */
@Composable
private fun TabLayoutShimmer() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp,
                    vertical = 10.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            LongShimmeringTab()
            Spacer(modifier = Modifier.width(12.dp))
            ShortShimmeringTab()
            Spacer(modifier = Modifier.width(12.dp))
            LongShimmeringTab()
        }
        // 0..3 is inclusive, so four placeholders are drawn.
        Column {
            (0..3).forEach {
                formCardShimmerView(
                    modifier = Modifier.padding(
                        horizontal = 20.dp,
                        vertical = 10.dp
                    )
                )
            }
        }
    }
}

/**
 * listState is the selected tab index, not a scroll state. Each group's label becomes one tab.
 */
@Composable
fun TabLayoutWithColumns(
    columns: List<FormEntityAttributeGroupModel>,
    listState: Int,
    viewModel: PPInfoProductViewModel
) {
    // This layout keeps no index of its own. The highlight moves only when the listState passed in
    // changes, and a tap here only calls onTabSelected.
    MTSTabLayout(
        tabs = columns.map { it.label },
        selectedTabIndex = listState,
        modifier = Modifier.padding(vertical = 6.dp),
        horizontalPadding = 20.dp,
        onTabSelect = { index -> viewModel.onTabSelected(index) }
    )
    Spacer(modifier = Modifier.height(10.dp))
    // getOrNull handles an index past the end. For example, index 3 with two groups still shows
    // the tabs but no attributes, instead of throwing.
    columns.getOrNull(listState)?.let { modelDto ->

        // The group's attributes, each its name over its value.
        Column(Modifier.padding(horizontal = 20.dp)) {
            // A null name or value is shown as an empty string, so a row is never skipped.
            modelDto.attributes.forEach { TitledLabel(it.name.orEmpty(), it.stringValue.orEmpty()) }
        }
    }
}

/**
 * The card's bar: the product's name, its favourite star and share icon.
 */
@Composable
fun PPInfoProductTopBar(viewModel: PPInfoProductViewModel, product: DetailedProduct?) {
    // Until the product loads, the heading falls back to a fixed text.
    NavBar(heading = product?.name ?: "Продукт") { FavouriteAndShareIcon(product, viewModel) }
}

/**
 * The product's card: shimmers until the product has loaded, then its name and labels, badges,
 * description, links and attribute groups under their tabs.
 */
@Composable
fun PPInfoProductContent(state: ViewState, viewModel: PPInfoProductViewModel, product: DetailedProduct?) {
    // The index is collected here, so a tab change recomposes the content but not the top bar.
    val selectedTab by viewModel.selectedTab.collectAsState()
    // The card, description and tab contents scroll together as one column.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // A null product means loading, so the three shimmers together mirror the loaded layout.
        if (product == null) {
            ProductCardShimmer()
            ProductDescriptionShimmer()
            TabLayoutShimmer()
        } else {
            // Labels keep only the non-null values of oracleCode and productId, so if both are
            // null the list is empty.
            PPInfoDetailedProductCard(
                imageUrl = product.imageUrl.orEmpty(),
                name = product.name.orEmpty(),
                labels = listOfNotNull(product.oracleCode, product.productId),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            )
            // filterIsInstance drops any badge that is not a BadgeModel before its label is taken.
            ProductBadges(product.badges.filterIsInstance<BadgeModel>().map { it.label })
            ProductDescription(product.description.orEmpty())
            // The safe call keeps a null links list null, which ProductLinks treats the same as
            // empty.
            ProductLinks(product.links?.filterIsInstance<String>(), viewModel)
            // Null groups become an empty list, and entries that are not
            // FormEntityAttributeGroupModel are dropped.
            val groups = product.attributeGroups.orEmpty().filterIsInstance<FormEntityAttributeGroupModel>()
            // With no groups, the tab strip and its spacer are left out entirely, rather than
            // showing an empty strip.
            if (groups.isNotEmpty()) TabLayoutWithColumns(groups, selectedTab, viewModel)
        }
    }
}
