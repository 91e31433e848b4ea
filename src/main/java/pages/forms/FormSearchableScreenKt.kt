/*
 * Renders a searchable, paged list screen driven by a FormSearchableViewModel, whose flows are
 * collected as Compose state at the top of FormSearchableScreen. One LazyListState is shared by
 * the header, the parallax effect, the main list, the recents list and the paging trigger, so
 * scrolling any of them moves the others. The header reports its measured height back through a
 * callback, and that height then sets the parallax range and the offset where the content
 * background starts. FormSearchableScreenContent crossfades between the loading, empty, not-found
 * and failure slots and the list itself, and the list asks the view model for the next page when
 * it can no longer scroll forward.
 */
package pages.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors
import controls.AnimatedSpinner
import controls.EmptyPlaceholder
import screen.FormScaffold
import screen.ScreenDefaults
import controls.screen.VerticalSpacer
import screen.parallax
import screen.progress
import app.data.response.FilterAction
import app.forms.Identifiable
import shimmer.ShimmerItem
import state.EmptyState
import state.FailureState
import state.LoadingState
import state.NotFoundState
import state.ScreenState
import app.theme3.LocalTypography
import utils.hideKeyboardOnScroll
import app.compose.ext.rememberKeyboardState
import app.compose.ext.clickableNoRipple
import viewmodels.forms.FormSearchableViewModel

/**
 * Header tabs and actions come from a copy of params, so the caller's params object keeps its own
 * flags and is still passed whole to the content. The previous-data panel is composed after the
 * scaffold, so it draws on top of the whole screen.
 */
@Composable
fun FormSearchableScreen(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    title: String = "",
    subtitle: String? = null,
    params: FormScreenParameters,
    viewModel: FormSearchableViewModel<*>,
    enabled: Boolean = true,
    header: @Composable (LazyListState) -> Unit = {},
    recentItem: (@Composable LazyItemScope.(Any?) -> Unit)? = null,
    item: @Composable LazyItemScope.(Any?) -> Unit,
    recentHeader: @Composable (Dp, FormSearchableViewModel<*>) -> Unit = { topPadding, model ->
        RecentHeader(topPadding, model)
    },
    emptyContent: @Composable EmptyState.(Dp, Dp) -> Unit = { top, bottom -> FormSearchableEmptyScreen(top, bottom) },
    notFoundContent: @Composable NotFoundState.(Dp, Dp) -> Unit = { top, bottom -> FormSearchableEmptyScreen(top, bottom) },
    failureContent: @Composable FailureState.(Dp, Dp) -> Unit = { top, bottom -> FormSearchableEmptyScreen(top, bottom) },
    bottomBar: @Composable ColumnScope.() -> Unit = {},
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    listState: LazyListState? = null,
    reverseLayout: Boolean = false,
    loading: @Composable () -> Unit = { DefaultShimmer() }
) {
    val style = params.style
    val screenState = viewModel.screenState.collectAsState()
    val entities = viewModel.itemsState.collectAsState()
    val previousDataVisible = viewModel.previousDataVisible.collectAsState()
    val recentEntities = viewModel.recentSearchesState.collectAsState()
    val isRefreshing = viewModel.loading.collectAsState()
    // A caller-supplied listState is used as is and is never remembered here, so the caller must
    // keep it across recompositions.
    val scrollState = listState ?: rememberLazyListState()

    val searchQuery = viewModel.searchQuery.collectAsState()
    // Header tabs and actions are hidden while a filter or a search query is active
    val isSearching = viewModel.hasFilters.collectAsState().value || searchQuery.value.isNotEmpty()

    // Holds 0.dp until the header first reports its size. Because of that, the parallax range
    // falls back to ScreenDefaults.minHeaderHeight, and the content background starts at the very
    // top for the first frame.
    var height by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val headerParams = params.copy(
        showTabs = params.showTabs && !isSearching,
        showActions = params.showActions && !isSearching
    )

    // The header receives null for the Plain style, so it has no scroll-linked behaviour.
    val parallax = when (style) {
        HeaderStyle.Plain, HeaderStyle.Classic, HeaderStyle.SecondaryBackground -> null
        HeaderStyle.Parallax -> parallax(
            scrollState = scrollState,
            maxHeight = height.coerceAtLeast(ScreenDefaults.minHeaderHeight)
        )
    }
    // For the Parallax style the brush follows scroll progress. The 0f fallback is only reached if
    // parallax is null, which the branch above never produces for Parallax.
    val brush: Brush = when (style) {
        HeaderStyle.Plain, HeaderStyle.Classic, HeaderStyle.SecondaryBackground -> SolidColor(backgroundColor ?: LocalColors.current.background)
        HeaderStyle.Parallax -> ScreenDefaults.headerBrush(parallax?.progress ?: 0f)
    }

    FormScaffold(
        viewModel,
        Modifier.drawWithContent {
            drawRect(brush)
            drawContent()
        },
        isRefreshing.value,
        Color.Unspecified,
        {
            FormScreenSearchableTopBar(
                listState = scrollState,
                title = title,
                subtitle = subtitle,
                parameters = headerParams,
                viewModel = viewModel,
                backgroundColor = contentColor,
                isArrowBackEnabled = enabled,
                cutoutOptions = parallax,
                onGloballyPositioned = { height = with(density) { it.size.height.toDp() } }
            )
        },
        bottomBar
    ) { padding ->
        FormSearchableScreenContent(
            viewModel = viewModel,
            lazyListState = scrollState,
            vmState = screenState.value,
            modifier = modifier,
            itemModifier = contentModifier,
            params = params,
            entities = entities.value,
            recentEntities = recentEntities.value,
            contentShape = RectangleShape,
            backgroundColor = LocalColors.current.background,
            topOffset = height,
            topPadding = padding.calculateTopPadding(),
            bottomPadding = padding.calculateBottomPadding(),
            reverseLayout = reverseLayout,
            header = header,
            item = item,
            recentItem = recentItem,
            loading = loading,
            recentHeader = recentHeader,
            emptyContent = emptyContent,
            notFoundContent = notFoundContent,
            failureContent = failureContent
        )
    }

    // The offset lambda returns the full width, so the panel enters from, and leaves to, one full
    // width past the right edge over 250 ms.
    AnimatedVisibility(
        visible = previousDataVisible.value,
        enter = slideInHorizontally(tween(250)) { it },
        exit = slideOutHorizontally(tween(250)) { it }
    ) {
        PreviousData(viewModel = viewModel)
    }
}

/**
 * The bottom padding lifts the spinner above anything overlapping the list end. The Box keeps its
 * full width even while the spinner is hidden.
 */
@Composable
internal fun BottomSpinner(
    scrollToEndVisible: Boolean,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = elevation)
    ) {
        AnimatedSpinner(visible = scrollToEndVisible, modifier = Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Builds the paged list. header is composed before the LazyColumn and is given the same list
 * state, so it can react to the list's scrolling. params and vmState are accepted but not read
 * here.
 */
@Composable
internal fun Content(
    entities: List<Any?>,
    state: LazyListState,
    viewModel: FormSearchableViewModel<*>,
    vmState: ScreenState,
    modifier: Modifier,
    topPadding: Dp,
    bottomPadding: Dp,
    navigationPadding: Dp,
    params: FormScreenParameters?,
    reverseLayout: Boolean,
    header: @Composable (LazyListState) -> Unit,
    itemContent: @Composable LazyItemScope.(Any?) -> Unit,
    footer: @Composable LazyItemScope.() -> Unit,
    spinnerPadding: Dp
) {
    // Read inside the paging callback so that loadNextPage is not called again while a page is
    // still in flight.
    val isLoadingPage = viewModel.isPageLoading.collectAsState()
    val filterAction = viewModel.filterAction.collectAsState()
    // Keyboard visibility is only observed in reverse layout. Otherwise the value stays false, and
    // the navigation-bar inset is always added at the list end.
    val keyboardVisible = if (reverseLayout) rememberKeyboardState().value else false
    // With the keyboard open the list sits directly above it
    val bottomInset = if (keyboardVisible) 0.dp else navigationPadding

    header(state)
    // Fires whenever the list reaches a point where it cannot scroll further, including when all
    // entities fit on screen, so short first pages pull the next page straight away.
    OnNewPageNeeded(lazyListState = state, onNewPage = {
        if (!isLoadingPage.value) viewModel.loadNextPage()
    })
    // SideEffect runs after every composition while the action is Filter or Search, so each
    // recomposition in that state requests a jump back to the first item (the top spacer).
    if (filterAction.value == FilterAction.Filter || filterAction.value == FilterAction.Search) {
        SideEffect { state.requestScrollToItem(0) }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .hideKeyboardOnScroll(state),
        state = state,
        reverseLayout = reverseLayout
    ) {
        // The item order is top spacer, entities, footer, spinner, bottom spacer. In reverse
        // layout the first item sits at the bottom edge, so this order is flipped on screen.
        item { VerticalSpacer(topPadding) }
        // Keyed by the item's id (LazyFormListBuilder keys its rows by the item), so a row's state moves with it.
        items(entities, key = { (it as? Identifiable)?.id ?: it.hashCode() }) { entity -> itemContent(entity) }
        item { footer() }
        item { BottomSpinner(scrollToEndVisible = isLoadingPage.value, elevation = spinnerPadding) }
        // For example, with bottomPadding of 56.dp and navigationPadding of 24.dp, the spacer is
        // 80.dp. With reverse layout and the keyboard open, it drops to 56.dp.
        item { VerticalSpacer(bottomPadding + bottomInset) }
    }
}

/**
 * Picks what to show for the current ScreenState. Any state other than loading, empty, not found
 * or failure is treated as content.
 */
@Composable
fun FormSearchableScreenContent(
    viewModel: FormSearchableViewModel<*>,
    lazyListState: LazyListState,
    vmState: ScreenState,
    modifier: Modifier,
    itemModifier: Modifier,
    params: FormScreenParameters?,
    entities: List<Any?>,
    recentEntities: List<Any?>,
    contentShape: Shape,
    backgroundColor: Color,
    topOffset: Dp? = null,
    topPadding: Dp,
    bottomPadding: Dp,
    reverseLayout: Boolean = false,
    header: @Composable (LazyListState) -> Unit = {},
    item: @Composable LazyItemScope.(Any?) -> Unit,
    recentItem: (@Composable LazyItemScope.(Any?) -> Unit)? = null,
    loading: @Composable () -> Unit = { DefaultShimmer() },
    recentHeader: @Composable (Dp, FormSearchableViewModel<*>) -> Unit,
    emptyContent: @Composable EmptyState.(Dp, Dp) -> Unit = { top, bottom -> FormSearchableEmptyScreen(top, bottom) },
    notFoundContent: @Composable NotFoundState.(Dp, Dp) -> Unit = { top, bottom -> FormSearchableEmptyScreen(top, bottom) },
    failureContent: @Composable FailureState.(Dp, Dp) -> Unit = { top, bottom -> FormSearchableEmptyScreen(top, bottom) },
    spinnerPadding: Dp = ScreenDefaults.spinnerPadding
) {
    // The background is drawn from this offset down, below the header
    val backgroundOffset = topOffset ?: (topPadding + ScreenDefaults.headerOffset)
    // The default offset, used when topOffset is null, puts the background topPadding plus
    // ScreenDefaults.headerOffset below the top. FormSearchableScreen always passes its measured
    // height, so it never uses this fallback.
    Crossfade(
        targetState = vmState,
        modifier = modifier
            .fillMaxSize()
            .clip(contentShape)
            .drawBehind {
                // The rect covers everything from the offset down to the bottom, leaving the area
                // above it transparent so the scaffold brush shows through.
                val top = backgroundOffset.toPx()
                drawRect(
                    color = backgroundColor,
                    topLeft = Offset(0f, top),
                    size = Size(size.width, size.height - top)
                )
            },
        animationSpec = tween(250),
        label = "Animated screen"
    ) { screen ->
        when (screen) {
            is LoadingState -> loading()
            is EmptyState -> emptyContent(screen, topPadding, bottomPadding)
            is NotFoundState -> notFoundContent(screen, topPadding, bottomPadding)
            is FailureState -> failureContent(screen, topPadding, bottomPadding)
            else -> if (entities.isEmpty() && recentItem != null && recentEntities.isNotEmpty()) {
                // Recents are shown only in the content state, when the paged entities are empty,
                // a recentItem slot was given and there is at least one recent entry. With three
                // recents and no entities, this branch runs and no paging trigger is composed.
                WrappedScrollableContent(lazyListState) {
                    recentHeader(topPadding, viewModel)
                    recentEntities.forEach { entity -> recentItem(entity) }
                }
            } else {
                // navigationPadding is read from the window insets here, which is why Content
                // takes it as a separate value from bottomPadding.
                Content(
                    entities = entities,
                    state = lazyListState,
                    viewModel = viewModel,
                    vmState = screen,
                    modifier = itemModifier,
                    topPadding = topPadding,
                    bottomPadding = bottomPadding,
                    navigationPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                    params = params,
                    reverseLayout = reverseLayout,
                    header = header,
                    itemContent = item,
                    footer = {},
                    spinnerPadding = spinnerPadding
                )
            }
        }
    }
}

/**
 * The header row holds a leading label and, at the opposite end, an accent-coloured label whose
 * tap (without a ripple) clears the recent entries through the view model.
 */
@Composable
private fun RecentHeader(topPadding: Dp, viewModel: FormSearchableViewModel<*>) {
    VerticalSpacer(topPadding)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ScreenDefaults.horizontalPadding, vertical = ScreenDefaults.verticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = "\u041d\u0435\u0434\u0430\u0432\u043d\u0438\u0435",
            modifier = Modifier.align(Alignment.CenterVertically),
            color = LocalColors.current.textSecondary,
            style = LocalTypography.current.body.regular
        )
        Text(
            text = "\u041e\u0447\u0438\u0441\u0442\u0438\u0442\u044c",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickableNoRipple({ viewModel.clearRecentEntities() }, true),
            color = LocalColors.current.textAccent,
            style = LocalTypography.current.body.regular
        )
    }
}

/**
 * Everything is placed inside one lazy item, so the recents are measured and scrolled as a single
 * block that uses the shared list state.
 */
@Composable
private fun WrappedScrollableContent(state: LazyListState, content: @Composable LazyItemScope.() -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        verticalArrangement = Arrangement.Top
    ) {
        item { content() }
    }
}

/**
 * LaunchedEffect restarts only when canScrollForward changes. If a loaded page leaves the value
 * false, no further call happens until the user scrolls and the value turns true, then false
 * again.
 */
@Composable
fun OnNewPageNeeded(lazyListState: LazyListState, onNewPage: () -> Unit) {
    LaunchedEffect(lazyListState.canScrollForward) {
        if (!lazyListState.canScrollForward) onNewPage()
    }
}

/**
 * The three receiver overloads let each state's slot default pass that state's title, subtitle and
 * image to the shared private layout. The overload is chosen by the receiver type.
 */
@Composable
fun EmptyState.FormSearchableEmptyScreen(topPadding: Dp, bottomPadding: Dp) {
    FormSearchableEmptyScreen(topPadding, bottomPadding, title, subtitle, image)
}

@Composable
fun NotFoundState.FormSearchableEmptyScreen(topPadding: Dp, bottomPadding: Dp) {
    FormSearchableEmptyScreen(topPadding, bottomPadding, title, subtitle, image)
}

@Composable
fun FailureState.FormSearchableEmptyScreen(topPadding: Dp, bottomPadding: Dp) {
    FormSearchableEmptyScreen(topPadding, bottomPadding, title, subtitle, image)
}

/**
 * The spacers are added on top of the system-bar padding, and the placeholder is centred in
 * whatever height remains.
 */
@Composable
private fun FormSearchableEmptyScreen(
    topPadding: Dp,
    bottomPadding: Dp,
    title: String?,
    subtitle: String?,
    image: Int?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Center
    ) {
        VerticalSpacer(topPadding)
        EmptyPlaceholder(title = title, subtitle = subtitle, image = image)
        VerticalSpacer(bottomPadding)
    }
}

/**
 * Shows five placeholder rows. The default loading slot calls this with no padding, so the rows
 * start at the top of the content area, under the header.
 */
@Composable
private fun DefaultShimmer(topPadding: Dp = 0.dp) {
    Column(modifier = Modifier.fillMaxSize()) {
        VerticalSpacer(topPadding)
        repeat(5) {
            ShimmerItem(
                modifier = Modifier.padding(
                    horizontal = ScreenDefaults.horizontalPadding,
                    vertical = ScreenDefaults.verticalPadding
                )
            )
        }
    }
}
