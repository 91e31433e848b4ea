/*
 * Lays out the bottom sheet body as a column holding the top bar and a lazy list, with a
 * caller-supplied content slot overlaid at the bottom of an enclosing box. The sheet offset and
 * alpha come in as State objects and are read in the layer and modifier. In return, the code
 * writes measured sizes into caller-owned mutable states: the top bar height into contentHeight
 * and the overlay height into bottomBarHeight. bottomBarHeight then pads the list's bottom bar on
 * later layouts, so that bar stays above the overlay.
 */
package pages.bottomSheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import controls.maxHeight
import controls.minHeight
import app.ui.news.AnimatedShimmeringScreen

@Composable
internal fun BottomSheetScrollableContent(
    lazyListState: LazyListState,
    sheetOffset: State<Float>,
    density: Density,
    expanded: Boolean,
    enabled: Boolean,
    alphaState : State<Float>,
    contentHeight : MutableFloatState,
    maxSheetHeight : Dp,
    maxHeight : MutableState<Dp>,
    topBar : @Composable (modifier : Modifier) -> Unit,
    bottomBar : @Composable (modifier : Modifier) -> Unit,
    bottomBarHeight: MutableState<Dp>,
    listContent: LazyListScope.() -> Unit,
    content: @Composable BoxScope.(Modifier) -> Unit
) {
    // The outer Box lets the bottom content draw over the column, and animateContentSize animates
    // changes in its height.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .wrapContentHeight(),
    ) {
        // The column is capped at maxSheetHeight, and the graphics layer shifts it vertically
        // without changing its measured layout.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .maxHeight(maxSheetHeight)
                .graphicsLayer {
                    // Because sheetOffset is read inside the graphicsLayer block, a change in the
                    // offset updates the layer instead of recomposing the column.
                    translationY = sheetOffset.value
                },
        ) {
            topBar(
                Modifier
                    .alpha(alphaState.value)
                    .onGloballyPositioned{
                        // The height is stored in pixels as a float, unlike bottomBarHeight, which
                        // is stored in dp.
                        contentHeight.value = it.size.height.toFloat()
                    }
            )

            // The list keeps the full maxHeight when expanded or disabled; otherwise its minimum
            // is 0.dp, so it can shrink to fit its items.
            AnimatedShimmeringScreen(
                visible = expanded,
                modifier = Modifier.minHeight(
                    minHeight = if (expanded || !enabled) maxHeight.value else 0.dp
                ),
                bottomBar = { modifier: Modifier ->
                    bottomBar(modifier.padding(bottom = bottomBarHeight.value))
                },
            ) { contentMod: Modifier ->
                LazyColumn(
                    state = lazyListState,
                    userScrollEnabled = enabled,
                    contentPadding = PaddingValues(vertical = 20.dp),
                    modifier = contentMod,
                    content = listContent
                )
            }
        }

        // The slot is aligned to the bottom center over the column. Its height is converted to dp,
        // for example 168 px at density 2.0 gives 84.dp, and that value becomes the bottom padding
        // of bottomBar.
        content(
            Modifier
                .align(Alignment.BottomCenter)
                .background(LocalThemeColors.current.getColor18())
                .onGloballyPositioned {
                    bottomBarHeight.value = with(density) { it.size.height.toDp() }
                }
        )
    }
}
