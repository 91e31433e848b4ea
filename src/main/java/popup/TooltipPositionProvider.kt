/*
 * Chooses where a tooltip popup goes and records the choice in a shared MutableState that
 * TooltipBox reads. While the stored size or offset is zero, it tries each direction in list order
 * and takes the first whose content rectangle fits its bounds. If none fits, it resizes the
 * content into the best-sized bounds, or as a last resort fills the largest bounds. Later calls
 * reuse the stored direction and offset, recomputing the offset only when the content has grown
 * taller. Writing popupState recomposes the bubble, which may change its size and lead to another
 * calculatePosition call.
 */
package popup

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toIntRect
import androidx.compose.ui.window.PopupPositionProvider

/**
 * The constructor windowSize (the tail's half size, which showTooltip passes as an offset) is
 * shadowed by the calculatePosition parameter. Inside that method, this.windowSize is the
 * constructor value.
 */
internal class TooltipPositionProvider(
    private val windowSize: IntOffset,
    private val directions: List<TooltipDirection>,
    private val gapX: Int,
    private val gapY: Int,
    private val popupState: MutableState<TooltipPositionState>,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        when {
            // Placement runs only while the state is unset. Once it has been written, the branches
            // below never change the direction.
            popupState.value.size == IntSize.Zero || popupState.value.offset == IntOffset.Zero -> {
                val allVariants = mutableListOf<PositionItem>()

                // The content rect starts at the origin, so translating it by a direction's offset
                // gives its on-screen rectangle for that direction.
                val tooltipElement = popupContentSize.toIntRect()
                // The list order is the priority order: the first direction that fits returns at
                // once and later ones are never tried. An empty list reaches maxBy below, which
                // throws NoSuchElementException.
                directions.forEach { direction ->

                    val clampedAnchor = clampAnchorOffset(
                        anchorOffset = this.windowSize,
                        popupSize = windowSize,
                        ppBounds = anchorBounds,
                        direction = direction
                    )

                    val pointHolderOffset =
                        getPopupOffset(clampedAnchor, this.windowSize, tooltipElement, direction)
                    // These bounds are what the content must fit inside for this direction. Their
                    // height also becomes maxHeight, the bubble's height cap.
                    val tooltipBounds = calculatePopupBounds(
                        direction,
                        clampedAnchor,
                        windowSize,
                        gapX,
                        gapY,
                        this.windowSize
                    )

                    tooltipElement.translate(pointHolderOffset).let {

                        when {
                            tooltipBounds.containsOffset(it.topLeft)
                                    && tooltipBounds.containsOffset(it.bottomRight)
                                -> {

                                val preparedWindowOffset =
                                    getPopupOffset(
                                        clampedAnchor,
                                        this.windowSize,
                                        tooltipElement,
                                        direction
                                    )

                                // hasFixedSize is false here because the content keeps its
                                // measured size, so size and originalSize are the same value.
                                popupState.value = TooltipPositionState(
                                    direction = direction,
                                    size = popupContentSize,
                                    maxHeight = tooltipBounds.height,
                                    offset = preparedWindowOffset,
                                    hasFixedSize = false,
                                    isFit = true,
                                    originalSize = popupContentSize
                                )

                                return preparedWindowOffset
                            }

                            else -> {
                                // Directions that don't fit are kept with the content area and the
                                // bounds area for the fallback choices below.
                                allVariants.add(
                                    PositionItem(
                                        direction = direction,
                                        sourceArea = tooltipElement.width * tooltipElement.height,
                                        availableArea = tooltipBounds.width * tooltipBounds.height,
                                        maxBounds = tooltipBounds,
                                        startPoint = clampedAnchor
                                    )
                                )
                            }
                        }

                    }
                }

                // Orders by the integer quotient sourceArea / availableArea, then takes the first
                // variant whose bounds have more area than the content. A larger area can still be
                // too narrow or too short, which the resize below handles.
                allVariants
                    .sortedByDescending { it.sourceArea / it.availableArea }
                    .firstOrNull { it.availableArea > it.sourceArea }
                    ?.let { bestVariant ->

                        val tooltipSize = bestVariant.maxBounds

                        // Fit the constrained side and stretch the other one to keep the content area
                        val finalPopupSize = when {

                            // For example, content 300x100 (area 30000) in bounds 200x400 takes
                            // this branch and becomes 200x150, which keeps the area while fitting
                            // the width. Otherwise, the bounds size is used as is.
                            tooltipSize.width < tooltipElement.width
                                    && tooltipSize.height > tooltipElement.height
                            -> IntSize(tooltipSize.width, bestVariant.sourceArea / tooltipSize.width)

                            tooltipSize.width > tooltipElement.width
                                    && tooltipSize.height < tooltipElement.height
                            -> IntSize(bestVariant.sourceArea / tooltipSize.height, tooltipSize.height)

                            else -> tooltipSize.size
                        }

                        // The offset is recomputed for the resized rectangle, so the placement
                        // follows the new size rather than the measured one.
                        val preparedPosition = getPopupOffset(
                            bestVariant.startPoint,
                            this.windowSize,
                            finalPopupSize.toIntRect(),
                            bestVariant.direction
                        )

                        // hasFixedSize is true because the size comes from this calculation rather
                        // than from measurement. The measured size is kept separately as
                        // originalSize.
                        popupState.value = TooltipPositionState(
                            direction = bestVariant.direction,
                            size = finalPopupSize,
                            maxHeight = tooltipSize.height,
                            offset = preparedPosition,
                            hasFixedSize = true,
                            isFit = true,
                            originalSize = popupContentSize
                        )

                        return preparedPosition
                    }

                // This is the last resort when no variant's bounds have more area than the
                // content: the largest bounds win. The bubble is placed at their top-left and
                // sized to fill them, with isFit false.
                val finalResult = allVariants.maxBy { it.availableArea }

                return finalResult.maxBounds.topLeft.also {
                    popupState.value = TooltipPositionState(
                        direction = finalResult.direction,
                        size = finalResult.maxBounds.size,
                        maxHeight = finalResult.maxBounds.height,
                        offset = it,
                        hasFixedSize = true,
                        isFit = false,
                        originalSize = popupContentSize
                    )
                }

            }

            // Content grew taller: recompute the offset for the stored direction
            popupContentSize.height > popupState.value.size.height -> {

                // Only height growth is handled here. Content that got shorter or only wider keeps
                // the stored offset through the else branch.
                val allDirections = popupState.value.direction

                // Uses the same clamping and offset calculation as the first pass, but only for
                // the stored direction and with the new content size.
                val newPosition = getPopupOffset(
                    anchorOffset = clampAnchorOffset(
                        anchorOffset = this.windowSize,
                        popupSize = windowSize,
                        ppBounds = anchorBounds,
                        direction = allDirections
                    ),
                    infoBoxSize = this.windowSize,
                    ppBounds = popupContentSize.toIntRect(),
                    direction = popupState.value.direction
                )

                // Keeps maxHeight, hasFixedSize and isFit from the first placement; size and
                // originalSize both become the new content size.
                popupState.value = TooltipPositionState(
                    direction = allDirections,
                    size = popupContentSize,
                    maxHeight = popupState.value.maxHeight,
                    offset = newPosition,
                    hasFixedSize = popupState.value.hasFixedSize,
                    isFit = popupState.value.isFit,
                    originalSize = popupContentSize
                )
                // Returns the offset just written, so the popup position and the stored state
                // agree.
                return popupState.value.offset
            }

            else -> return popupState.value.offset
        }
    }

}
