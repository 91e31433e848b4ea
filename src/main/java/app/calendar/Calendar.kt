package app.calendar

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.CalendarDay
import model.CalendarMonth

/**
 * Displays a [Calendar] with default values for the layout parameters.
 *
 * @param state the state object to be used to control or observe the list's state.
 * @param userScrollEnabled whether the scrolling via the user gestures is allowed.
 * @param pagedScroll enable paged scroll with snap positioning.
 * @param dayContent the content displayed for each day in the calendar.
 * @param monthHeader the content displayed for the month header.
 *
 * @see Calendar
 */
@Suppress("unused")
@Composable
fun HorizontalCalendar(
    modifier: Modifier = Modifier,
    state: CalendarListState,
    pagedScroll: Boolean = true,
    userScrollEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    buttonHeight: ButtonHeight = ButtonHeight.Wrap,
    dayContent: @Composable LazyItemScope.(CalendarDay) -> Unit,
    monthHeader: @Composable LazyItemScope.(CalendarMonth) -> Unit
) = Calendar(
    modifier = modifier,
    state = state,
    pagedScroll = pagedScroll,
    userScrollEnabled = userScrollEnabled,
    contentPadding = contentPadding,
    buttonHeight = buttonHeight,
    dayContent = dayContent,
    monthHeader = monthHeader
)

/**
 * Displays calendar months in a [LazyRow].
 *
 * @param modifier the modifier to apply to this layout.
 * @param state the state object to be used to control or observe the list's state.
 * @param userScrollEnabled whether the scrolling via the user gestures or accessibility actions
 * is allowed. You can still scroll programmatically using the state even when it is disabled.
 * @param pagedScroll enable paged scroll with snap positioning.
 * @param dayContent the content displayed for each day in the calendar.
 * @param monthHeader the content displayed for the month header.
 *
 * @see HorizontalCalendar
 */
@Suppress("unused")
@Composable
fun Calendar(
    modifier: Modifier,
    state: CalendarListState,
    pagedScroll: Boolean,
    userScrollEnabled: Boolean,
    contentPadding: PaddingValues,
    buttonHeight: ButtonHeight,
    dayContent: @Composable LazyItemScope.(CalendarDay) -> Unit,
    monthHeader: @Composable LazyItemScope.(CalendarMonth) -> Unit
) {
    val lazyListState = state.lazyListState
    val flingBehavior = if (pagedScroll) {
        // Keyed on lazyListState, so the snap provider survives recomposition but is rebuilt when
        // a different list state is passed in.
        val snapLayoutInfoProvider = remember(lazyListState) {
            // SnapPosition.Start snaps an item's leading edge to the viewport start; the outer
            // provider wraps that base behaviour.
            PagedSnapLayoutInfoProvider(
                SnapLayoutInfoProvider(
                    lazyListState = lazyListState,
                    snapPosition = SnapPosition.Start
                )
            )
        }
        // A fling ends at a position chosen by the snap provider, not wherever momentum runs out.
        rememberSnapFlingBehavior(snapLayoutInfoProvider)
    } else {
        // Without paged scroll, flings decelerate freely and may stop partway between months.
        ScrollableDefaults.flingBehavior()
    }
    // reverseLayout stays false, so the first month sits at the start edge, the same edge that
    // snapping aligns to.
    LazyRow(
        modifier = modifier,
        state = lazyListState,
        contentPadding = contentPadding,
        reverseLayout = false,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = { state.render(this, buttonHeight, dayContent, monthHeader) }
    )
}
