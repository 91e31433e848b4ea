/*
 * Adds two Modifier helpers. One chains a composable-built modifier only when a condition holds.
 * The other routes raw touch events through an ActionDispatcher built from the press, release and
 * cancel callbacks.
 */
package calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import app.tasks.ActionDispatcher

@Composable
fun Modifier.conditional(
    condition: Boolean,
    content: @Composable Modifier.() -> Modifier
): Modifier {
    // When condition is false, the receiver is returned unchanged and content is never invoked.
    return if (condition) then(Modifier.content()) else this
}

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.pressInteraction(
    onPressed: () -> Unit,
    onReleased: (Any?, Any?) -> Unit,
    onCanceled: () -> Unit
): Modifier {
    // The dispatcher's result is cast to Boolean, and pointerInteropFilter treats that result as
    // whether the event was consumed.
    return pointerInteropFilter(
        requestDisallowInterceptTouchEvent = null,
        ActionDispatcher(
            onPressed,
            onReleased,
            onCanceled,
            16
        ).let { dispatcher -> { event: android.view.MotionEvent -> dispatcher(event) as Boolean } }
    )
}
