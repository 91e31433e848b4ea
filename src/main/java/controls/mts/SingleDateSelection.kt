package controls.mts

import calendar.CalendarDate

/**
 * This replaces the generated toString so it prints "SingleDate(...)" instead of
 * "SingleDateSelection(...)".
 */
data class SingleDateSelection(val date: CalendarDate) : DateSelection {
    override fun toString(): String = "SingleDate(date=$date)"
}
