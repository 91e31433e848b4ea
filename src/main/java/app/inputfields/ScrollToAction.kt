/*
 * Scrolls scrollState to index as a suspend step. The scroll is animated over 100 ms when offset
 * is at least threshold and instant otherwise; the scope argument is unused.
 */
package app.inputfields

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToAction(
    private val threshold: Int,
    private val offset: Float,
    private val scrollState: ScrollState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (threshold.toFloat() <= offset) {
            scrollState.animateScrollTo(index, animationSpec = tween(durationMillis = 100))
        } else {
            scrollState.scrollTo(index)
            return
        }
    }
}
