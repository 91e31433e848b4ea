/*
 * Scrolls from one edge of the visible items. Invoking the callable pairs each visible item info
 * with the element of itemsState.j at the same index, then launches ScrollToMonthLambda in the
 * scope for the first or the last pair.
 */
package app.compose.lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a scroll relative to the first ([kind] 0) or last visible calendar item.
 */
class VisibleEdgeItemLauncher(
    val itemsState: jd.j_2,
    val scope: CoroutineScope,
    val kind: Int,
) : () -> Unit {
    /**
     * Both branches build the same list. Kind 0 takes the first pair and passes 0, while any other
     * kind takes the last pair and passes 1.
     */
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val calendarState = this.itemsState
                val visibleItemsInfo = calendarState.g.layoutInfo.visibleItemsInfo
                val items = ArrayList<jd.d_2>(visibleItemsInfo.size)
                for (info in visibleItemsInfo) {
                    // j must hold an element at every visible index, or this lookup fails.
                    val month = calendarState.j[info.index] as kd.b_2
                    items.add(jd.d_2(info, month))
                }
                val firstVisibleItem = items.firstOrNull()
                if (firstVisibleItem != null) {
                    val scrollAction = ScrollToMonthLambda(calendarState, firstVisibleItem, null, 0)
                    // invoke returns at once, and the scroll runs in the launched coroutine.
                    this.scope.launch(block = scrollAction)
                }
            }

            else -> {
                val calendarState2 = this.itemsState
                val visibleItemsInfo2 = calendarState2.g.layoutInfo.visibleItemsInfo
                val items2 = ArrayList<jd.d_2>(visibleItemsInfo2.size)
                for (info in visibleItemsInfo2) {
                    val month2 = calendarState2.j[info.index] as kd.b_2
                    items2.add(jd.d_2(info, month2))
                }
                val lastVisibleItem = items2.lastOrNull()
                // When nothing is visible, lastOrNull gives null and no coroutine starts.
                if (lastVisibleItem != null) {
                    val scrollAction2 = ScrollToMonthLambda(calendarState2, lastVisibleItem, null, 1)
                    this.scope.launch(block = scrollAction2)
                }
            }
        }
    }
}
