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
internal fun TooltipBox(
    state: TooltipPositionState,
    containerColor: Color = LocalThemeColors.current.color24,
    content: @Composable () -> Unit
) {
    val positionDirection = state.direction
    val tooltipSize = with(LocalDensity.current) {
        val tooltipMaxHeight = state.maxHeight.toDp()
        // Size constraints apply only once a non-zero measured size is stored. Before that the box
        // wraps its content freely.
        if (state.size.width > 0 && state.size.height > 0) {
            // Side tails add their width to the tooltip
            val tailOffset = when (positionDirection) {
                TooltipDirection.UPPER_LEFT,
                TooltipDirection.UPPER_CENTER,
                TooltipDirection.UPPER_RIGHT,
                TooltipDirection.LOWER_LEFT,
                TooltipDirection.LOWER_CENTER,
                TooltipDirection.LOWER_RIGHT -> 0.dp

                TooltipDirection.RIGHT_LOWER,
                TooltipDirection.RIGHT_CENTER,
                TooltipDirection.RIGHT_UPPER,
                TooltipDirection.LEFT_LOWER,
                TooltipDirection.LEFT_CENTER,
                TooltipDirection.LEFT_UPPER -> 13.dp
            }

            // The width is the measured width plus the side tail. For example, 200 px at density 2
            // gives 100 dp + 13 dp = 113 dp.
            val tooltipWidth = state.size.width.toDp() + tailOffset
            // The maximum height comes from the available bounds the provider stored. The minimum
            // keeps the measured height.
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

    // Reserves 13 dp on the side where the tail is drawn. This matches the tail offset added to
    // the width for side directions.
    val paddingValues: PaddingValues = when (positionDirection) {

        TooltipDirection.UPPER_LEFT,
        TooltipDirection.UPPER_CENTER,
        TooltipDirection.UPPER_RIGHT
            -> PaddingValues(bottom = 13.dp)

        TooltipDirection.RIGHT_CENTER,
        TooltipDirection.RIGHT_LOWER,
        TooltipDirection.RIGHT_UPPER
            -> PaddingValues(end = 13.dp)

        TooltipDirection.LEFT_UPPER,
        TooltipDirection.LEFT_CENTER,
        TooltipDirection.LEFT_LOWER
            -> PaddingValues(start = 13.dp)

        TooltipDirection.LOWER_LEFT,
        TooltipDirection.LOWER_CENTER,
        TooltipDirection.LOWER_RIGHT
            -> PaddingValues(top = 13.dp)
    }

    val boxModifier = Modifier
        .then(tooltipSize)
        .padding(paddingValues)

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.TopStart
    ) {

        // The bubble hugs the edge next to its tail. Horizontally it mirrors the name, so
        // UPPER_LEFT aligns to End and UPPER_RIGHT aligns to Start.
        val boxAlignment: Alignment = when (positionDirection) {
            TooltipDirection.UPPER_LEFT -> Alignment.BottomEnd
            TooltipDirection.UPPER_CENTER -> Alignment.BottomCenter
            TooltipDirection.UPPER_RIGHT -> Alignment.BottomStart
            TooltipDirection.LOWER_LEFT -> Alignment.TopEnd
            TooltipDirection.LOWER_CENTER -> Alignment.TopCenter
            TooltipDirection.LOWER_RIGHT -> Alignment.TopStart
            TooltipDirection.RIGHT_LOWER -> Alignment.TopEnd
            TooltipDirection.RIGHT_CENTER -> Alignment.CenterEnd
            TooltipDirection.RIGHT_UPPER -> Alignment.BottomEnd
            TooltipDirection.LEFT_LOWER -> Alignment.TopStart
            TooltipDirection.LEFT_CENTER -> Alignment.CenterStart
            TooltipDirection.LEFT_UPPER -> Alignment.BottomStart
        }

        val backgroundShape = RoundedCornerShape(12.dp)

        // The bubble is aligned inside the padded outer box, so its edge stays 13 dp from the tail
        // side.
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

        // Tails are composed after the content box, so they are drawn on top of it within the
        // outer Box.
        when (positionDirection) {

            TooltipDirection.UPPER_CENTER,
            TooltipDirection.UPPER_LEFT,
            TooltipDirection.UPPER_RIGHT -> {
                this@Box.horizontalTail(boxAlignment = boxAlignment, tailColor = containerColor)
            }

            TooltipDirection.LOWER_CENTER,
            TooltipDirection.LOWER_LEFT,
            TooltipDirection.LOWER_RIGHT -> {
                // Rotated 180 degrees so the tail points the opposite way from the UPPER
                // directions.
                this@Box.horizontalTail(
                    boxAlignment = boxAlignment,
                    modifier = Modifier.rotate(180f),
                    tailColor = containerColor
                )
            }

            TooltipDirection.RIGHT_CENTER,
            TooltipDirection.RIGHT_LOWER,
            TooltipDirection.RIGHT_UPPER -> {
                this@Box.verticalTail(boxAlignment = boxAlignment, tailColor = containerColor)
            }

            TooltipDirection.LEFT_CENTER,
            TooltipDirection.LEFT_LOWER,
            TooltipDirection.LEFT_UPPER -> {
                // The vertical tail points right by default. Rotating it makes it point left for
                // LEFT directions.
                this@Box.verticalTail(
                    boxAlignment = boxAlignment,
                    modifier = Modifier.rotate(180f),
                    tailColor = containerColor
                )
            }
        }
    }
}
