/*
 * Draws a tooltip bubble with a pointing tail for the TooltipDirection stored in a
 * TooltipPositionState. The outer Box is sized from the state's size and height cap, then padded
 * by 13 dp on one edge chosen by the direction. Inside it, the content bubble and the tail are
 * both aligned with the same per-direction Alignment, so they share an edge. DOWN and LEFT
 * directions use the same tails as UP and RIGHT, turned 180 degrees. TooltipPositionProvider
 * writes the state, and until that state holds a non-zero width and height the box wraps its
 * content.
 */
package popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.modifier.tooltipSurface

@Composable
@JvmName("TooltipBox")
internal fun TooltipBox(
    state: TooltipPositionState,
    containerColor: Color = LocalThemeColors.current.color24,
    content: @Composable () -> Unit
) {
    val positionDirection = state.direction
    // tooltipSize is a Modifier, not a size: while the state's width or height is zero it stays
    // empty and the box takes its content's natural size.
    val tooltipSize = with(LocalDensity.current) {
        val tooltipMaxHeight = state.maxHeight.toDp()
        if (state.size.width > 0 && state.size.height > 0) {
            // Side tails add their width to the tooltip
            val tailOffset = when (positionDirection) {
                // For side directions the 13 dp matches the start or end padding below, so the
                // content keeps the stored width. For example, 200 px at density 2 gives 100 dp +
                // 13 dp = 113 dp, and the 13 dp padding leaves 100 dp. UP and DOWN add nothing to
                // the width; their 13 dp of padding comes out of the height range instead.
                TooltipDirection.UP_LEFT,
                TooltipDirection.UP_CENTER,
                TooltipDirection.UP_RIGHT,
                TooltipDirection.DOWN_LEFT,
                TooltipDirection.DOWN_CENTER,
                TooltipDirection.DOWN_RIGHT -> 0.dp

                TooltipDirection.RIGHT_BOTTOM,
                TooltipDirection.RIGHT_CENTER,
                TooltipDirection.RIGHT_TOP,
                TooltipDirection.LEFT_BOTTOM,
                TooltipDirection.LEFT_CENTER,
                TooltipDirection.LEFT_TOP -> 13.dp
            }

            val tooltipWidth = state.size.width.toDp() + tailOffset
            // Height may grow from the stored height up to state.maxHeight. Both are pixel values
            // from the provider, converted with the current density.
            val heightModifier = Modifier.heightIn(
                min = state.size.height.toDp(),
                max = tooltipMaxHeight
            )
            Modifier
                .width(tooltipWidth)
                .then(heightModifier)
        } else
            Modifier
    }

    // Each direction reserves 13 dp on exactly one edge. This when and the others over
    // positionDirection have no else, so adding a TooltipDirection constant requires a new branch
    // in each of them.
    val paddingValues: PaddingValues = when (positionDirection) {

        TooltipDirection.UP_LEFT,
        TooltipDirection.UP_CENTER,
        TooltipDirection.UP_RIGHT
            -> PaddingValues(bottom = 13.dp)

        TooltipDirection.RIGHT_CENTER,
        TooltipDirection.RIGHT_BOTTOM,
        TooltipDirection.RIGHT_TOP
            -> PaddingValues(end = 13.dp)

        TooltipDirection.LEFT_TOP,
        TooltipDirection.LEFT_CENTER,
        TooltipDirection.LEFT_BOTTOM
            -> PaddingValues(start = 13.dp)

        TooltipDirection.DOWN_LEFT,
        TooltipDirection.DOWN_CENTER,
        TooltipDirection.DOWN_RIGHT
            -> PaddingValues(top = 13.dp)
    }

    val boxModifier = Modifier
        .then(tooltipSize)
        .padding(paddingValues)

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Pins the bubble to the edge or corner next to the padded side. For example, UP_LEFT uses
        // BottomEnd, so a bubble narrower than the box sits at the bottom-end corner. The same
        // value is passed to the tail.
        val boxAlignment: Alignment = when (positionDirection) {
            TooltipDirection.UP_LEFT -> Alignment.BottomEnd
            TooltipDirection.UP_CENTER -> Alignment.BottomCenter
            TooltipDirection.UP_RIGHT -> Alignment.BottomStart
            TooltipDirection.DOWN_LEFT -> Alignment.TopEnd
            TooltipDirection.DOWN_CENTER -> Alignment.TopCenter
            TooltipDirection.DOWN_RIGHT -> Alignment.TopStart
            TooltipDirection.RIGHT_BOTTOM -> Alignment.TopEnd
            TooltipDirection.RIGHT_CENTER -> Alignment.CenterEnd
            TooltipDirection.RIGHT_TOP -> Alignment.BottomEnd
            TooltipDirection.LEFT_BOTTOM -> Alignment.TopStart
            TooltipDirection.LEFT_CENTER -> Alignment.CenterStart
            TooltipDirection.LEFT_TOP -> Alignment.BottomStart
        }

        val backgroundShape = RoundedCornerShape(12.dp)

        // The surface and rounded background come before the inner padding, so the 12/10 dp
        // padding lies inside the coloured 12 dp rounded shape rather than around it.
        val verticalContentModifier = Modifier
            .align(boxAlignment)
            .tooltipSurface(12f)
            .background(
                color = containerColor,
                shape = backgroundShape
            )
            .padding(
                start = 12.dp,
                top = 10.dp,
                end = 12.dp,
                bottom = 10.dp
            )

        Box(
            modifier = verticalContentModifier,
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }

        // The tail is emitted after the bubble in the same Box, so it is drawn on top of it. It is
        // tinted with containerColor to match the bubble background.
        when (positionDirection) {

            TooltipDirection.UP_CENTER,
            TooltipDirection.UP_LEFT,
            TooltipDirection.UP_RIGHT -> {
                this@Box.TailHorizontal(alignment = boxAlignment, tint = containerColor)
            }

            TooltipDirection.DOWN_CENTER,
            TooltipDirection.DOWN_LEFT,
            TooltipDirection.DOWN_RIGHT -> {
                this@Box.TailHorizontal(
                    alignment = boxAlignment,
                    modifier = Modifier.rotate(180f),
                    tint = containerColor
                )
            }

            TooltipDirection.RIGHT_CENTER,
            TooltipDirection.RIGHT_BOTTOM,
            TooltipDirection.RIGHT_TOP -> {
                this@Box.TailVertical(alignment = boxAlignment, tint = containerColor)
            }

            TooltipDirection.LEFT_CENTER,
            TooltipDirection.LEFT_BOTTOM,
            TooltipDirection.LEFT_TOP -> {
                this@Box.TailVertical(
                    alignment = boxAlignment,
                    modifier = Modifier.rotate(180f),
                    tint = containerColor
                )
            }
        }
    }
}
