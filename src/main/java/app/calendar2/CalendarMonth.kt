package app.calendar2

import java.time.DayOfWeek
import java.util.Calendar
import java.util.Locale

/**
 * A month laid out as calendar slots. Each leading blank is -1L, and each day is midnight of that
 * date in epoch milliseconds, using the default locale's calendar and time zone.
 */
data class CalendarMonth(
    val year: Int,
    val monthNumber: Int, // zero-based, as Calendar.MONTH expects
    val count: Int,
    val firstDay: DayOfWeek, // its ordinal is the number of leading blank slots (Monday first)
) {

    /** The month's number, zero-based, under the name the calendar's pickers read. */
    val month: Int get() = monthNumber

    val days: List<Long>
    val lazyWeeks: Lazy<List<List<Long>>>

    init {
        // For example, a firstDay ordinal of 2 and a count of 30 give 32 entries.
        days = buildList {
            // Prepend empty slots for first week spacing
            repeat(firstDay.ordinal) {
                add(-1L)
            }
            with(Calendar.getInstance(Locale.getDefault())) {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, monthNumber)
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // Only the day field changes per step, so every entry keeps the zeroed time.
                repeat(count) {
                    set(Calendar.DAY_OF_MONTH, it + 1)
                    add(timeInMillis)
                }
            }
        }
        // Days grouped per week; a short last week is padded to seven slots.
        lazyWeeks = lazy {
            days.chunked(7).map {
                if (it.size == 7) it
                else {
                    // Append empty slots for week spacing
                    it.toMutableList().apply {
                        repeat(7 - it.size) {
                            add(-1L)
                        }
                    }
                }
            }
        }
    }
}
