package pages.searchUser

import models.CalendarDate

/**
 * Maps a date to its year wherever a (CalendarDate) -> Int is expected.
 */
object YearReference : (CalendarDate) -> Int {
    override fun invoke(event: CalendarDate): Int = event.year
}
