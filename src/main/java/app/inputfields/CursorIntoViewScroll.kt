/*
 * Scrolls a ScrollState so that the text cursor, with cursorPadding above and below it, stays
 * inside the viewport. run maps the selection end through the visual transformation into the
 * laid-out text and works out a target scroll position. It then launches a ScrollToAction in
 * scope. jobHolder keeps the running job in loadJob and its target in generation, so a repeated
 * request for the same target is skipped and a different target cancels the older job.
 */
package app.inputfields

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

private class CursorIntoViewScroll(
  private val scrollState: ScrollState,
  private val visualTransformation: VisualTransformation,
  private val density: Density,
  private val jobHolder: LoadState,
  private val scope: CoroutineScope,
  private val textLayoutResult: MutableState<TextLayoutResult?>,
  private val textFieldValue: MutableState<TextFieldValue>,
  private val cursorPadding: Dp,
) {
  suspend fun run() {
    val layout = textLayoutResult.value ?: return
    val viewportPx = scrollState.viewportSize
    val maxPx = scrollState.maxValue

    val annotated = AnnotatedString(textFieldValue.value.text)
    val transformed = visualTransformation.filter(annotated)
    // Returns early when the layout was built for different text than the current value, so cursor
    // offsets never index into a stale layout.
    if (layout.layoutInput.text.text != transformed.text.text) return

    // Clamps the selection end to the text length before mapping it, and clamps the mapped offset
    // again to the laid-out text.
    val originalCursor = textFieldValue.value.selection.end.coerceIn(0, textFieldValue.value.text.length)
    val transformedCursor = transformed.offsetMapping.originalToTransformed(originalCursor)
      .coerceIn(0, layout.layoutInput.text.length)
    val cursorRect = layout.getCursorRect(transformedCursor)

    val padPx = with(density) { cursorPadding.toPx() }
    val top = cursorRect.top
    val bottom = cursorRect.bottom
    val viewTop = scrollState.value.toFloat()

    // Scroll position that brings the padded cursor into the viewport, or null if it is already visible
    val target: Float? = when {
      // When the cursor is below the view, the target puts the padded cursor at the bottom edge.
      // For example, bottom 900, pad 16, view top 0 and viewport 800 give 916 > 800, so the target
      // is 116.
      bottom + padPx > viewTop + viewportPx -> bottom + padPx - viewportPx.toFloat()
      top - padPx < viewTop -> top - padPx
      else -> null
    }

    // When the cursor is already visible, cancels any pending scroll and resets generation to
    // Int.MIN_VALUE, which no clamped target (always 0 or more) can equal.
    if (target == null) {
      jobHolder.loadJob?.cancel()
      jobHolder.loadJob = null
      jobHolder.generation = Int.MIN_VALUE
      return
    }

    val desiredPx = target.roundToInt().coerceIn(0, maxPx)
    // generation holds the target of the current job, so the same target with a job still active
    // returns without restarting the scroll.
    val samePending = desiredPx == jobHolder.generation && jobHolder.loadJob?.isActive == true
    if (samePending) return

    jobHolder.loadJob?.cancel()
    jobHolder.generation = desiredPx
    val distance = abs(desiredPx - scrollState.value)
    // The scroll distance and one and a half cursor heights are handed to ScrollToAction as
    // threshold and offset.
    val occupiedHeight = (cursorRect.bottom - cursorRect.top) * 1.5f
    jobHolder.loadJob = scope.launch {
      ScrollToAction(
        threshold = distance,
        offset = occupiedHeight,
        scrollState = scrollState,
        index = desiredPx,
      ).invoke(this)
    }
  }
}
