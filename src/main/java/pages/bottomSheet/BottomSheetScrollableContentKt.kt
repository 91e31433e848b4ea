/*
 * Lays out a bottom sheet whose list scrolling can shrink and fade the header, plus shimmer
 * placeholders for loading. BottomSheetScrollableContent turns the ViewState into one flag and
 * hands off to the list-based BottomSheetScrollableContentImpl. That function reads the keyboard
 * and scroll position on each composition and derives an animated shrink and alpha. It passes
 * these, with mutable height states, to listScopedDrawable, which feeds them to another
 * BottomSheetScrollableContent overload that takes named slots. The text overload of
 * BottomSheetScrollableContentImpl stands apart and shares no state with the list path.
 */
package pages.bottomSheet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.ui.AppContext
import display.getScreenHeight
import app.compose.ext.rememberKeyboardState
import app.compose.ext.rememberPrevious
import app.compose.ext.rememberScrollPosition
import app.compose.ext.rememberShrinkOnScroll
import fragments.findDialogFragment
import modifiers.clipRounded
import app.sheets.ViewState
import app.ui.shimmer.ShimmerBox
import app.ui.shimmer.WithLightShimmer
import controls.screen.Dimens

/**
 * A retryable state sets the flag that reaches listScopedDrawable as loading, so the inner sheet
 * is expanded and disabled for such states.
 */
@Composable
fun BottomSheetScrollableContent(
    fragment: Fragment,
    state: ViewState,
    listState: LazyListState = rememberLazyListState(),
    shrinkOnScroll: Boolean = true,
    header: @Composable () -> Unit = {},
    subHeader: @Composable () -> Unit = {},
    footer: @Composable ColumnScope.() -> Unit = {},
    content: LazyListScope.() -> Unit
) {
    BottomSheetScrollableContentImpl(
        fragment,
        state.isRetryable(),
        listState,
        shrinkOnScroll,
        header,
        subHeader,
        footer,
        content
    )
}

/**
 * The keyboard and first-visible-item reads decide whether the dialog can be cancelled, while the
 * list state drives one shrink factor that animates both the header offset and its alpha.
 */
@Composable
fun BottomSheetScrollableContentImpl(
    fragment: Fragment,
    enableDragAndDropScroll: Boolean,
    listState: LazyListState = rememberLazyListState(),
    shrinkOnScroll: Boolean = true,
    header: @Composable () -> Unit = {},
    subHeader: @Composable () -> Unit = {},
    footer: @Composable ColumnScope.() -> Unit = {},
    content: LazyListScope.() -> Unit
) {
    val isKeyboardVisible = rememberKeyboardState()
    val wasKeyboardVisible = rememberPrevious(isKeyboardVisible.value)
    // Starts at 0f, so the shrink amount is zero until something writes to it; listScopedDrawable
    // receives it positionally as topBarHeight.
    val enableShrinkOnList = remember { mutableFloatStateOf(0f) }
    // lockShrink follows keyboard visibility, which is read fresh on each composition.
    val shrinkBottomSheetFactor = rememberShrinkOnScroll(
        state = listState,
        shrinkAmount = enableShrinkOnList.floatValue,
        lockShrink = isKeyboardVisible.value
    )
    val animateShrink by animateFloatAsState(shrinkBottomSheetFactor.value, label = "Translation")
    // Alpha targets 1 only when the factor is exactly 0; any partial shrink, such as 0.3, fades
    // the header toward 0, animated rather than stepped.
    val animateVisibility by animateFloatAsState(
        if (shrinkBottomSheetFactor.value == 0f) 1f else 0f,
        label = "Alpha"
    )
    val density = LocalDensity.current
    // The status bar top comes in pixels and is converted to Dp, for example 72 px at density 3
    // gives 24 dp, which is then subtracted from the screen height.
    val statusBarTopInPixel =
        WindowInsets.statusBars.getTop(density).let { with(density) { it.toDp() } }

    // Observed so that the sheet recomposes when the activity's state changes
    AppContext.activity?.navBarInsets?.collectAsState()
    val screenHeight = getScreenHeight() - statusBarTopInPixel

    // Both heights start at 0.dp and are handed down as mutable states: footerHeight as
    // bottomBarHeight, and headerHeight, positionally, as minListHeight.
    val footerHeight = remember { mutableStateOf(0.dp) }
    val headerHeight = remember { mutableStateOf(0.dp) }
    val firstVisibleItemIndex = rememberScrollPosition(listState)
    val isTopItem = remember { mutableStateOf(false) }
    // Read before the next line writes isTopItem, so it cannot see this composition's new value.
    val previousIsTopItemIndex = rememberPrevious(isTopItem.value)
    isTopItem.value = firstVisibleItemIndex.value == 0
    // Despite the names, both flags are true when the value is unchanged, so the block below runs
    // only when the top-item state or the keyboard state differs from its earlier value.
    val hasTopItemChanged = isTopItem.value == previousIsTopItemIndex
    val keyboardStateChanged = isKeyboardVisible.value == wasKeyboardVisible

    if (!hasTopItemChanged || !keyboardStateChanged) {
        // Cancelable only at the top of the list while the keyboard is hidden
        val cancel = isTopItem.value && !isKeyboardVisible.value
        // If no dialog fragment is found, nothing happens; otherwise cancelability is reset only
        // on these transitions, not on every recomposition.
        findDialogFragment(fragment)?.setCancelable(cancel)
    }

    WithLightShimmer {
        // Arguments are positional: enableDragAndDropScroll becomes loading, enableShrinkOnList
        // becomes topBarHeight and headerHeight becomes minListHeight, so reordering either
        // parameter list silently rewires them.
        listScopedDrawable(
            screenHeight,
            animateShrink,
            footer,
            density,
            header,
            enableDragAndDropScroll,
            shrinkOnScroll,
            animateVisibility,
            enableShrinkOnList,
            headerHeight,
            subHeader,
            footerHeight,
            listState,
            content
        )
    }
}

/**
 * A sheet's body that is no list (a comment's text): [content] in a column that scrolls, as the
 * list does, while drag-and-drop scrolling is off.
 */
@Composable
fun BottomSheetScrollableContentImpl(
    enableDragAndDropScroll: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    // The scroll state belongs to this column alone and is independent of any LazyListState.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState(), enabled = !enableDragAndDropScroll),
        content = content
    )
}

/**
 * The sheet's body (BottomSheetScrollableContent): header and sub-header on top, moved up by the
 * shrink; the list below; the footer pinned at the bottom. While the state is loading the list
 * shows the shimmer and does not scroll.
 */
@Composable
private fun listScopedDrawable(
    screenHeight: Dp,
    animateShrink: Float,
    footer: @Composable ColumnScope.() -> Unit,
    density: Density,
    header: @Composable () -> Unit,
    loading: Boolean,
    shrinkOnScroll: Boolean,
    animateVisibility: Float,
    topBarHeight: MutableFloatState,
    minListHeight: MutableState<Dp>,
    subHeader: @Composable () -> Unit,
    footerHeight: MutableState<Dp>,
    listState: LazyListState,
    content: LazyListScope.() -> Unit,
) {
    // The offset is the negated animated shrink, so 40 gives -40, or 0 when shrinkOnScroll is
    // false; rememberUpdatedState keeps the same State object while its value follows each
    // recomposition.
    val sheetOffset = rememberUpdatedState(if (shrinkOnScroll) -animateShrink else 0f)
    val alpha = rememberUpdatedState(animateVisibility)
    // loading maps to expanded and, inverted, to enabled; the bottom bar is only a Spacer sized by
    // the supplied modifier, while the footer goes into the content slot.
    BottomSheetScrollableContent(
        lazyListState = listState,
        sheetOffset = sheetOffset,
        density = density,
        expanded = loading,
        enabled = !loading,
        alphaState = alpha,
        contentHeight = topBarHeight,
        maxSheetHeight = screenHeight,
        maxHeight = minListHeight,
        topBar = { modifier -> Column(modifier) { header(); subHeader() } },
        bottomBar = { modifier -> Spacer(modifier) },
        bottomBarHeight = footerHeight,
        listContent = content,
        content = { modifier -> Column(modifier, content = footer) },
    )
}

/**
 * Pads the shimmer by the standard horizontal and vertical dimensions, plus an extra bottom
 * offset.
 */
@Composable
fun BottomSheetShimmer(offset: Dp) {
    listScopedShimmer(
        modifier = Modifier
            .padding(Dimens.horizontalPadding, Dimens.verticalPadding)
            .padding(bottom = offset)
    )
}

@Composable
fun listScopedShimmer(modifier: Modifier = Modifier) {
    // Three pairs of rounded placeholders make six boxes in all, with 8 dp between every box on
    // top of their own padding.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Generate a list of shimmer items
        repeat(3) {
            // The wider line of each pair is 240 by 16 dp, with 16 dp above it and 8 dp below.
            ShimmerBox(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .size(width = 240.dp, height = 16.dp)
                    .clipRounded(7f)
            )
            // The narrower line is 150 by 14 dp and has no padding of its own.
            ShimmerBox(
                modifier = Modifier
                    .size(width = 150.dp, height = 14.dp)
                    .clipRounded(7f)
            )
        }
    }
}
