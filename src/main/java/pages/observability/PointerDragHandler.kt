/*
 * Turns one pointer's press and drag across the chart into item indices, from the first down until
 * that pointer lifts or disappears. Each position is mapped by SliderController.indexForValue
 * using the left offset and the width minus paddingEnd. The index then goes to onIndexChanged, and
 * to notifySelection with onRelease as its callback. The pressed state is true for the whole
 * gesture, and on exit onRelease(null) clears the selection.
 */
package pages.observability

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import observability.ObservabilityProductChartValueModel

suspend fun AwaitPointerEventScope.PointerDragHandler(
    left: Float,
    paddingEnd: Float,
    sliderController: SliderController,
    itemCount: Int,
    onIndexChanged: (Int) -> Unit,
    onRelease: (ChartScrub?) -> Unit,
    pressed: MutableState<Boolean>,
    items: List<ObservabilityProductChartValueModel>
) {
    // Already consumed downs still start a scrub.
    val down = awaitFirstDown(requireUnconsumed = false)
    pressed.value = true
    var index: Int
    // The trailing padding is excluded, so x positions past it map as if at the usable edge.
    val animatableWidth = size.width - paddingEnd
    index = SliderController.indexForValue(
        itemCount,
        down.position.x,
        left,
        animatableWidth
    )
    onIndexChanged.invoke(index)
    SliderController.notifySelection(
        pointsCount = itemCount,
        targetIndex = index,
        points = items,
        onSelectedIndexChange = onRelease
    )
    val pointerId = down.id
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // Only the pointer that went down is followed, so other fingers are ignored.
        val change = event.changes.firstOrNull { it.id == pointerId }
        // Lifting or losing the tracked pointer ends the gesture.
        if (change == null || !change.pressed) {
            pressed.value = false
            onRelease(null)
            return
        }
        index = SliderController.indexForValue(
            itemCount,
            change.position.x,
            left,
            animatableWidth
        )
        onIndexChanged.invoke(index)
        SliderController.notifySelection(
            pointsCount = itemCount,
            targetIndex = index,
            points = items,
            onSelectedIndexChange = onRelease
        )
        // Consuming the move marks it handled for other pointer handlers that check consumption.
        change.consume()
    }
}
