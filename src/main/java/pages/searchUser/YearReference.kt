package pages.searchUser

import kotlinx.datetime.LocalDate

/**
 * Maps a date to its year wherever a (LocalDate) -> Int is expected.
 */
object YearReference : (LocalDate) -> Int {
    override fun invoke(event: LocalDate): Int = event.year
}
