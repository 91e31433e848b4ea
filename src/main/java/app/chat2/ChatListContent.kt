/*
 * Fills a lazy list with one row per entry of items, then one extra row after them; as a
 * (LazyListScope) -> Unit it can be passed straight in as list content. Item rows are drawn by
 * ChatItemContent with the shared density, view model, list state and state, and the extra row by
 * ShimmerItemContent with state alone.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Density
import pages.home.IndexedListAccessor
import viewmodels.messaging.ChatViewModel

class ChatListContent(
    private val items: List<Any?>,
    private val density: Density,
    private val viewModel: ChatViewModel,
    private val listState: LazyListState,
    private val state: State<*>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val listSize = items.size
        scope.items(
                count = listSize,
                key = IndexedListAccessor(items, 1),
                itemContent = composableLambdaInstance(
                        key = 204476121,
                        tracked = true,
                        block = ChatItemContent(items, density, viewModel, listState, state)
                )
        )
        // Added after the item rows, so this row always sits last, even when items is empty.
        scope.item(
                content = composableLambdaInstance(
                        key = -871687024,
                        tracked = true,
                        block = ShimmerItemContent(state)
                )
        )
    }
}
