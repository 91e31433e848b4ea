/*
 * Shows tooltip content in a popup beside anchor content while the given TooltipState's isVisible
 * value is true, and always composes the anchor. The first overload turns fixed dp distances and
 * the tail vector's viewport into pixel offsets, then passes them with the direction list to a
 * position provider. The provider and the animated popup content get the same TooltipPositionState
 * holder, so both work from one shared state. The second overload replaces nulls with defaults and
 * delegates to the first.
 */
package popup

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.UiComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The default candidate list for the directions parameter, grouped as up, left, right, then down.
 */
val allDirections =
    listOf(
        TooltipDirection.UP_RIGHT, TooltipDirection.UP_CENTER, TooltipDirection.UP_LEFT,
        TooltipDirection.LEFT_TOP, TooltipDirection.LEFT_CENTER, TooltipDirection.LEFT_BOTTOM,
        TooltipDirection.RIGHT_TOP, TooltipDirection.RIGHT_CENTER, TooltipDirection.RIGHT_BOTTOM,
        TooltipDirection.DOWN_RIGHT, TooltipDirection.DOWN_CENTER, TooltipDirection.DOWN_LEFT
    )

@Composable
fun showTooltip(
    state:TooltipState,
    directions: List<TooltipDirection> = allDirections,
    animationParams: AnimationParams = AnimationParams(),
    scope: CoroutineScope = rememberCoroutineScope(),
    onDismissRequest: () -> Unit = { scope.launch { state.hide() } },
    tooltipContent: @Composable @UiComposable () -> Unit,
    anchorContent: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // These pixel distances are fixed at first composition; at density 2, 40.dp gives 80 and 10.dp
    // gives 20.
    val yOffset = remember { with(density) { 40.dp.toPx().toInt() } }
    val xOffset = remember { with(density) { 10.dp.toPx().toInt() } }
    val horizontalViewPortWidth = tailHorizontalVector().viewportWidth
    val verticalViewPortHeight = tailHorizontalVector().viewportHeight
    // Half of each viewport dimension is read as dp and converted; for example, a width of 24 at
    // density 2 gives an x of 24 px.
    val offset = IntOffset(with(density) { (horizontalViewPortWidth / 2f).dp.toPx().toInt() },
        with(density) { (verticalViewPortHeight / 2f).dp.toPx().toInt() })
    val isActive = state.isVisible.value
    // Keyed on the visibility flag, so each show or hide creates a fresh position state and
    // provider instead of keeping the previous placement.
    val tooltipPositionState = remember(state, isActive) {
        mutableStateOf(TooltipPositionState())
    }
    val popupPositionProvider = remember(state, isActive) {
        TooltipPositionProvider(
            offset,
            directions,
            xOffset,
            yOffset,
            tooltipPositionState,
        )
    }

    Box(contentAlignment = Alignment.TopStart) {
        if (state.isVisible.value) {
            Popup(
                popupPositionProvider = popupPositionProvider,
                onDismissRequest = onDismissRequest,
                properties = PopupProperties(
                    clippingEnabled = false
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                AnimatedVisibilityContent(
                    animationParams,
                    tooltipPositionState,
                    tooltipContent as Function2<Any?, Any?, Any?>
                ).invoke(currentComposer, 0)

            }
        }
        anchorContent()
    }
}

/**
 * The compiled call's form (MTSTooltip): a null stands for the parameter's default, a null direction for all
 * directions, and both contents are compiled composable lambdas.
 */
@Composable
fun showTooltip(
    state: TooltipState,
    directions: List<TooltipDirection?>,
    animationParams: AnimationParams?,
    scope: CoroutineScope?,
    onDismissRequest: (() -> Unit)?,
    tooltipContent: ComposableLambda,
    anchorContent: ComposableLambda,
) {
    // A null scope or dismiss callback falls back to the same defaults as the first overload, and
    // the scope is remembered at this call site.
    val tooltipScope = scope ?: rememberCoroutineScope()
    val dismiss: () -> Unit = onDismissRequest ?: { tooltipScope.launch { state.hide() } }
    showTooltip(
        state = state,
        directions = directions.filterNotNull().ifEmpty { allDirections },
        animationParams = animationParams ?: AnimationParams(),
        scope = tooltipScope,
        onDismissRequest = dismiss,
        tooltipContent = { tooltipContent.invoke(currentComposer, 0) },
        anchorContent = { anchorContent.invoke(currentComposer, 0) },
    )
}
