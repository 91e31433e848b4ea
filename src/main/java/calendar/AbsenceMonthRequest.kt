package calendar

import kotlinx.datetime.LocalDate

/** A day that picks a month of the absence calendars (its year loads, its month shows). */
data class AbsenceMonthRequest(val value: LocalDate) {
    constructor(year: Int, month: Int, day: Int) : this(LocalDate(year, month, day))
}
