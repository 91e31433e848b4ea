/*
 * Moves the shown calendar month one step back or forward and mirrors the result into header year
 * and month state. The direction code picks the branch. Each branch computes the neighbouring
 * month using 0-based months with year rollover, then checks one instant of it against
 * minDateMillis. Only if that check passes does it write the new month, then the header values
 * read back from it, then report "prev_month" or "next_month" to the optional callback.
 */
package calendar

import androidx.compose.runtime.MutableState
import app.calendar2.CalendarMonth
import java.util.Calendar

/**
 * 0 goes to the previous month, 1 goes to the next month.
 */
internal class MonthNavigationAction : () -> Any? {
    /**
     * Fields are stored untyped and cast back in invoke; the constructor is their only writer and
     * assigns the typed values, so the casts line up.
     */
    private val navType: Int
    private val minDateMillis: Long
    private val callback: Any?
    private val currentMonth: Any?
    private val headerYear: Any?
    private val headerMonth: Any?

    constructor(
        minDateMillis: Long,
        callback: ((String) -> Unit)?,
        currentMonth: MutableState<CalendarMonth>,
        headerYear: MutableState<Int>,
        headerMonth: MutableState<Int>,
        navType: Int
    ) {
        this.navType = navType
        this.minDateMillis = minDateMillis
        this.callback = callback
        this.currentMonth = currentMonth
        this.headerYear = headerYear
        this.headerMonth = headerMonth
    }

    override fun invoke(): Any? {
        when (navType) {
            0 -> {
                val cb = callback as ((String) -> Unit)?
                val month = currentMonth as MutableState<CalendarMonth>
                val year = headerYear as MutableState<Int>
                val hMonth = headerMonth as MutableState<Int>
                var currentYear = month.value.year
                var currentMonthVal = month.value.month
                val targetMonth: CalendarMonth
                when (currentMonthVal) {
                    // A month outside 0..11 throws IllegalStateException instead of producing a
                    // bad target.
                    !in 0..11 -> error("Month number must be between 0 and 11.")
                    // January steps back to December of the prior year.
                    0 -> {
                        currentYear -= 1
                        targetMonth = DateUtils.createMonth(currentYear, 11)
                    }

                    else -> {
                        currentMonthVal -= 1
                        targetMonth = DateUtils.createMonth(currentYear, currentMonthVal)
                    }
                }
                // set changes only year, month and day, so the instant is day count of the target
                // month at the current time of day. Stepping back happens only when that instant
                // is not before minDateMillis.
                val lastDay =
                    Calendar.getInstance().apply { set(targetMonth.year, targetMonth.month, targetMonth.count) }
                        .timeInMillis
                if (lastDay >= minDateMillis) {
                    month.value = targetMonth
                    year.value = month.value.year
                    hMonth.value = month.value.month
                    cb?.invoke("prev_month")
                }
            }
            1 -> {
                val cb = callback as ((String) -> Unit)?
                val month = currentMonth as MutableState<CalendarMonth>
                val year = headerYear as MutableState<Int>
                val hMonth = headerMonth as MutableState<Int>
                var currentYear = month.value.year
                var currentMonthVal = month.value.month
                val targetMonth: CalendarMonth
                when (currentMonthVal) {
                    !in 0..11 -> error("Month number must be between 0 and 11.")
                    // December steps forward to January of the next year.
                    11 -> {
                        currentYear += 1
                        targetMonth = DateUtils.createMonth(currentYear, 0)
                    }

                    else -> {
                        currentMonthVal += 1
                        targetMonth = DateUtils.createMonth(currentYear, currentMonthVal)
                    }
                }
                // The default lenient Calendar reads day 0 as the last day of the month before the
                // target, which is the month now shown. For example, going from February to March
                // checks the last day of February. The step happens only when that instant is at
                // or before minDateMillis.
                val lastDay =
                    Calendar.getInstance().apply { set(targetMonth.year, targetMonth.month, 0) }.timeInMillis
                if (lastDay <= minDateMillis) {
                    month.value = targetMonth
                    year.value = month.value.year
                    hMonth.value = month.value.month
                    cb?.invoke("next_month")
                }
            }
        }
        // Both branches return Unit, and a direction other than 0 or 1 does nothing.
        return Unit
    }
}
