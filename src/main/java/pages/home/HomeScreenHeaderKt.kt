/*
 * Builds the home screen's header in Compose: a search field, a horizontal row of tab buttons and,
 * on the news tab, a row of news categories. HomeScreenHeader chooses among them from the content
 * state and the selected tab, which it reads from HomeViewModel flows and from its parameters.
 * ScreenTabs reads and writes the view model's selected tab. NewsCategories and
 * ScreenNewsCategoryPager read and write the news view model's group index. Each selection made in
 * a row goes back into the flow that the row itself collects, so the highlight follows that flow.
 */
@file:JvmName("HomeScreenHeaderKt")

package pages.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.home.ContentState
import app.home.HomeTab
import app.sheets.LoadingState
import app.ui.news.ShimmeringScreenState
import controls.mts.MTSTabLayout
import app.ui.indicator.IndicatorBadge
import controls.screen.Dimens
import controls.screen.ParallaxConfiguration
import controls.screen.RoundedColumnImpl
import app.compose.locals.CompositionLocals.localValue
import app.tasks2.TransitionPresets
import app.compose.ext.rememberPrevious
import viewmodels.content.ContentNewsViewModel
import viewmodels.home.HomeViewModel

val DefaultIconSize = 24.dp

/**
 * Lays out the header in a RoundedColumnImpl whose shape, color and search padding depend on
 * whether screenState is Search. Of its two AnimatedVisibility blocks, one shows only the tab row
 * and the other shows the search field, plus tabs or news categories as the state needs.
 */
@Composable
fun HomeScreenHeader(
    viewModel: HomeViewModel,
    screenState: ContentState,
    selectedScreenTab: HomeTab,
    homeBackgroundImageAlphaConfig: ParallaxConfiguration,
    bottomParallax: ParallaxConfiguration,
    isFilterApplied: Boolean,
    searchAlpha: Float,
    onSearchTextChanged: (String) -> Unit,
    modifier: Modifier
) {
    // This flow value, not the isFilterApplied parameter, is what the child tabs and the search
    // field receive as their filter flag.
    val isFilter by viewModel.isFilteredFlow.collectAsState()
    val availableTabs by viewModel.availableTabsFlow.collectAsState()

    var delayed by remember { mutableStateOf(false) }

    val prevScreenState = rememberPrevious(screenState)
    val prevTab = rememberPrevious(selectedScreenTab)

    // true only on the transition from search back to the default state on the main tab
    val isExitSearch = remember(screenState, selectedScreenTab) {
        prevScreenState == ContentState.Search &&
                screenState == ContentState.Default &&
                prevTab == HomeTab.Main &&
                selectedScreenTab == HomeTab.Main
    }

    // Animates over 250 ms. In Search the target is searchTopPadding plus searchTopOffset, and in
    // every other state it is searchTopPadding alone.
    val topPadding by animateDpAsState(
        targetValue = if (screenState != ContentState.Search) Dimens.searchTopPadding
        else Dimens.searchTopPadding + Dimens.searchTopOffset,
        label = "Search field top padding",
        animationSpec = tween(250)
    )

    LaunchedEffect(Unit) {
        delayed = true
    }

    val iconColor2 by animateColorAsState(
        targetValue = if (isFilterApplied) Color.White else localValue.current.iconSecondary,
        animationSpec = tween(250)
    )

    val iconColor by animateColorAsState(
        targetValue = if (isFilterApplied) Color.White else localValue.current.color37,
        animationSpec = tween(250)
    )

    val isDark = if (isFilterApplied) true else isSystemInDarkTheme()

    val tabBackground by animateColorAsState(
        targetValue = if (isDark) Color.White.copy(alpha = 0.08f) else localValue.current.color18,
        animationSpec = tween(250)
    )

    // Only the search state gets rounded bottom corners. Every other state keeps square edges,
    // which suit the transparent background chosen below.
    val headerShape =
        if (screenState != ContentState.Search) RectangleShape
        else RoundedCornerShape(
            bottomStart = Dimens.searchRadius,
            bottomEnd = Dimens.searchRadius
        )

    val bottomPadding = 16.dp
    val headerColor =
        if (screenState != ContentState.Search) Color.Transparent
        else Dimens.searchBarBackground()

    // The header slot is left empty, and the 16 dp bottom padding is added after the caller's
    // modifier.
    RoundedColumnImpl(
        shape = headerShape,
        modifier = modifier
            .padding(bottom = bottomPadding),
        color = headerColor,
        header = {}
    ) {

        // This block and the next one take opposite visible flags, so only one of them is ever the
        // target. Because neither has an exit transition, the block that leaves disappears at once
        // while the one that enters animates in.
        AnimatedVisibility(
            visible = isExitSearch,
            enter = TransitionPresets.enter,
            exit = ExitTransition.None,
        ) {
            // Shows the tabs without the search field, only right after a search is exited on the
            // main tab.
            ScreenTabs(
                model = viewModel,
                searchAlpha = searchAlpha,
                modifier = Modifier,
                isFilterApplied = isFilter
            )
        }

        AnimatedVisibility(
            visible = !isExitSearch,
            enter = TransitionPresets.enter,
            exit = ExitTransition.None,
        ) {
            Column {

                // The search field gets the animated topPadding, so in Search it slides down by
                // searchTopOffset.
                SearchTextFieldUpdate(
                    model = viewModel,
                    alpha = searchAlpha,
                    isFilterApplied = isFilter,
                    currentScreenState = screenState,
                    homeTabParallax = homeBackgroundImageAlphaConfig,
                    topPadding = topPadding,
                    onSearchTextChanged = onSearchTextChanged
                )

                if (screenState == ContentState.Search) {
                    // In the search state the tabs appear under the search field, inside the
                    // rounded, colored header.
                    ScreenTabs(
                        model = viewModel,
                        searchAlpha = searchAlpha,
                        modifier = Modifier,
                        isFilterApplied = isFilter
                    )
                }

                // The news tab's categories (PerTabHeaderContent's news case, HomeScreenHeaderKt.2.kt).
                if (selectedScreenTab == HomeTab.News && screenState == ContentState.Default) {
                    // The news view model is fetched from HomeViewModel on every recomposition of
                    // this branch.
                    NewsCategories(
                        model = viewModel.getNewsViewModel(),
                        homeBackgroundImageAlphaConfig = homeBackgroundImageAlphaConfig
                    )
                }
            }
        }
    }
}

/**
 * Wraps AnimatedVisibility, using TransitionPresets for enter and exit unless the caller passes
 * others.
 */
@Composable
fun HomeVisibility(
    modifier: Modifier = Modifier,
    visible: Boolean,
    enter: EnterTransition = TransitionPresets.enter,
    exit: ExitTransition = TransitionPresets.exit,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = enter,
        exit = exit,
        content = content
    )
}

/**
 * Draws a clickable 32 dp tile with corners rounded at 12 percent and a 24 dp icon at its center.
 * When isFilterApplied is set, a small badge is added near the top-right corner. The clip comes
 * before clickable, so the touch feedback is cut to the same rounded shape.
 */
@Composable
fun Icon(
    iconRes: Int,
    isFilterApplied: Boolean = false,
    backgroundColor: Color,
    modifier: Modifier,
    iconColor: Color,
    onClick: () -> Unit
) {
    val iconSize = 24.dp
    // The badge offset is worked out from this radius: 12 dp minus 6 gives 6 dp to the right, and
    // minus 12 plus 4 gives 8 dp up from the center.
    val indicatorRadius = iconSize / 2
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .size(32.dp)
            .clip(RoundedCornerShape(12))
            .clickable(onClick = onClick)
            .background(backgroundColor)
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "Indicator",
            modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize),
            tint = iconColor
        )

        if (isFilterApplied) {
            IndicatorBadge(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(indicatorRadius - 6.dp, -indicatorRadius + 4.dp),
                badgeColor = Color.Transparent,
                indicatorColor = localValue.current.color41,
            )
        }
    }
}

@Composable
fun ScreenTabs(
    model: HomeViewModel,
    searchAlpha: Float,
    modifier: Modifier,
    isFilterApplied: Boolean
) {

    val availableTabs by model.availableTabsFlow.collectAsState()
    val selectedTab by model.selectedTab.collectAsState()
    val listState = rememberLazyListState()

    // Runs again when either the selection or the tab list changes, and scrolls so the selected
    // tab is the first item shown. With tabs [A, B, C] and C selected it scrolls to index 2. If
    // the selected tab is missing from the list, indexOf gives -1 and the row falls back to index
    // 0.
    LaunchedEffect(selectedTab, availableTabs) {
        var selectedTabIndex = availableTabs.indexOf(selectedTab)
        if (selectedTabIndex < 0) {
            selectedTabIndex = 0
        }
        listState.scrollToItem(selectedTabIndex, 0)
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = Dimens.tabsPadding),
    ) {
        //Main screen tabs
        items(availableTabs, key = { it }) { key ->

            Row {

                ScreenTab(
                    alpha = searchAlpha,
                    iconRes = key.iconRes,
                    contentDescription = key.title,
                    selected = key == model.selectedTab.collectAsState().value,
                    modifier = Modifier
                        .defaultMinSize(Dimens.tabMinWidth, Dimens.tabMinHeight),
                    tint = localValue.current.iconSecondary,
                    fillColor = localValue.current.color1,
                    outlineColor = localValue.current.color30,
                    isFilterApplied = isFilterApplied
                ) {
                    // Writing the selection back also fires the scroll effect above, because
                    // selectedTab is one of its keys.
                    model.selectedTab.value = key
                }

                // The margin follows every tab, the last one included.
                Spacer(
                    modifier = Modifier.width(Dimens.tabsMargin)
                )
            }

        }
    }
}

/**
 * Collects the category labels, the load state and the news items. The pager is shown only when
 * the rule in the inner check allows it.
 */
@Composable
fun NewsCategories(model: ContentNewsViewModel, homeBackgroundImageAlphaConfig: ParallaxConfiguration) {
    val categoryModels = model.tabLabelsState.collectAsState()
    val loadState = model.state.collectAsState()
    val items = model.itemsState.collectAsState()
    // An empty label list is passed as null, and the placeholder draws nothing.
    ShimmeringScreenState(
        value = categoryModels.value.takeIf { it.isNotEmpty() },
        placeholder = {}
    ) {
        RoundedColumnImpl(RectangleShape, Modifier) {
            // The pager needs a non-empty list as well as a shown list (as the news list has it: not
            // a first load with no items yet); otherwise the column stays empty.
            if (categoryModels.value.isNotEmpty() && !(loadState.value is LoadingState && items.value.isEmpty())) {
                ScreenNewsCategoryPager(
                    model = model,
                    models = categoryModels.value,
                    parallax = homeBackgroundImageAlphaConfig
                ) {
                    // Stores the tapped index in groupIndexFlow, which ScreenNewsCategoryPager
                    // collects as its selected index, so the highlight moves to the new tab.
                    model.groupIndexFlow.value = it
                }
            }
        }
    }
}

/**
 * The news categories' tabs: the selected one is the news list's group, and they move up and fade with
 * the header's parallax.
 */
@Composable
fun ScreenNewsCategoryPager(
    model: ContentNewsViewModel,
    models: List<String>,
    parallax: ParallaxConfiguration,
    onSelect: (Int) -> Unit
) {
    // This index is passed straight through as the selected tab. Nothing here checks it against
    // the size of models.
    val selected by model.groupIndexFlow.collectAsState()
    MTSTabLayout(
        tabs = models,
        selectedTabIndex = selected,
        modifier = Modifier
            .padding(top = Dimens.tabsTopPadding)
            .offset(y = -parallax.parallaxOffset)
            .alpha(parallax.parallaxContentOpacity),
        horizontalPadding = Dimens.horizontalPadding,
        onTabSelect = onSelect
    )
}
