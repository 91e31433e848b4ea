/*
 * Lays out the home screen's body as one composable function object: a content area animated by
 * content state, a horizontal pager with one page per tab, and the header on top. Every input is
 * captured at construction; invoke receives only the padding x, which goes to the state content
 * and to each page's FAB padding, and y, which becomes each page's bottom inset. The header writes
 * its measured height into measuredHeaderHeight for the screen to use. Because Box stacks its
 * children in order, the header is drawn over the pager, which is drawn over the state content.
 */
package pages.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.home.ContentState
import app.home.HomeTab
import controls.screen.ParallaxConfiguration
import viewmodels.home.HomeViewModel

/**
 * Several inputs are State holders rather than plain values, so reading .value inside invoke ties
 * recomposition to their changes.
 */
internal class HomeScreenScaffoldContent(
    private val pagerState: PagerState,
    private val tabs: State<List<HomeTab>>,
    private val viewModel: HomeViewModel,
    private val tabValue: ParallaxConfiguration,
    private val secondaryValue: ParallaxConfiguration,
    private val bottomInset: Dp,
    private val tabValueSelector: (HomeTab) -> ParallaxConfiguration,
    private val selectedTab: State<HomeTab>,
    private val density: Density,
    private val screenState: State<ContentState>,
    private val contentState: State<ContentState>,
    private val topInset: Dp,
    private val headerHeight: Dp,
    private val footerHeight: Dp,
    private val newsListState: LazyListState,
    private val listShape: HeaderScrollPosition,
    private val scrollState: ScrollState,
    private val secondListState: LazyListState,
    private val secondShape: HeaderScrollPosition,
    private val spacing: Dp,
    private val measuredHeaderHeight: MutableState<Dp>
) : @Composable (ColumnScope, Dp, Dp) -> Unit {

    @Composable
    override fun invoke(transform: ColumnScope, x: Dp, y: Dp) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Remembering the transition keeps one function reference, so AnimatedContent gets the
            // same spec on every recomposition.
            val screenStateTransition = remember { AnimatedContentTransitionScope<ContentState>::openTransition }

            // During a state change both the outgoing and the incoming content are composed until
            // the animation ends.
            AnimatedContent(
                targetState = screenState.value,
                modifier = Modifier.fillMaxWidth(),
                transitionSpec = screenStateTransition,
                label = "Home screen state"
            ) { targetState ->
                HomeScreenStateContent(
                    state = targetState,
                    selectedTab = tabValue,
                    contentPadding = x,
                    contentState = contentState
                )
            }

            // Swiping between pages works only in the Default state; Search and any other state
            // lock the pager.
            val isInteractionEnabled = screenState.value == ContentState.Default
            // Each page is keyed by its tab name, so its state follows the tab rather than the
            // index. A page index outside the tabs throws.
            val keySelector = remember(tabs.value) { { page: Int -> tabs.value[page].name } }
            // The page count comes from pagerState. pagerScrollRequested is true while the
            // selected tab differs from the tab at the pager's current page, for example after a
            // new tab is selected and before the pager arrives at it.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = isInteractionEnabled,
                key = keySelector,
            ) { page ->
                HomePagerPage(
                    tab = tabs.value[page],
                    viewModel = viewModel,
                    topInset = topInset,
                    headerHeight = headerHeight,
                    footerHeight = footerHeight,
                    bottomInset = y,
                    newsListState = newsListState,
                    listShape = listShape,
                    fabPadding = x,
                    tabValues = tabValue,
                    scrollState = scrollState,
                    secondListState = secondListState,
                    secondShape = secondShape,
                    spacing = spacing,
                    pagerScrollRequested = selectedTab.value != tabs.value[pagerState.currentPage],
                    screenState = screenState.value,
                )
            }

            // Header text changes go straight into the view model's searchQuery. The size callback
            // turns pixels into Dp with the current density: a 300px header at density 2 becomes
            // 150dp. The callback is remembered per density.
            HomeScreenHeader(
                viewModel = viewModel,
                screenState = screenState.value,
                selectedScreenTab = selectedTab.value,
                homeBackgroundImageAlphaConfig = tabValue,
                bottomParallax = secondaryValue,
                isFilterApplied = tabValue.isColoredHeader,
                searchAlpha = tabValue.parallaxContentOpacity,
                onSearchTextChanged = { viewModel.searchQuery.value = it },
                // The header's measured height goes back to the screen, which sizes the collapsing
                // areas from it.
                modifier = Modifier.padding(top = topInset).onSizeChanged(
                    remember(density) {
                        { intSize: IntSize ->
                            measuredHeaderHeight.value = with(density) { intSize.height.toDp() }
                        }
                    }
                )
            )
        }
    }
}
