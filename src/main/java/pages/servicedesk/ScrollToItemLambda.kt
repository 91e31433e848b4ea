/*
 * A suspending callable that, when invoked in a coroutine scope, animates the given list state to
 * one stored index.
 */
package pages.servicedesk

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToItemLambda(
    private val listState: LazyListState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Zero and negative indices leave the list where it is.
        if (index > 0) {
            listState.animateScrollToItem(index)
        }
    }
}
