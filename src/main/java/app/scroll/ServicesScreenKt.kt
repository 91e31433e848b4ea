/*
 * Renders a scrollable services screen: a status-bar strip and a "Сервисы" header move and fade
 * with the scroll position, followed by a flow area whose content comes from ScreenComposables.
 * ServicesScreen turns the scroll offset into the offset and alpha values passed to
 * StickyStatusBar and NavBar. ServiceGroup shows a group title and its ServiceCards, and makes
 * cards in the same weight-based row share one height. ServiceCard draws ServiceIcon, an optional
 * title and an optional description, and runs the service's tap action on click.
 */
package app.scroll

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.compose.ext.semanticsWithIdentity
import app.compose.locals.CompositionLocals
import app.services.AppServiceGroupModel
import app.services.AppServiceModel
import app.ui.indicator.TextWithGradient
import controls.minHeight
import controls.rememberDrawablePainterOrEmpty
import controls.toColor
import controls.screen.Dimens
import modifiers.roundedCorners
import pages.servicedesk.ScreenComposables
import app.theme3.LocalTypography
import viewmodels.services.ServicesViewModel
import java.util.Locale

/**
 * Header title; ServicesScreen passes in offset and alpha, both derived from the scroll state, so
 * the title moves and fades as the user scrolls.
 */
@Composable
fun NavBar(offset: Dp, alpha: Float) {
    // The downward offset works against the scrolling Column that holds this box, so the header
    // moves up more slowly than the content. For example, 160 px of scroll gives a 100 px offset,
    // so on screen the header rises only 60 px.
    Box(
        modifier = Modifier
            .offset(y = offset)
            .alpha(alpha)
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding)
            .padding(top = Dimens.sectionPadding, bottom = Dimens.itemSpacing + Dimens.sectionPadding),
        contentAlignment = Alignment.TopStart
    ) {
        val localTypography = LocalTypography.current
        val textStyle: TextStyle = localTypography.p3.medium
        val themeColors = CompositionLocals.localValue.current
        Text(
            "Сервисы",
            modifier = Modifier.align(Alignment.Center),
            color = themeColors.getColor2(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = textStyle
        )
    }
}

@Composable
fun ServiceCard(modifier: Modifier, service: AppServiceModel) {
    // The card takes the fraction of the parent width given by service.weight. The 6 dp padding is
    // applied before the rounded corners and background, so it leaves a visible gap between
    // neighbouring cards.
    val finalModifier = modifier.semanticsWithIdentity("MultiHub@Service.Id", service)
            .fillMaxWidth(service.weight).padding(6.dp).roundedCorners(24)
    // The click lambda is remembered with service as the key, so it is rebuilt only when the card
    // shows a different service.
    val onClickAction: () -> Unit = remember(service) { { service.tapAction() } }
    Column(
        modifier = finalModifier.clickable(
            onClick = onClickAction
        ).background(
            CompositionLocals.localValue.current.cardBackground
        ).padding(top = 12.dp, bottom = 14.dp)
            .padding(start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        ServiceIcon(service)
        // With a null title no text is emitted, and the description moves up under the icon.
        service.title?.let { it ->
            val modifier1 = Modifier.semanticsWithIdentity("MultiHub@Service.Title", service)
            val textStyle = LocalTypography.current.p3.medium
            TextWithGradient(it, modifier1, color = CompositionLocals.localValue.current.getColor2(), style = textStyle)
        }
        // The description is limited to four lines so one long text cannot stretch the card too
        // far.
        service.description?.let {
            val modifier2 = Modifier.semanticsWithIdentity("MultiHub@Service.Description", service)
            val colorScheme = LocalTypography.current
            Text(
                text = it,
                modifier = modifier2,
                color = CompositionLocals.localValue.current.getColor3(),
                maxLines = 4,
                style = colorScheme.p4.regularCompact
            )
        }
    }
}

/**
 * Emits the group title and then the cards directly into the caller's layout. The row split below
 * does not create Row layouts; it only decides which cards share a minimum height.
 */
@Composable
fun ServiceGroup(group: AppServiceGroupModel) {
    group.title?.let {
        val modifier = Modifier.fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding)
            .padding(top = Dimens.screenPadding + Dimens.itemSpacing, bottom = Dimens.sectionPadding)
        // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
        Text(
            text = it.uppercase(Locale.ROOT),
            modifier = modifier,
            color = CompositionLocals.localValue.current.getColor3(),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = LocalTypography.current.p4.mediumCompactUppercase
        )
    }

    val density = LocalDensity.current
    // Splits the services into rows whose weights add up to a full width
    val services = remember {
        val mutableList = mutableListOf(mutableListOf<AppServiceModel>())
        var totalWeight = 0.0f

        group.services?.let { groupServices ->
            for (service in groupServices) {
                totalWeight += service.weight
                mutableList.last().add(service)
                if (totalWeight >= 1.0f) {
                    mutableList.add(mutableListOf())
                    totalWeight = 0.0f
                }
            }
        }

        mutableList
    }

    for (service in services) {
        // One height state per row, remembered by its position in the loop, and shared by every
        // card in that row.
        val state = remember { mutableStateOf(0.dp) }
        for (serviceItem in service) {
            // Each card reports its laid-out height, and the state keeps only the largest value.
            // Every card in the row then gets that value as its minimum height. For example, cards
            // measuring 120 dp and 150 dp both end up at least 150 dp tall. The value only grows
            // and never shrinks.
            ServiceCard(
                modifier = Modifier
                    .minHeight(state.value)
                    .onGloballyPositioned(remember(density) {
                        { coordinates: LayoutCoordinates ->
                            val height = with(density) { coordinates.size.height.toDp() }
                            if (height > state.value) state.value = height
                        }
                    }),
                service = serviceItem
            )
        }

    }
}

/**
 * Emits nothing when the service has no icon.
 */
@Composable
fun ServiceIcon(service: AppServiceModel) {
    val iconColor = service.iconColor
    service.icon?.let {
        Box(
            modifier = Modifier.semanticsWithIdentity("MultiHub@Service.Image", service)
                .padding(bottom = Dimens.iconPadding)
                .size(44.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(CompositionLocals.localValue.current.getColor45()),
            contentAlignment = Alignment.TopStart
        ) {
            // Picks the dark or light tint from the system theme. If the chosen colour is null,
            // the tint falls back to the theme colour below.
            val color: Color? = if (isSystemInDarkTheme()) iconColor.dark?.toColor()
            else iconColor.light?.toColor()
            Icon(
                painter = rememberDrawablePainterOrEmpty(service.icon),
                contentDescription = "Service icon",
                modifier = Modifier.size(Dimens.iconSize).align(Alignment.Center),
                tint = color ?: CompositionLocals.localValue.current.getColor38()
            )
        }
    }
}

/**
 * Owns the scroll state, and derives every offset and alpha on the screen from scrollState.value
 * on each recomposition.
 */
@Composable
fun ServicesScreen(viewModel: ServicesViewModel) {
    // Holds the last scroll offset, which rememberScrollState uses only as its starting value. The
    // effect copies the current offset back when it is disposed, which happens when viewModel
    // changes or the screen leaves composition.
    val scrollPosition = remember { mutableIntStateOf(0) }
    val scrollState = rememberScrollState(scrollPosition.intValue)
    DisposableEffect(viewModel) {
        onDispose { scrollPosition.intValue = scrollState.value }
    }
    val density = LocalDensity.current
    val topBarOffset = with(density) { scrollState.value.toDp() }
    // The header moves at 1/1.6 of the scroll distance. At density 2, 80 px of scroll gives a top
    // offset of 40 dp and a header offset of 50 px, which is 25 dp, so the header alpha drops to
    // 0.
    val navBarOffset = with(density) { (scrollState.value / 1.6f).toDp() }
    // The alpha reaches 0 when the nav bar offset hits 25 dp and stays at 0 after that.
    val navBarAlpha = (1.0f - (navBarOffset / 25.dp)).coerceIn(0f, 1f)

    Box(
        modifier = Modifier.fillMaxSize()
            .background(CompositionLocals.localValue.current.getColor29()), contentAlignment = Alignment.TopStart
    ) {
        // The scrolling Column's background fades together with the header, so the outer Box's
        // colour shows through once the header is hidden.
        val visibleState = navBarAlpha
        val scrollableModifier = Modifier.navigationBarsPadding().fillMaxSize().verticalScroll(scrollState)
            .background(
                CompositionLocals.localValue.current.getColor29().copy(
                    alpha = visibleState
                )
            ).padding(bottom = Dimens.screenPadding)
        Column(
            modifier = scrollableModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The status strip is placed first and receives the header's alpha, which it inverts.
            // As the header fades out, the strip fades in.
            StickyStatusBar(topBarOffset, visibleState)
            NavBar(navBarOffset, navBarAlpha)
            // The flow area and ScreenComposables are added only when the view model has at least
            // one service.
            if (viewModel.services.any()) {
                FlowRow(
                    modifier = Modifier.clip(RoundedCornerShape(Dimens.cornerRadius))
                        .background(CompositionLocals.localValue.current.getColor19())
                        .padding(horizontal = Dimens.screenPadding)
                        .padding(bottom = Dimens.bottomPadding), content =  { ScreenComposables(viewModel) }
                )
            }
        }
    }
}

/**
 * Its offset equals the scroll distance, which keeps the strip at the top of the viewport inside
 * the scrolling Column. The z-index of 999 draws it above the content scrolling under it. Its
 * height is the status-bar inset, and its alpha is the inverse of the header's.
 */
@Composable
fun StickyStatusBar(offset: Dp, alpha: Float) {
    Box(
        modifier = Modifier
            .offset(y = offset)
            .zIndex(999f)
            .alpha(1f - alpha), contentAlignment = Alignment.TopStart) {

        Spacer(
            Modifier.fillMaxWidth().windowInsetsTopHeight(WindowInsets.statusBars)
                .background(CompositionLocals.localValue.current.getColor19())
        )
    }
}
