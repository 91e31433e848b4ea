package pages.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import app.compose.locals.LocalAppColors
import app.home.ContentState
import app.home.HomeTab
import app.sheets.ViewState
import app.ui.AppContext
import controls.mts.MTSSearchField
import controls.mts.SearchFieldStyle
import controls.screen.ColoredHeader
import controls.screen.Dimens
import controls.screen.ParallaxConfiguration
import viewmodels.home.HomeViewModel

/** The header's height without its per-tab part: the bar and its spacing. */
val HeaderBaseHeight: Dp = Dimens.headerHeight + Dimens.headerOffset

/** The part of the header that never collapses: the search bar. */
val HeaderPinnedHeight: Dp = Dimens.headerHeight

/**
 * The home screen's body: the header over the tabs' pager and the search overlay
 * (HomeScreenScaffoldContent), between the system bars.
 */
@Composable
internal fun HomeScreenContent(
    pagerState: PagerState,
    tabs: State<List<HomeTab>>,
    viewModel: HomeViewModel,
    headerConfig: ParallaxConfiguration,
    backgroundConfig: ParallaxConfiguration,
    continuousPage: Float,
    backgroundConfigFor: (HomeTab) -> ParallaxConfiguration,
    tab: State<HomeTab>,
    density: Density,
    section: State<ContentState>,
    mode: State<ContentState>,
    pinnedHeaderHeight: Dp,
    allowedAreaFirefighting: Dp,
    allowedAreaFirefightingPinned: Dp,
    firefightingListState: LazyListState,
    firefightingFullHeaderStates: HeaderScrollPosition,
    scrollState: ScrollState,
    newsListState: LazyListState,
    newsFullHeaderStates: HeaderScrollPosition,
    collapsedHeightFull: Dp,
    contentState: State<ViewState>,
    headerHeight: MutableState<Dp>,
) {
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navigationBarBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val scaffoldContent = HomeScreenScaffoldContent(
        pagerState,
        tabs,
        viewModel,
        headerConfig,
        backgroundConfig,
        statusBarTop,
        backgroundConfigFor,
        tab,
        density,
        section,
        mode,
        statusBarTop,
        headerHeight.value,
        collapsedHeightFull,
        newsListState,
        newsFullHeaderStates,
        scrollState,
        firefightingListState,
        firefightingFullHeaderStates,
        allowedAreaFirefightingPinned,
        headerHeight,
    )
    Box(modifier = Modifier.fillMaxSize()) {
        // The coloured background behind the header fades as the selected tab's content scrolls.
        ColoredHeader(
            height = headerHeight.value + statusBarTop,
            parallax = backgroundConfig,
            isChristmas = viewModel.isSnowEnabled.collectAsState().value,
            treeScrollPosition = continuousPage,
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // The full header's height pads the content; the navigation bar's inset ends each page.
            scaffoldContent(this, collapsedHeightFull, navigationBarBottom)
        }
    }
}

/** The search state's and the default state's cross-fade. */
fun AnimatedContentTransitionScope<ContentState>.openTransition(): ContentTransform =
    fadeIn(tween(250)) togetherWith fadeOut(tween(250))

/**
 * What the screen shows under the pager in [state]: while searching, the screen's plain background
 * over the coloured header (the results are the pages' own search content); nothing in the default
 * state.
 */
@Composable
internal fun HomeScreenStateContent(
    state: ContentState,
    selectedTab: ParallaxConfiguration,
    contentPadding: Dp,
    contentState: State<ContentState>,
) {
    if (state == ContentState.Search) {
        Box(modifier = Modifier.fillMaxSize().background(Dimens.backgroundColor()))
    }
}

/**
 * One page of the pager: [tab]'s content under the header. The news and firefighting lists report
 * their scrolling to the header's connections, so the header collapses with them.
 */
@Composable
internal fun HomePagerPage(
    tab: HomeTab,
    viewModel: HomeViewModel,
    topInset: Dp,
    headerHeight: Dp,
    footerHeight: Dp,
    bottomInset: Dp,
    newsListState: LazyListState,
    listShape: HeaderScrollPosition,
    fabPadding: Dp,
    tabValues: ParallaxConfiguration,
    scrollState: ScrollState,
    secondListState: LazyListState,
    secondShape: HeaderScrollPosition,
    spacing: Dp,
    pagerScrollRequested: Boolean,
    screenState: ContentState,
) {
    val connection = when (tab) {
        HomeTab.News -> listShape.nestedScrollConnection
        HomeTab.Firefighting -> secondShape.nestedScrollConnection
        HomeTab.Main -> null
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomInset)
            .let { if (connection != null) it.nestedScroll(connection) else it },
        contentAlignment = Alignment.TopStart,
    ) {
        when (tab) {
            HomeTab.Main -> {
                val density = LocalDensity.current
                val widgets = viewModel.widgetsFlow.collectAsState()
                HomeContent(
                    viewModel = viewModel,
                    insets = topInset.value,
                    keyboardHeight = with(density) { WindowInsets.ime.getBottom(density).toDp() }.value,
                    density = density,
                    screenState = screenState,
                    scrollState = scrollState,
                    widgets = widgets.value,
                )
            }
            HomeTab.News -> HomeContentNews(
                viewModel = viewModel.getNewsViewModel(),
                state = newsListState,
                nestedScrollConnection = listShape.nestedScrollConnection,
                screenState = screenState,
                headerOffset = headerHeight,
                startInset = topInset,
            )
            HomeTab.Firefighting -> FirefightingHomeContent(
                viewModel = viewModel.getFirefightingViewModel(),
                contentTopPadding = headerHeight,
                extraPadding = spacing,
                cornerRadius = Dimens.cornerRadius,
                topInset = topInset,
                listState = secondListState,
                modifier = Modifier,
            )
        }
    }
}

/**
 * Paging to [page] starts the other tabs' content from its top, as ScrollCollector does once the
 * pager settles.
 */
internal suspend fun syncScroll(
    page: Int,
    viewModel: HomeViewModel,
    firefightingState: LazyListState,
    infoScrollState: ScrollState,
    newsScrollState: LazyListState,
) {
    val pageTab = viewModel.availableTabsFlow.value.getOrNull(page)
    if (pageTab != HomeTab.Firefighting) firefightingState.scrollToItem(0)
    if (pageTab != HomeTab.Main) infoScrollState.scrollTo(0)
    if (pageTab != HomeTab.News) newsScrollState.scrollToItem(0)
}

/** Dark status bar icons over the screen's light background, light ones over the coloured header. */
internal fun updateSystemBars(config: ParallaxConfiguration) = updateSystemBars(config.isColoredHeader)

fun updateSystemBars(isColoredHeader: Boolean) {
    val window = AppContext.activity?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isColoredHeader
}

/**
 * The search bar at the header's top: tapping it opens the search (the view model's searchState),
 * typing goes to [onSearchTextChanged].
 */
@Composable
fun SearchTextFieldUpdate(
    model: HomeViewModel,
    alpha: Float,
    isFilterApplied: Boolean,
    currentScreenState: ContentState,
    homeTabParallax: ParallaxConfiguration,
    topPadding: Dp,
    onSearchTextChanged: (String) -> Unit,
) {
    val query = model.searchQuery.collectAsState()
    val isSearch = currentScreenState == ContentState.Search
    MTSSearchField(
        expanded = isSearch,
        searchValue = query.value,
        modifier = Modifier
            .padding(start = Dimens.horizontalPadding, top = topPadding, end = Dimens.horizontalPadding, bottom = Dimens.searchBottomPadding)
            .alpha(if (isSearch) 1f else alpha),
        placeholder = "Поиск",
        style = if (isSearch || !homeTabParallax.isColoredHeader) SearchFieldStyle.Default else SearchFieldStyle.Voice,
        autoFocus = true,
        onFocusChange = { focused -> if (focused) model.searchState.value = ContentState.Search },
        onValueChange = onSearchTextChanged,
    )
}

/** One chip of the home tab strip: the tab's icon and its title, filled when [selected]. */
@Composable
fun ScreenTab(
    alpha: Float,
    iconRes: Int,
    contentDescription: String?,
    selected: Boolean,
    modifier: Modifier,
    tint: Color,
    fillColor: Color,
    outlineColor: Color,
    isFilterApplied: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = modifier
            .alpha(alpha)
            .clip(shape)
            .background(if (selected) fillColor else Color.Transparent)
            .border(1.dp, if (selected) Color.Transparent else outlineColor, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // On the fill the content takes the screen's background colour, so it reads on either theme.
        val content = if (selected) LocalAppColors.current.background else if (isFilterApplied) Color.White else tint
        Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(DefaultIconSize), tint = content)
            if (contentDescription != null) Text(contentDescription, Modifier.padding(start = 6.dp), color = content)
        }
    }
}
