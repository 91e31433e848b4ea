/*
 * Computes a new scroll position for a horizontally scrolling tab row from per-tab widths in dp,
 * converts them to pixels with the given density, then animates to that position. It handles three
 * cases: the leading tab, a selected tab too close to the left edge, and a tab whose end passes a
 * limit derived from selectedIndex.
 */
package controls.mts

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Scrolls the tab row so that the selected tab and its neighbours stay visible.
suspend fun SelectedTabScrollContinuation(
    index:Int,
    scrollState:ScrollState,
    density: Density,
    tabWidths: List<Dp>,
    spacing: Dp,
    tabs: Collection<SegmentedControlTab>,
    selectedIndex: MutableIntState
) {
    val indicatorSpec = tabIndicatorSpec

        // When selectedIndex holds 0, nothing scrolls, even if index is different.
        if (selectedIndex.intValue == 0) {
            return
        } else if (index == 0) {
            scrollState.scrollTo(0)
        } else {
            // The widths of the tabs before index give the selected tab's start offset; a missing
            // neighbour below counts as 0.
            val total = totalTabsWidth(tabWidths.take(index))

            val distanceTo = density.run { total.toPx() }

            val indicatorHeight = density.run {
                (tabWidths.getOrNull(index - 1) ?: 0.dp).toPx()
            }
            val nextIndicatorStart = density.run {
                (tabWidths.getOrNull(index + 1) ?: 0.dp).toPx()
            }
            val realWidth = density.run {
                (tabWidths.getOrNull(index) ?: 0.dp).toPx()
            }
            val space = density.run { spacing.toPx() }

            val previousRemainingVisibleWidth = distanceTo - scrollState.value
            val nextEndsTorIndicatorRemainingVisibleWidth =
                distanceTo - scrollState.value + realWidth
            val distanceNextIndicatorToTabsEnd =
                selectedIndex.intValue - space - nextIndicatorStart
            // For example, with a start at 500 px, a scroll of 420, a previous tab of 120 px and
            // spacing of 8: 80 < 120, so the target is 500 - 120 + 8 = 388. Here f is always 0,
            // since index is not 0.
            val value = if (previousRemainingVisibleWidth < indicatorHeight) {
                val f = if (index == 0) {
                    -space
                } else {
                    0f
                }
                (distanceTo - indicatorHeight + space + f).toInt()
            } else if (nextEndsTorIndicatorRemainingVisibleWidth > distanceNextIndicatorToTabsEnd) {
                val h = distanceTo + realWidth - selectedIndex.intValue + space + nextIndicatorStart
                // The last tab adds one extra spacing to the target.
                val o = if (index == tabs.size - 1) {
                    space
                } else {
                    0f
                }
                (h + o).toInt()
            } else {
                scrollState.value
            }

            scrollState.animateScrollTo( value )
        }
}
