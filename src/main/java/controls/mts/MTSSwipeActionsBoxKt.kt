/*
 * Renders a row whose content slides left under a horizontal drag to uncover an actions layer
 * drawn beneath it, while the shared openedItemId keeps at most one row open. Drag deltas move
 * offsetX within [-width, 0]. Releasing past half the width animates the row fully open; otherwise
 * resetSwipe closes it. The ownership effect, a tap on open content and the callback handed to
 * actions all close through resetSwipe, and autoHideJob holds the running snap animation so later
 * input can cancel it.
 */
package controls.mts

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.compose.ext.clickableNoRipple

val actionWidth = 74.dp
val actionHeight = 40.dp

@Composable()
public fun MTSSwipeActionsBox(
  itemId: String,
  openedItemId: MutableState<String?>,
  width: Dp = actionWidth,
  height: Dp = actionHeight,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  actions: @Composable BoxScope.(Float, Dp, (Boolean) -> Unit) -> Unit,
  content: @Composable () -> Unit
) {
  val density = LocalDensity.current
  val view = LocalHapticFeedback.current
  val coroutineScope = rememberCoroutineScope()
  val actionWidthPx = with(density) { width.toPx() }
  val actionHeightPx = with(density) { height.toPx() }
  // Keyed on itemId so a composable reused for another item starts closed instead of inheriting
  // the previous row's offset and flags.
  val offsetX = remember(itemId) { mutableFloatStateOf(0f) }
  val autoHideJob = remember(itemId) { mutableStateOf<Job?>(value = null) }
  val isSwipeRevealed = remember(itemId) { mutableStateOf<Boolean>(value = false) }
  val areActionsVisible = remember(itemId) { mutableStateOf<Boolean>(value = false) }
  // Actions fade over 250 ms following areActionsVisible, and this faded value is passed to
  // actions as its first argument.
  val actionsAlpha by 
    animateFloatAsState(
      targetValue = if (areActionsVisible.value) 1.0f else 0.0f,
      animationSpec = tween(durationMillis = 250),
      label = "swipe-actions-alpha"
    )
  // Any owner other than this item, including null, snaps this item shut without animation while
  // it is still open, so only one row stays open.
  LaunchedEffect(openedItemId.value, itemId) {
    if (openedItemId.value != itemId && (isSwipeRevealed.value || areActionsVisible.value)) {
      resetSwipe(openedItemId, itemId, isSwipeRevealed, areActionsVisible, coroutineScope, autoHideJob, offsetX, false)
    }
  }
  val draggableState =
    rememberDraggableState { drag ->
      val newValue = (offsetX.floatValue + drag).coerceIn(-actionWidthPx, 0f)
      val changed = newValue != offsetX.floatValue
      offsetX.floatValue = newValue
      if (changed) {
        // Any leftward position shows the actions and cancels a running snap animation so it does
        // not fight the finger.
        if (newValue < 0f) {
          areActionsVisible.value = true
          autoHideJob.value?.cancel()
          autoHideJob.value = null
        }

        val wasRevealed = isSwipeRevealed.value
        // Revealed turns on once the row travels the height distance, 40dp with the defaults, and
        // the haptic tick fires only on the false-to-true change, not on every further pixel.
        isSwipeRevealed.value = newValue <= -actionHeightPx
        if (!wasRevealed && isSwipeRevealed.value) {
          view.performHapticFeedback(HapticFeedbackType.LongPress)
        }

      }

    }
  Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
    // The close callback lets the actions layer reset this row, animating when given true and
    // snapping when given false.
    actions(actionsAlpha, width) { isAutoReset ->
      resetSwipe(openedItemId, itemId, isSwipeRevealed, areActionsVisible, coroutineScope, autoHideJob, offsetX, isAutoReset)
    }

    Box(
      modifier =
        Modifier.offset { IntOffset(offsetX.floatValue.toInt(), 0) }
          .draggable(
            state = draggableState,
            orientation = Orientation.Horizontal,
            onDragStarted = { openedItemId.value = itemId },
            onDragStopped = {
              // Snap open when dragged past half of the actions width, otherwise close
              if (offsetX.floatValue <= -actionWidthPx / 2f) {
                // The release threshold is half the width, 37dp with defaults, which is below the
                // 40dp reveal distance, so both flags are set here before animating fully open.
                isSwipeRevealed.value = true
                areActionsVisible.value = true
                openedItemId.value = itemId
                autoHideJob.value?.cancel()
                autoHideJob.value = coroutineScope.launch {
                  animate(offsetX.floatValue, -actionWidthPx) { value, _ -> offsetX.floatValue = value }
                }
              } else {
                resetSwipe(openedItemId, itemId, isSwipeRevealed, areActionsVisible, coroutineScope, autoHideJob, offsetX, true)
              }
            }
          ),
      contentAlignment = Alignment.TopStart
    ) {
      Box(
        modifier =
          Modifier.clickableNoRipple(
            {
              // A tap while revealed only closes the row instantly; onClick runs only when the row
              // is not revealed.
              when {
                isSwipeRevealed.value -> {
                  resetSwipe(openedItemId, itemId, isSwipeRevealed, areActionsVisible, coroutineScope, autoHideJob, offsetX, false)
                }
                else -> {
                  onClick()
                }
              }
            },
            true
          ),
        contentAlignment = Alignment.TopStart
      ) { content() }
    }

  }

}

/**
 * Clears both flags; with isAutoReset it animates offsetX to 0 in a new cancellable job, otherwise
 * it cancels any job and sets 0 at once.
 */
internal fun resetSwipe(
  openedItemId: MutableState<String?>,
  itemId: String,
  isSwipeRevealed: MutableState<Boolean>,
  areActionsVisible: MutableState<Boolean>,
  coroutineScope: CoroutineScope,
  autoHideJob: MutableState<Job?>,
  offsetX: MutableFloatState,
  isAutoReset: Boolean
) {
  isSwipeRevealed.value = false
  areActionsVisible.value = false
  // Ownership is released only while this row still holds it, so a close after another row took
  // over leaves that row open.
  if (openedItemId.value == itemId) {
    openedItemId.value = null
  }

  if (isAutoReset) {
    autoHideJob.value?.cancel()
    autoHideJob.value = coroutineScope.launch {
      animate(offsetX.floatValue, 0.0f) { value, _ -> offsetX.floatValue = value }
    }
  } else {
    autoHideJob.value?.cancel()
    offsetX.floatValue = 0.0f
  }

}
