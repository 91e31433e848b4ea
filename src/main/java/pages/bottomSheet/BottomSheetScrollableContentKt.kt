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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.ActivityHolder
import display.getScreenHeight
import ext.rememberKeyboardState
import ext.rememberPrevious
import ext.rememberScrollPosition
import ext.rememberShrinkOnScroll
import fragments.findDialogFragment
import modifiers.clipRounded
import app.sheets.ViewState
import app.ui.shimmer.ShimmerBox
import shimmer.WithLightShimmer
import controls.screen.Dimens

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
    // Drag-and-drop scrolling is enabled only when the state is retryable.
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
    // Starts at 0 and is handed to listScopedDrawable as the state holder, not as its current
    // value.
    val enableShrinkOnList = remember { mutableFloatStateOf(0f) }
    val shrinkBottomSheetFactor = rememberShrinkOnScroll(
        listState = listState,
        offset = enableShrinkOnList.floatValue,
        isKeyboardVisible = isKeyboardVisible.value
    )
    val animateShrink by animateFloatAsState(shrinkBottomSheetFactor.value, label = "Translation")
    // Fully opaque only while the shrink factor is exactly 0; any nonzero factor animates alpha to
    // 0.
    val animateVisibility by animateFloatAsState(
        if (shrinkBottomSheetFactor.value == 0f) 1f else 0f,
        label = "Alpha"
    )
    val density = LocalDensity.current
    // The status bar inset is read in pixels and converted to Dp here.
    val statusBarTopInPixel =
        WindowInsets.statusBars.getTop(density).let { with(density) { it.toDp() } }

    // Observed so that the sheet recomposes when the activity's state changes
    ActivityHolder.mainActivity?.stateFlow?.collectAsState()
    // Height left below the status bar.
    val screenHeight = getScreenHeight() - statusBarTopInPixel

    val footerHeight = remember { mutableStateOf(0.dp) }
    val headerHeight = remember { mutableStateOf(0.dp) }
    val firstVisibleItemIndex = rememberScrollPosition(listState)
    val isTopItem = remember { mutableStateOf(false) }
    val previousIsTopItemIndex = rememberPrevious(isTopItem.value)
    // Written during composition; previousIsTopItemIndex still holds the value from the prior
    // composition.
    isTopItem.value = firstVisibleItemIndex.value == 0
    // True when the top-item status equals its value from the previous composition, so it is true
    // when nothing changed.
    val hasTopItemChanged = isTopItem.value == previousIsTopItemIndex
    // Likewise true when keyboard visibility is unchanged since the previous composition.
    val keyboardStateChanged = isKeyboardVisible.value == wasKeyboardVisible

    // Runs only when either value differs from the previous composition, so setCancelable is not
    // repeated on every recomposition.
    if (!hasTopItemChanged || !keyboardStateChanged) {
        // Cancelable only at the top of the list while the keyboard is hidden
        val cancel = isTopItem.value && !isKeyboardVisible.value
        findDialogFragment(fragment)?.setCancelable(cancel)
    }

    WithLightShimmer {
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

@Composable
fun BottomSheetShimmer(offset: Dp) {
    // The bottom offset is added on top of the vertical padding.
    listScopedShimmer(
        modifier = Modifier
            .padding(Dimens.horizontalPadding, Dimens.verticalPadding)
            .padding(bottom = offset)
    )
}

@Composable
fun listScopedShimmer(modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Generate a list of shimmer items
        repeat(3) {
            // The 16 dp top padding adds to the 8 dp spacing, so each later pass starts 24 dp
            // below the line before it.
            ShimmerBox(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .size(width = 240.dp, height = 16.dp)
                    .clipRounded(7f)
            )
            ShimmerBox(
                modifier = Modifier
                    .size(width = 150.dp, height = 14.dp)
                    .clipRounded(7f)
            )
        }
    }
}
