package vm

import kotlinx.datetime.LocalDate

/** The dates from [start] to [end], both included; a missing end leaves that side open. */
class DateRange(val start: LocalDate?, val end: LocalDate?) {
    operator fun contains(date: LocalDate): Boolean =
        (start == null || date >= start) && (end == null || date <= end)
}
