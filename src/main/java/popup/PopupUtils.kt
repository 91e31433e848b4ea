/*
 * Works out where a tooltip popup may be placed around an anchor point in a window, for each
 * TooltipDirection. calculatePopupBounds returns the free region on the chosen side of the anchor,
 * kept inside an edge margin. getPopupOffset measures the anchor against a corner or side midpoint
 * of those bounds. clampAnchorOffset picks a point on a side of the bounds and keeps it inset
 * within the popup size. The three functions share no state; each takes the bounds and sizes as
 * arguments.
 */
package popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

/**
 * Both comparisons are inclusive, so a point lying exactly on the right or bottom edge counts as
 * inside.
 */
fun IntRect.containsOffset(point: IntOffset): Boolean {
    return point.x >= left && point.x <= right &&
            point.y >= top && point.y <= bottom
}

/**
 * Builds the window region on the side of the anchor named by position, pulls its edges in by
 * edgeMargin, and returns an empty rect when either side ends up shorter than minSize;
 * infoBoxSize.x narrows the region only for the RIGHT_* and LEFT_* directions.
 */
fun calculatePopupBounds(
    position: TooltipDirection,
    anchorOffset: IntOffset,
    windowSize: IntSize,
    edgeMargin: Int,
    minSize: Int,
    infoBoxSize: IntOffset,
): IntRect {
    // Distance from the anchor to the nearer of 0 and end, so a span of twice this value centred
    // on the anchor stays inside the window: anchor 300 with end 1000 gives 300, a span of 0..600.
    fun calcMinPadding(anchor: Int, end: Int): Int {
        return minOf(anchor, end - anchor)
    }

    // UP_* regions end at the anchor's y and DOWN_* regions start there. RIGHT_* regions lie left
    // of the anchor and LEFT_* regions lie right of it; each *_CENTER case is centred on the
    // anchor using calcMinPadding.
    val bounds = when (position) {
        TooltipDirection.UP_LEFT -> {
            IntRect(
                offset = IntOffset(0, 0),
                size = IntSize(anchorOffset.x, anchorOffset.y),
            )
        }

        TooltipDirection.UP_CENTER -> {
            val pad = calcMinPadding(anchorOffset.x, windowSize.width)
            IntRect(
                offset = IntOffset(anchorOffset.x - pad, 0),
                size = IntSize(width = pad * 2, height = anchorOffset.y),
            )
        }

        TooltipDirection.UP_RIGHT -> {
            IntRect(
                offset = IntOffset(anchorOffset.x, 0),
                size = IntSize(width = windowSize.width - anchorOffset.x, height = anchorOffset.y),
            )
        }

        // The width is anchorOffset.x minus infoBoxSize.x, so the region stops that far short of
        // the anchor.
        TooltipDirection.RIGHT_TOP -> {
            IntRect(
                offset = IntOffset(0, 0),
                size = IntSize(width = anchorOffset.x - infoBoxSize.x, height = anchorOffset.y),
            )
        }

        TooltipDirection.RIGHT_CENTER -> {
            val pad = calcMinPadding(anchorOffset.y, windowSize.height)
            IntRect(
                offset = IntOffset(0, anchorOffset.y - pad),
                size = IntSize(width = anchorOffset.x - infoBoxSize.x, height = pad * 2),
            )
        }

        TooltipDirection.RIGHT_BOTTOM -> {
            IntRect(
                offset = IntOffset(0, anchorOffset.y),
                size = IntSize(width = anchorOffset.x - infoBoxSize.x, height = windowSize.height - anchorOffset.y),
            )
        }

        // The region starts at the anchor's x, and its width leaves infoBoxSize.x free at the
        // window's right edge.
        TooltipDirection.LEFT_TOP -> {
            IntRect(
                offset = IntOffset(anchorOffset.x, 0),
                size = IntSize(width = windowSize.width - anchorOffset.x - infoBoxSize.x, height = anchorOffset.y),
            )
        }

        TooltipDirection.LEFT_CENTER -> {
            val pad = calcMinPadding(anchorOffset.y, windowSize.height)
            IntRect(
                offset = IntOffset(anchorOffset.x, anchorOffset.y - pad),
                size = IntSize(width = windowSize.width - anchorOffset.x - infoBoxSize.x, height = pad * 2),
            )
        }

        TooltipDirection.LEFT_BOTTOM -> {
            IntRect(
                offset = anchorOffset,
                size = IntSize(width = windowSize.width - anchorOffset.x - infoBoxSize.x, height = windowSize.height - anchorOffset.y),
            )
        }

        TooltipDirection.DOWN_LEFT -> {
            IntRect(
                offset = IntOffset(0, anchorOffset.y),
                size = IntSize(width = anchorOffset.x, height = windowSize.height - anchorOffset.y),
            )
        }

        TooltipDirection.DOWN_CENTER -> {
            val pad = calcMinPadding(anchorOffset.x, windowSize.width)
            IntRect(
                offset = IntOffset(anchorOffset.x - pad, anchorOffset.y),
                size = IntSize(width = pad * 2, height = windowSize.height - anchorOffset.y),
            )
        }

        TooltipDirection.DOWN_RIGHT -> {
            IntRect(
                offset = anchorOffset,
                size = IntSize(width = windowSize.width - anchorOffset.x, height = windowSize.height - anchorOffset.y),
            )
        }
    }

    // Each edge is raised to at least edgeMargin and then capped at the window size minus
    // edgeMargin. The cap is applied last, so it wins if the margin exceeds half the window.
    // Worked case: UP_CENTER, anchor (300, 500), margin 16 gives bounds (0, 0, 600, 500), which
    // become (16, 16, 600, 500).
    val left = max(bounds.left, edgeMargin)
        .coerceAtMost(windowSize.width - edgeMargin)
    val top = max(bounds.top, edgeMargin)
        .coerceAtMost(windowSize.height - edgeMargin)
    val right = max(bounds.right, edgeMargin)
        .coerceAtMost(windowSize.width - edgeMargin)
    val bottom = max(bounds.bottom, edgeMargin)
        .coerceAtMost(windowSize.height - edgeMargin)

    val finalBounds = IntRect(
        left = left,
        top = top,
        right = right,
        bottom = bottom,
    )

    // Bounds smaller than minSize collapse to an empty rect at their top-left corner
    return if (finalBounds.height < minSize || finalBounds.width < minSize) {
        IntRect(finalBounds.topLeft, IntSize.Zero)
    } else {
        finalBounds
    }
}

/**
 * Subtracts from the anchor the point of ppBounds nearest to it for the direction, such as
 * bottomCenter for UP_CENTER. With bounds (16, 16, 600, 500) and anchor (300, 500), bottomCenter
 * is (308, 500), which gives (-8, 0).
 */
fun getPopupOffset(
    anchorOffset: IntOffset,
    infoBoxSize: IntOffset,
    ppBounds: IntRect,
    direction: TooltipDirection,
): IntOffset {
    return when (direction) {
        TooltipDirection.UP_LEFT -> anchorOffset - ppBounds.bottomRight
        TooltipDirection.UP_CENTER -> anchorOffset - ppBounds.bottomCenter
        TooltipDirection.UP_RIGHT -> anchorOffset - ppBounds.bottomLeft
        // For RIGHT_* the info box width is also subtracted from x. The copy with y = 0 leaves the
        // vertical result unchanged.
        TooltipDirection.RIGHT_TOP -> anchorOffset - ppBounds.bottomRight - infoBoxSize.copy(y = 0)
        TooltipDirection.RIGHT_CENTER -> anchorOffset - ppBounds.centerRight - infoBoxSize.copy(y = 0)
        TooltipDirection.RIGHT_BOTTOM -> anchorOffset - ppBounds.topRight - infoBoxSize.copy(y = 0)
        TooltipDirection.LEFT_TOP -> anchorOffset - ppBounds.bottomLeft
        TooltipDirection.LEFT_CENTER -> anchorOffset - ppBounds.centerLeft
        TooltipDirection.LEFT_BOTTOM -> anchorOffset - ppBounds.topLeft
        TooltipDirection.DOWN_LEFT -> anchorOffset - ppBounds.topRight
        TooltipDirection.DOWN_CENTER -> anchorOffset - ppBounds.topCenter
        TooltipDirection.DOWN_RIGHT -> anchorOffset - ppBounds.topLeft
    }
}

/**
 * Picks a point on a side of [ppBounds] depending on [direction] and
 * clamps it inside [popupSize].
 */
fun clampAnchorOffset(
    anchorOffset: IntOffset,
    popupSize: IntSize,
    ppBounds: IntRect,
    direction: TooltipDirection,
): IntOffset {
    // Components of anchorOffset shift the picked side point along that side. The *_CENTER cases
    // use the side midpoint unshifted.
    val offset = when (direction) {
        TooltipDirection.UP_LEFT -> ppBounds.topCenter.copy(x = anchorOffset.x + ppBounds.topCenter.x)
        TooltipDirection.UP_CENTER -> ppBounds.topCenter
        TooltipDirection.UP_RIGHT -> ppBounds.topCenter.copy(x = ppBounds.topCenter.x - anchorOffset.x)
        TooltipDirection.RIGHT_TOP -> ppBounds.centerLeft.copy(y = anchorOffset.x + ppBounds.centerLeft.y)
        TooltipDirection.RIGHT_CENTER -> ppBounds.centerLeft
        TooltipDirection.RIGHT_BOTTOM -> ppBounds.centerLeft.copy(y = ppBounds.centerLeft.y - anchorOffset.x)
        TooltipDirection.LEFT_TOP -> ppBounds.bottomRight.copy(y = anchorOffset.y + ppBounds.bottomRight.y)
        TooltipDirection.LEFT_CENTER -> ppBounds.centerRight
        TooltipDirection.LEFT_BOTTOM -> ppBounds.topRight.copy(y = ppBounds.topRight.y - anchorOffset.y)
        TooltipDirection.DOWN_LEFT -> ppBounds.bottomLeft.copy(x = anchorOffset.x + ppBounds.topCenter.x)
        TooltipDirection.DOWN_CENTER -> ppBounds.bottomCenter
        TooltipDirection.DOWN_RIGHT -> ppBounds.bottomRight.copy(x = ppBounds.topCenter.x - anchorOffset.x)
    }
    // x is kept between anchorOffset.y and popupSize.width minus anchorOffset.y, and y between
    // anchorOffset.y and popupSize.height minus anchorOffset.y. With width 200 and anchorOffset.y
    // 12, x ends up in 12..188. If the lower limit passes the upper one, the upper limit wins
    // because it is applied last.
    return offset.copy(
        x = offset.x.coerceAtLeast(anchorOffset.y).coerceAtMost(popupSize.width - anchorOffset.y),
        y = offset.y.coerceAtLeast(anchorOffset.y).coerceAtMost(popupSize.height - anchorOffset.y),
    )
}
