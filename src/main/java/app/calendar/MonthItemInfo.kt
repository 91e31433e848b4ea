/*
 * Wraps a lazy-list item's layout info, delegating to it, alongside its calendar month.
 */
package app.calendar

import androidx.compose.foundation.lazy.LazyListItemInfo
import model.CalendarMonth

internal class MonthItemInfo(
    val info: LazyListItemInfo,
    val month: CalendarMonth
) : LazyListItemInfo by info
