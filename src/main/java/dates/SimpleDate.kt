package dates

import java.time.LocalDate

/** A calendar day without time, ordered by date. */
data class SimpleDate(val localDate: LocalDate) : Comparable<SimpleDate> {
    constructor(year: Int, month: Int, day: Int) : this(LocalDate.of(year, month, day))

    override fun compareTo(other: SimpleDate): Int = localDate.compareTo(other.localDate)
}
