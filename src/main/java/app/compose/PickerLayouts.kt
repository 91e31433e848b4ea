/*
 * Turns vertical drags into a selected index and shows that index as a wrapping wheel of labels
 * drawn over a highlight bar. WheelPicker adds each drag delta to an offset and divides it by one
 * item height to move away from initialIndex. It then passes the index state, fade transitions,
 * items and a toString label function to WheelPickerContent. itemAt maps any Int index onto the
 * array.
 */
package app.compose

import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import calendar.WheelPickerContent
import kotlin.math.abs

object PickerLayouts {

    @Composable
    fun CenteredOverlay(
        content: @Composable () -> Unit,
        indicator: @Composable () -> Unit
    ) = Box(
        contentAlignment = Alignment.Center
    ) {
        // The indicator is emitted before the content, so the Box stacks the labels on top of the
        // highlight.
        indicator.invoke()
        content()
    }

    @Composable
    fun WheelPicker(
        items: Array<Any>,
        initialIndex: Int,
        onItemSelected: (Any?) -> Any?,
        modifier: Modifier,
        shape: Shape,
    ) {

        // The lambda is remembered so the same instance is passed on each recomposition. Any item,
        // including null, is shown by its toString.
        val onitFlow = remember {

            { item: Any? -> item.toString() }
        }

        // The initial 0 is overwritten by the index calculation before anything reads it.
        val selectedIndex = remember {
            mutableStateOf(value = 0)
        }

        // This holds the total drag in pixels. For example, if an item is 84px tall, a net upward
        // drag of 200px gives offset -200 and 200/84 = 2.38, which truncates to 2, so the index
        // becomes initialIndex + 2. Because toInt truncates toward zero, drags shorter than one
        // item leave the index unchanged.
        val intermediateOffset = remember {
            mutableStateOf(value = 0f)
        }

        val itemHeightPx = with(LocalDensity.current) {

            // 28dp matches the height of the centre row, so one dragged row moves the selection by
            // one item.
            28.dp.toPx()
        }

        // Both fades use a very stiff spring and stop at 0.025 alpha instead of zero.
        val start = fadeIn(spring(stiffness = 10000f), initialAlpha = 0.025f)

        val finish = fadeOut(spring(stiffness = 10000f), targetAlpha = 0.025f)

        // Each item height dragged moves the selection by one item
        selectedIndex.value = (-(intermediateOffset.value) / itemHeightPx).toInt() + initialIndex

        // The draggable state only updates the offset. The next composition reads that offset and
        // derives the new selectedIndex from it.
        Column(
            modifier = modifier
                .height(172.dp)
                .draggable(
                    orientation = Orientation.Vertical,
                    state = rememberDraggableState { delta ->
                        intermediateOffset.value += delta
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CenteredOverlay(
                content = {

                    WheelPickerContent(
                        selectedIndex,
                        start,
                        finish,
                        onItemSelected,
                        items,
                        onitFlow
                    ).invoke()
                },
                indicator = {

                    SurfaceContent(
                        shape = shape
                    ).invoke()
                }
            )
        }
    }

    // Wraps the index around both ends of the array
    fun itemAt(index: Int, elements: Array<Any>) =
        when {

            // For example, with 5 items, index 7 gives 7 % 5 = 2. An empty array makes every index
            // reach a modulo by zero and throw ArithmeticException.
            index > elements.lastIndex ->
                elements.get(index = (index % elements.size))

            // For example, with 5 items, -7 gives 5 - (7 % 5) = 3, and exact multiples such as -5
            // map to 0.
            index < 0 ->
                elements.get(
                    index = (if ((abs(index) % elements.size) == 0) 0 else {
                        elements.size - (abs(index) % elements.size)
                    })
                )

            else -> elements.get(index = (index))
        }
}
