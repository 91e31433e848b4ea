package controls.mts

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// How far a row opens to show its action.
private val ActionWidth = 76.dp

/**
 * A row that slides left to show [swipeAction] behind it, which gets the width shown so far.
 * Only one row of a list stays open: the open row's [key] is kept in [openedItemKey], and a row
 * closes when another one opens. Sliding past half the row's width calls [onDismiss].
 */
@Composable
fun swipeActionsBox(
    key: String,
    openedItemKey: MutableState<String?>,
    onDismiss: () -> Unit,
    swipeAction: @Composable BoxScope.(Dp) -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val actionWidthPx = with(density) { ActionWidth.toPx() }
    val offset = remember(key) { Animatable(0f) }
    val width = remember(key) { intArrayOf(0) }
    val scope = rememberCoroutineScope()

    // Another row opened: this one closes.
    LaunchedEffect(openedItemKey.value) {
        if (openedItemKey.value != key && offset.value != 0f) offset.animateTo(0f)
    }

    Box(Modifier.onSizeChanged { width[0] = it.width }) {
        swipeAction(with(density) { (-offset.value).toDp() })
        Box(
            Modifier
                .offset { IntOffset(offset.value.roundToInt(), 0) }
                .draggable(
                    orientation = Orientation.Horizontal,
                    state = rememberDraggableState { delta ->
                        scope.launch { offset.snapTo((offset.value + delta).coerceIn(-width[0].toFloat(), 0f)) }
                    },
                    onDragStopped = {
                        when {
                            width[0] > 0 && -offset.value > width[0] / 2f -> {
                                offset.snapTo(0f)
                                openedItemKey.value = null
                                onDismiss()
                            }
                            -offset.value > actionWidthPx / 2f -> {
                                openedItemKey.value = key
                                offset.animateTo(-actionWidthPx)
                            }
                            else -> {
                                if (openedItemKey.value == key) openedItemKey.value = null
                                offset.animateTo(0f)
                            }
                        }
                    },
                ),
        ) {
            content()
        }
    }
}
