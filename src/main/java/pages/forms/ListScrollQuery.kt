/*
 * Answers one fixed question about a LazyListState on each call, with kind choosing which, and
 * returns the answer as Any?. Kind 0 is the only one with an effect: it starts an animated scroll
 * to the first item on the main dispatcher and returns Unit without waiting for the scroll to
 * finish.
 */
package pages.forms

import androidx.compose.foundation.lazy.LazyListState
import app.state.BackgroundLauncher.launchOn
import kotlinx.coroutines.Dispatchers
import app.files.model.ScrollContext

/**
 * Consultas y acciones sobre el estado de scroll de una lista, seleccionadas por [kind].
 */
class ListScrollQuery(
    private val listState: LazyListState,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                launchOn(Dispatchers.Main) { listState.animateScrollToItem(0) }
                Unit
            }

            // True once the first item has scrolled fully out of view.
            1 -> listState.firstVisibleItemIndex > 0
            2 -> listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            3 -> listState.firstVisibleItemScrollOffset
            4 -> listState.layoutInfo.visibleItemsInfo.getOrNull(0)
            5 -> listState.layoutInfo.visibleItemsInfo.lastOrNull()
            6 ->
                listState.layoutInfo.visibleItemsInfo.let {
                    if (it.isEmpty()) false else
                        it.any { item ->
                            item.key == "next-year-loader"
                        }
                }

            7 -> listState.firstVisibleItemIndex
            8 -> listState.firstVisibleItemScrollOffset
            else -> listState.run {
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                // Both flags are false for an empty list; with 10 items and index 9 as the last
                // visible item, isBottom is true.
                ScrollContext(
                    /* isTop = */ layoutInfo.visibleItemsInfo.any() && firstVisibleItemIndex == 0,
                    /* isBottom = */ lastVisibleItem != null && (lastVisibleItem.index == layoutInfo.totalItemsCount - 1)
                )
            }
        }
}
