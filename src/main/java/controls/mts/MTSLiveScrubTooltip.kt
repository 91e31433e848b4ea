package controls.mts

import android.view.WindowManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateIntSizeAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import kotlinx.coroutines.launch
import popup.tailHorizontalVector
import tooltip.bubbleText
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

private val horizontalPadding = 12.dp
private val verticalPadding = 10.dp
private val cornerRadius = 12.dp
private val tailWidth = tailHorizontalVector().defaultWidth
private val tailHeight = tailHorizontalVector().defaultHeight

/** The compiled call form `density.roundToPx(dp)`: Density's own `Dp.roundToPx()`. */
private fun Density.roundToPx(dp: Dp) = dp.roundToPx()

// The tail never gets closer to the bubble edge than the corner radius.
private val tailInset = cornerRadius

/**
 * Renders [MTSLiveScrubTooltipState] as a Compose popup.
 *
 * Placement rules:
 * - The tooltip stays horizontally inset with a fixed 14 px margin from both edges.
 * - [MTSLiveScrubTooltipState.anchorTopY] is the vertical anchor point. When there is space
 *   above it, the tooltip renders above; otherwise it flips below the anchor.
 * - The horizontal target point drives the bubble position and where the tail anchors itself.
 */
@Composable
fun MTSLiveScrubTooltip(
    state: MTSLiveScrubTooltipState,
    visible: Boolean,
    modifier: Modifier = Modifier,
    contentColor: Color = CompositionLocals.current.color24,
    onHidden: () -> Unit,
) {
    val text = state.text
    val anchorX = state.anchorX
    val anchorTopY = state.anchorTopY
    val density = LocalDensity.current
    val view = LocalView.current
    // Floored at 1 so width and height stay positive before the root view has been laid out.
    val hostWidth = max(view.rootView.width, 1)
    val hostHeight = max(view.rootView.height, 1)
    val textStyle = LocalTypography.current.p4.textStyle
    val textMeasurer = rememberTextMeasurer()

    // ─── Shape animation ───
    // Keep an animated copy of the target point and let Compose interpolate both x and y
    // whenever the state changes.
    val animatedX = remember { Animatable(anchorX) }
    val animatedY = remember { Animatable(anchorTopY) }
    // The effect is keyed only on `visible`, so it reads the latest `onHidden` through this holder
    // instead of the one captured at launch.
    val currentOnHidden by rememberUpdatedState(onHidden)

    // ─── Reveal animation ───
    // The reveal is layered on top of the shape animation so the bubble can grow in/out cleanly.
    val revealProgress = remember { Animatable(0.001f) }

    // ─── Popup lifecycle ───
    // Tracks whether the tooltip is shown; reset once the hide animation has finished.
    val isPopupMounted = remember { mutableStateOf(false) }

    // ─── Layout metrics ───
    val horizontalPaddingPx = density.roundToPx(horizontalPadding)
    val verticalPaddingPx = density.roundToPx(verticalPadding)
    val tailWidthPx = density.roundToPx(tailWidth)
    val tailHeightPx = density.roundToPx(tailHeight)
    val tailInsetPx = density.roundToPx(tailInset)

    // ─── Text sizing ───
    // Measure the text independently first so the bubble width can be clamped before layout.
    val maxContentWidth = remember(
        density,
        hostWidth,
    ) {
        // Text may use up to 80% of the host width, minus padding. For example, 1080 px with 36 px
        // padding gives 864 - 72 = 792. It is floored at 0 for very narrow hosts.
        max(0, (hostWidth * 0.8f).roundToInt() - horizontalPaddingPx * 2)
    }
    val textSize = remember(text, textMeasurer, maxContentWidth) {
        textMeasurer.measure(
            text = AnnotatedString(text),
            style = textStyle,
            constraints = Constraints(maxWidth = maxContentWidth),
        ).size
    }
    // The padding pixels depend on density, which is why density is a key here.
    val bubbleSize = remember(textSize, density) {
        IntSize(
            width = horizontalPaddingPx * 2 + textSize.width,
            height = verticalPaddingPx * 2 + textSize.height,
        )
    }
    val animatedBubbleSize by animateIntSizeAsState(
        targetValue = bubbleSize,
        animationSpec = spring(
            dampingRatio = 0.86f,
            stiffness = 980f,
        ),
        label = "tooltipBubbleSize",
    )

    // ─── Animation orchestration ───
    // Reveal progress and target movement animate separately.
    LaunchedEffect(visible) {
        if (visible) {
            isPopupMounted.value = true
            launch {
                // Snap to the current anchor before revealing, so a reshown tooltip does not slide
                // in from where it was last hidden. This runs in parallel with the reveal spring.
                animatedX.snapTo(state.anchorX)
                animatedY.snapTo(state.anchorTopY)
            }
            revealProgress.animateTo(
                targetValue = 1f,
                animationSpec = spring(
                    dampingRatio = 0.92f,
                    stiffness = 520f,
                ),
            )
        } else {
            revealProgress.animateTo(
                targetValue = 0.001f,
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessHigh,
                ),
            )
            // Reached only after the hide spring settles. If `visible` turns true again first,
            // this effect is cancelled, so the popup stays mounted and `onHidden` is not called.
            isPopupMounted.value = false
            currentOnHidden()
        }
    }

    // Keyed on the mount flag too, so the anchor chase restarts once the popup mounts. While
    // hidden it returns early, which freezes the position during the hide animation.
    LaunchedEffect(anchorX, anchorTopY, visible, isPopupMounted.value) {
        if (!visible) return@LaunchedEffect
        launch {
            animatedX.animateTo(
                targetValue = state.anchorX,
                animationSpec = spring(
                    dampingRatio = 0.82f,
                    stiffness = 440f,
                ),
            )
        }
        launch {
            animatedY.animateTo(
                targetValue = state.anchorTopY,
                animationSpec = spring(
                    dampingRatio = 0.82f,
                    stiffness = 440f,
                ),
            )
        }
    }

    // ─── Single placement pass ───
    // Keep bubble placement and tail placement together so both derive from the same
    // above/below decision and the same animated X/Y state.
    val placement = remember(
        animatedX.value,
        animatedY.value,
        animatedBubbleSize,
        hostWidth,
        hostHeight,
        tailWidthPx,
        tailHeightPx,
        tailInsetPx,
    ) {
        val targetX = animatedX.value
        val targetTopY = animatedY.value
        val safeWidth = animatedBubbleSize.width
        val safeHeight = animatedBubbleSize.height
        // With a zero bubble size, the popup sits 8 px above the target with a centred tail and no
        // clamping.
        if (animatedBubbleSize == IntSize.Zero) {
            PlacementResult(
                popupOffset = IntOffset(targetX.roundToInt(), (targetTopY - 8).roundToInt()),
                bubbleOffset = IntOffset.Zero,
                tailOffset = IntOffset.Zero,
                showAbove = true,
                tailFraction = 0.5f,
            )
        } else {
            // This 14 px margin also serves as the vertical lower bound below. For example, with
            // hostWidth 1080 and width 300, targetX 100 gives -50, clamped to 14, and targetX 1000
            // gives 850, clamped to 766. If the bubble is wider than host - 28, it is pinned at
            // 14.
            val minBubbleLeft = 14f
            val maxBubbleLeft = max(hostWidth - safeWidth - 14, 14).toFloat()
            val bubbleLeft = (targetX - safeWidth / 2f).coerceIn(minBubbleLeft, maxBubbleLeft)
            // Above only if the bubble, the tail, the 8 px gap and the 14 px margin all fit over
            // the anchor (22 = 8 + 14). For example, height 120 and tail 24 need targetTopY >=
            // 166.
            val shouldPlaceBubbleAbove = targetTopY >= safeHeight + tailHeightPx + 22

            // Offset the tooltip above the tail from the active target point. When there is
            // not enough space above the bubble, flip it below the tail anchor.
            val tailAnchorY = if (shouldPlaceBubbleAbove) targetTopY - 8 else targetTopY + 8
            val bubbleTop = if (shouldPlaceBubbleAbove) {
                tailAnchorY - (safeHeight + tailHeightPx)
            } else {
                tailAnchorY + tailHeightPx
            }.coerceIn(
                minBubbleLeft,
                max(hostHeight - safeHeight - 14, 14).toFloat(),
            )

            // Keeps the tail at least `tailInsetPx` from both bubble edges. If the bubble is too
            // narrow, the upper bound falls back to the inset, so coerceIn never gets an inverted
            // range.
            val maxTailLeft = max(safeWidth - tailWidthPx - tailInsetPx, tailInsetPx)
            // Tail centre lines up with targetX, in bubble-local coordinates.
            val defaultTailLeft = (targetX - bubbleLeft - tailWidthPx / 2f).roundToInt()
            val tailLeft = defaultTailLeft.coerceIn(tailInsetPx, maxTailLeft)
            val tailTop = if (shouldPlaceBubbleAbove) {
                tailAnchorY - tailHeightPx
            } else {
                tailAnchorY
            }.roundToInt()

            // Popup content is rendered inside one local container that starts at the minimum
            // popup origin. Translate all child offsets into that local coordinate space.
            val popupMinY = min(bubbleTop.roundToInt(), tailTop)
            val bubbleOffset = IntOffset(
                x = 0,
                y = bubbleTop.roundToInt() - popupMinY,
            )
            // The tail centre as a fraction of bubble width, used as the reveal pivot. For
            // example, tailLeft 100, tail 24 and width 300 give 112 / 300 ≈ 0.37.
            val tailFraction = if (safeWidth == 0) {
                0.5f
            } else {
                (((tailLeft + tailWidthPx / 2f).coerceIn(0f, safeWidth.toFloat())) / safeWidth.toFloat()).coerceIn(0f, 1f)
            }

            PlacementResult(
                popupOffset = IntOffset(
                    x = bubbleLeft.roundToInt(),
                    y = popupMinY,
                ),
                bubbleOffset = bubbleOffset,
                tailOffset = IntOffset(
                    x = tailLeft,
                    y = tailTop - popupMinY,
                ),
                showAbove = shouldPlaceBubbleAbove,
                tailFraction = tailFraction,
            )
        }
    }

    val positionProvider = remember { ZeroOffsetPopupPositionProvider() }
    // Bubble plus tail, matching the stacked bubble and tail offsets inside the container.
    val popupHeight = animatedBubbleSize.height + tailHeightPx
    // The reveal grows from the tail: bottom edge when above the anchor, top edge when below.
    val pivotFractionY = if (placement.showAbove) 1f else 0f

    // Touches pass through the popup while the tooltip is hidden.
    val popupProperties = remember(visible) {
        // Back press and outside clicks never dismiss the popup, so only `visible` controls it.
        PopupProperties(
            flags = (if (visible) 0 else WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            inheritSecurePolicy = true,
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            excludeFromSystemGesture = true,
            usePlatformDefaultWidth = false,
        )
    }

    // ─── Popup body ───
    // Render in a Popup so the tooltip never participates in the parent layout and can
    // be positioned over the full window surface.
    Popup(
        popupPositionProvider = positionProvider,
        properties = popupProperties,
    ) {
        // Full root-view size, so `popupOffset` is expressed in root-view pixels.
        Box(
            modifier = Modifier.size(
                with(density) { hostWidth.toDp() },
                with(density) { hostHeight.toDp() },
            ),
        ) {
            Box(
                modifier = modifier
                    .offset { placement.popupOffset }
                    .size(
                        with(density) { animatedBubbleSize.width.toDp() },
                        with(density) { popupHeight.toDp() },
                    )
                    .graphicsLayer {
                        // Scale and alpha share one progress value, read inside the layer block so
                        // the reveal animates without recomposing.
                        val progress = revealProgress.value
                        scaleX = progress
                        scaleY = progress
                        alpha = progress
                        transformOrigin = TransformOrigin(placement.tailFraction, pivotFractionY)
                    },
            ) {
                TooltipBubble(
                    modifier = Modifier.offset { placement.bubbleOffset },
                    text = state.text,
                    textSize = textSize,
                    bubbleSize = animatedBubbleSize,
                    backgroundColor = contentColor,
                )
                TooltipTail(
                    modifier = Modifier.offset { placement.tailOffset },
                    color = contentColor,
                    flipped = placement.showAbove,
                )
            }
        }
    }
}

/**
 * `popupOffset` is in root-view pixels. The bubble and tail offsets are relative to the container
 * that `popupOffset` places.
 */
private data class PlacementResult(
    val popupOffset: IntOffset,
    val bubbleOffset: IntOffset,
    val tailOffset: IntOffset,
    val showAbove: Boolean,
    val tailFraction: Float,
)

@Composable
private fun TooltipBubble(
    modifier: Modifier,
    text: String,
    textSize: IntSize,
    bubbleSize: IntSize,
    backgroundColor: Color,
) {
    val density = LocalDensity.current
    val bubbleWidthDp = with(density) { bubbleSize.width.toDp() }
    val bubbleHeightDp = with(density) { bubbleSize.height.toDp() }
    val textWidthDp = with(density) { textSize.width.toDp() }
    val textHeightDp = with(density) { textSize.height.toDp() }

    Box(
        modifier = modifier
            .size(bubbleWidthDp, bubbleHeightDp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(cornerRadius),
            ),
    ) {
        Box(
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
        ) {
            // Fixes the text box to the measured size, so the drawn bubble matches the size used
            // for placement.
            Box(
                modifier = Modifier.requiredSize(textWidthDp, textHeightDp),
            ) {
                text.bubbleText()
            }
        }
    }
}

@Composable
private fun TooltipTail(
    modifier: Modifier,
    color: Color,
    flipped: Boolean,
) {
    Icon(
        painter = rememberVectorPainter(tailHorizontalVector()),
        contentDescription = null,
        modifier = modifier.size(tailWidth, tailHeight)
            .then(if (flipped) Modifier.rotate(180f) else Modifier),
        tint = color,
    )
}
