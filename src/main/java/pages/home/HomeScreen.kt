/*
 * Lays out the home screen: a pager of tabs under a header whose height, opacity and background
 * follow the active tab's scroll position. The view model's selected tab and the pager are kept in
 * step both ways: settled swipes write the tab back, and outside tab changes scroll the pager.
 * Each tab's list or scroll state feeds a header collapse state and parallax configurations. The
 * header eases between tabs on a tab switch, snaps while scrolling, and blends its background
 * opacity across a swipe. The whole screen fades in once there is content, and everything is then
 * handed to HomeScreenContent.
 */
package pages.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp
import controls.screen.Dimens
import controls.screen.ParallaxConfiguration
import components.rememberListParallax
import components.rememberScrollParallax
import header.HomeScrollEffects
import header.rememberHeaderState
import app.home.ContentState
import app.home.HomeTab
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import navigation.HomeBackHandler
import util.hasContent
import viewmodels.home.HomeViewModel

/**
 * Three fixed section heights, in ascending order.
 */
val MinSectionHeight = 40.dp
val MidSectionHeight = 70.dp
val LargeSectionHeight = 125.dp

/** The home screen: a collapsing header above the paged tab content */
@Composable
fun HomeScreen(viewModel: HomeViewModel) {

    // Each flow is collected as State, so reading .value recomposes the screen whenever the view
    // model emits.
    val contentState = viewModel.state.collectAsState()
    val section = viewModel.searchState.collectAsState()
    val mode = viewModel.searchState.collectAsState()
    val tab = viewModel.selectedTab.collectAsState()
    val tabs = viewModel.availableTabs.collectAsState()

    /** Paging for the [tabs] */
    val pagerState =
        rememberPagerState(
            initialPage = tabs.value.indexOf(tab.value).takeIf { it >= 0 } ?: 0,
        ) { tabs.value.size }

    /** Report the settled page to the ViewModel when the user scrolls */
    LaunchedEffect(pagerState) {
        // settledPage changes only after a swipe comes to rest, so pages passed through mid-swipe
        // are not written back. getOrNull skips an index beyond the current tab list.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { settledIndex -> tabs.value.getOrNull(settledIndex)?.let { viewModel.selectedTab.value = it } }
    }

    /** Move the pager to the new page if the [tab] is updated elsewhere */
    LaunchedEffect(tab.value, tabs.value) {
        // A tab missing from the list falls back to the first page, matching the pager's initial
        // page.
        val targetPage = tabs.value.indexOf(tab.value).takeIf { it >= 0 } ?: 0

        // Skipping the scroll when the pager is already there avoids a redundant scroll when the
        // change came from the settled-page report above.
        if (targetPage != pagerState.currentPage)
            pagerState.scrollToPage(page = targetPage)
    }

    /** The fractional page position while swiping */
    val continuousPage = pagerState.run { currentPage + currentPageOffsetFraction }

    val density = LocalDensity.current

    // This scroll state is shared by every tab that is neither News nor Firefighting, through the
    // else branches below.
    val scrollState = rememberScrollState()

    /** Maintain the scroll position of each tab */
    val newsListState = rememberLazyListState()
    val firefightingListState = rememberLazyListState()

    /** The current height of the header */
    val headerHeight = remember { mutableStateOf(168.dp) }

    /** The coroutine scope for launching/managing asynchronous tasks */
    val scope = rememberCoroutineScope()

    /** Keep the tab scroll positions in sync while paging between tabs */
    LaunchedEffect(pagerState) {
        // currentPage flips as a swipe passes the halfway point, so syncScroll runs before the
        // swipe settles.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                syncScroll(page, viewModel, firefightingListState, scrollState, newsListState)
            }
    }

    // This is true outside default content, and always true on News. It enables the back handler,
    // whose action clears the search.
    val allowToolbarElements = section.value != ContentState.Default || tab.value == HomeTab.News

    HomeBackHandler(allowToolbarElements) { viewModel.clearSearch() }

    /** The default base height of the header */
    val minHeaderHeight = HeaderBaseHeight + Dimens.headerSpacing

    // The pixel form is both the news header's collapse range and the divisor for its drawn ratio
    // below.
    val minHeaderHeightPx = with(density) { minHeaderHeight.toPx() }

    /** Header collapse state for the news tab */
    val newsFullHeaderStates =
        newsListState.rememberHeaderState(
            enabled = tab.value == HomeTab.News && section.value == ContentState.Default,
            max = minHeaderHeightPx.toInt(),
        )

    // This is used as the firefighting header's parallax offset and, doubled, as the minimum
    // collapse range of its header state.
    val sectionOffset = 50.dp

    /** The part of the header that always stays visible */
    val pinnedHeaderHeight = minOf(HeaderPinnedHeight, headerHeight.value)

    /** The part of the header that can collapse on the firefighting tab */
    val allowedAreaFirefighting = headerHeight.value - pinnedHeaderHeight

    /** Header collapse state for the firefighting tab */
    val firefightingFullHeaderStates =
        firefightingListState.rememberHeaderState(
            enabled = tab.value == HomeTab.Firefighting && section.value == ContentState.Default,
            max = with(density) { maxOf(allowedAreaFirefighting, 2f * sectionOffset).roundToPx() },
        )

    /** The still visible part of [allowedAreaFirefighting] */
    val allowedAreaFirefightingPinned =
        (allowedAreaFirefighting - with(density) { firefightingFullHeaderStates.position.toDp() })
            .coerceAtLeast(0.dp)

    // This is the fraction of the news header still drawn. Position 0 gives 1, and a position
    // equal to or beyond minHeaderHeightPx gives 0. With a range of 200 px and a position of 50,
    // the result is 0.75.
    val ratioDrawnFull = 1f - (newsFullHeaderStates.position / minHeaderHeightPx).coerceIn(0f, 1f)

    // Search hides this header entirely. Other states scale the base height by the drawn ratio,
    // for example 0.75 of minHeaderHeight.
    val collapsedHeightFull: Dp =
        when (section.value) {
            ContentState.Search -> 0.dp
            else -> minHeaderHeight * ratioDrawnFull
        }

    // This flag is passed to every parallax helper, so the effects apply only to default content.
    val isDefaultContent = section.value == ContentState.Default

    // Background and header parallax come in pairs for each scroll source. The header variants
    // take extra dp arguments, such as the 50 dp section offset.
    val firefightingBackground = rememberListParallax(isDefaultContent, firefightingFullHeaderStates.position)
    val firefightingHeader =
        rememberListParallax(isDefaultContent, firefightingFullHeaderStates.position, sectionOffset)
    val scrollBackground = rememberScrollParallax(isDefaultContent, scrollState, maxHeight = 8.dp)
    val scrollHeader = rememberScrollParallax(isDefaultContent, scrollState, 50.dp, 120.dp)
    val newsBackground = rememberListParallax(isDefaultContent, newsFullHeaderStates.position)
    val newsHeader = rememberListParallax(isDefaultContent, newsFullHeaderStates.position, 50.dp, 42.dp)

    /** The header configuration of each tab */
    val headerConfigFor: (HomeTab) -> ParallaxConfiguration = { homeTab ->
        when (homeTab) {
            // News and Firefighting map to their list-driven configurations. Every other tab falls
            // to the configurations based on scrollState.
            HomeTab.News -> newsHeader
            HomeTab.Firefighting -> firefightingHeader
            else -> scrollHeader
        }
    }

    /** The background configuration of each tab */
    val backgroundConfigFor: (HomeTab) -> ParallaxConfiguration = { homeTab ->
        when (homeTab) {
            HomeTab.News -> newsBackground
            HomeTab.Firefighting -> firefightingBackground
            else -> scrollBackground
        }
    }

    // This is the header configuration of the selected tab. It drives the animation targets and
    // supplies the fields of headerConfig that are not animated.
    val target = headerConfigFor(tab.value)

    // These are remembered without keys, so only the first composition's target seeds them. Later
    // changes reach them through the effect below.
    val animatedHeight = remember { Animatable(target.parallaxOffset, Dp.VectorConverter) }
    val animatedWeight = remember { Animatable(target.parallaxContentOpacity) }

    // This records the tab the animations last moved toward. It is used to tell a tab switch apart
    // from a scroll-driven change to the same tab's target.
    var animatedTab by remember { mutableStateOf(tab.value) }

    /** Animate the header to the configuration of the selected tab */
    LaunchedEffect(tab.value, target.parallaxOffset, target.parallaxContentOpacity) {
        // On the same tab, the target moved through scrolling, so snapping keeps the header glued
        // to the content without lag.
        if (animatedTab == tab.value) {
            animatedHeight.snapTo(target.parallaxOffset)
            animatedWeight.snapTo(target.parallaxContentOpacity)
        } else {
            // The tab is recorded before animating, so if the target changes again mid-animation,
            // the restarted effect takes the snap branch.
            animatedTab = tab.value
            // Opacity animates in a child coroutine so both animations run together. A new key
            // cancels both when the effect restarts.
            launch { animatedWeight.animateTo(target.parallaxContentOpacity) }
            animatedHeight.animateTo(target.parallaxOffset)
        }
    }

    // Reading the Animatable values here recomposes the screen on every animation frame.
    val currentHeight = animatedHeight.value
    val currentWeight = animatedWeight.value

    // These are the pages on either side of the fractional position. At 1.3 they are 1 and 2, with
    // progress 0.3. At exactly 2.0 both are 2 and progress is 0, so the lerp below returns that
    // tab's own value.
    val leftTab = floor(continuousPage).toInt().coerceIn(0, tabs.value.lastIndex)
    val rightTab = ceil(continuousPage).toInt().coerceIn(0, tabs.value.lastIndex)

    val progress = (continuousPage - leftTab).coerceIn(0f, 1f)

    // Tabs are read directly by index, relying on the coerced indices above.
    val tabStart = tabs.value[leftTab]
    val tabEnd = tabs.value[rightTab]

    /** Blend the elevation between the two tabs while swiping */
    val elevationChangedEnd = lerp(
        start = headerConfigFor(tabStart).parallaxBackgroundOpacity,
        stop = headerConfigFor(tabEnd).parallaxBackgroundOpacity,
        fraction = progress
    )

    // This mixes the selected tab's static fields with the animated offset and opacity and the
    // swipe-blended background opacity.
    val headerConfig = ParallaxConfiguration(
        target.scrollPosition,
        currentHeight,
        currentWeight,
        target.isColoredHeader,
        target.isContentInteractive,
        elevationChangedEnd,
        target.density,
    )

    // The background configuration switches with the tab at once, without animation.
    val backgroundConfig = backgroundConfigFor(tab.value)

    // The effect runs only in light theme. Because it is keyed on isColoredHeader, it runs again
    // only when that flag changes.
    if (!isSystemInDarkTheme()) {
        LaunchedEffect(headerConfig.isColoredHeader) { updateSystemBars(headerConfig) }
    }

    /** The animated alpha of the entire screen */
    val screenAlphaState = animateFloatAsState(
        targetValue = if (hasContent(contentState.value)) 1f else 0f,
        animationSpec = tween(durationMillis = 250),
        label = "Screen alpha"
    )

    // This receives all three scroll states, not just the active tab's.
    HomeScrollEffects(viewModel, section.value, tab.value, scrollState, newsListState, firefightingListState)

    // The alpha follows screenAlphaState, fading from 0 to 1 over 250 ms once hasContent reports
    // content, and back again when it stops.
    Box(Modifier.fillMaxSize().alpha(screenAlphaState.value)) {
        // Several arguments are passed as State holders rather than their values, including
        // headerHeight, which is a MutableState.
        HomeScreenContent(
            pagerState,
            tabs,
            viewModel,
            headerConfig,
            backgroundConfig,
            continuousPage,
            backgroundConfigFor,
            tab,
            density,
            section,
            mode,
            pinnedHeaderHeight,
            allowedAreaFirefighting,
            allowedAreaFirefightingPinned,
            firefightingListState,
            firefightingFullHeaderStates,
            scrollState,
            newsListState,
            newsFullHeaderStates,
            collapsedHeightFull,
            contentState,
            headerHeight,
        )
    }
}
