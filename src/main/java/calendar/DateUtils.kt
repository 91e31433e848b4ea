/*
 * Builds CalendarMonth values (year, 0-based month, day count, first weekday) from a year and
 * month or from epoch millis, and supplies a calendar screen's date helpers: dd.MM.yyyy formatting
 * and parsing, same-day checks, per-mode disabling of days, and title/subtitle text relative to
 * today. Throughout, -1L means no date: formatDate maps it to null, parseDate returns it on
 * failure, and pickFormattedDate and createMonthOrToday fall back when they see it. Every Calendar
 * is created per call with the default locale and time zone, so results follow the device settings
 * at call time.
 */
package calendar

import android.content.Context
import app.calendar2.CalendarMonth
import java.time.DayOfWeek
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ru.telvolin.app.R

object DateUtils {
    val zeroIndex: Int = 0
    /**
     * 86,400,000 ms; isSameDay uses it to reject pairs more than a day apart before building
     * calendars.
     */
    val millisPerDay = TimeUnit.DAYS.toMillis(1)

    /**
     * This changes the passed calendar to the 1st of its month and returns a Monday-based index
     * 0..6 for that day, which indexes DayOfWeek.values().
     */
    fun firstDayOfWeekIndex(calendar: Calendar): Int {
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Since the Calendar DAY_OF_WEEK starts on Sunday == 1, we need to subtract 2 so that Monday gets index 0.
        var minusIndex = dayOfWeek - 2
        // If minusIndex is negative, then first day is Sunday, and its index should be 6.
        if (minusIndex < 0) {
            minusIndex = 6
        }
        // Example: a month starting on Wednesday has DAY_OF_WEEK 4, giving 2, and
        // DayOfWeek.values()[2] is WEDNESDAY.
        return minusIndex
    }

    //create a month given the month number and a year
    fun createMonth(year: Int, month: Int): CalendarMonth {
        //month has to be in a range
        if (month < 0 || month > 11) {
            // Months such as 12 or -1 are rejected here instead of letting Calendar roll them into
            // a neighbouring year.
            throw IllegalStateException("Month number must be between 0 and 11.")
        }

        //construct a calendar to the day first day of the month from year and month passed
        val calendar = Calendar.getInstance(Locale.getDefault())
        // Month is 0-based as in Calendar, so month 1 means February; only the date fields are
        // set, and the time of day stays at the current time.
        calendar.set(year, month, 1)

        //we need several pieces of info for the current month
        val currentYear = calendar.get(Calendar.YEAR)
        val monthNumber = calendar.get(Calendar.MONTH)
        // Month length, 28 to 31; February of a leap year gives 29.
        val totalDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val firstDayIndex = firstDayOfWeekIndex(calendar)

        //which day is the first day
        val firstDayOfWeek = DayOfWeek.values()[firstDayIndex]

        return CalendarMonth(currentYear, monthNumber, totalDays, firstDayOfWeek)
    }

    fun createMonth(timeMillis: Long): CalendarMonth = createMonthFromMillis(timeMillis)

    //create a month from time in millis
    fun createMonthFromMillis(timeMillis: Long): CalendarMonth {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = timeMillis

        //we need several pieces of info for the current month
        val currentYear = calendar.get(Calendar.YEAR)
        val monthNumber = calendar.get(Calendar.MONTH)
        // Year and month are read before moving to day 1; the move stays inside the same month, so
        // the result describes the month containing timeMillis.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val totalDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val firstDayIndex = firstDayOfWeekIndex(calendar)

        //which day is the first day
        val firstDayOfWeek = DayOfWeek.values()[firstDayIndex]

        return CalendarMonth(currentYear, monthNumber, totalDays, firstDayOfWeek)
    }

    // Формируем строку даты
    fun formatDateRange(context: Context, minDate: Long, maxDate: Long): Pair<String?, String?> {
        var titleDate: String? = ""
        var bottomText: String? = ""

        // Branches are tried in order and the first match wins: maxDate against today, yesterday
        // and tomorrow, then minDate against the same three, then a fallback. A maxDate of -1L
        // lies more than a day from now and never matches, so single dates reach the minDate
        // checks.
        if (DateUtils.isSameDay(maxDate, Calendar.getInstance(Locale.getDefault()).timeInMillis)) {
            bottomText = context.resources.getString(R.string.today)
            titleDate = DateUtils.formatDate(minDate)
        } else if (DateUtils.isSameDay(
                maxDate,
                Calendar.getInstance(Locale.getDefault()).apply { this.add(Calendar.DAY_OF_WEEK, -1) }.timeInMillis
            )
        ) {
            bottomText = context.resources.getString(R.string.yesterday)
            titleDate = DateUtils.formatDate(minDate)
        } else if (DateUtils.isSameDay(
                maxDate,
                Calendar.getInstance(Locale.getDefault()).apply { this.add(Calendar.DAY_OF_WEEK, 1) }.timeInMillis
            )
        ) {
            bottomText = context.resources.getString(R.string.tomorrow)
            titleDate = DateUtils.formatDate(minDate)
        } else if (DateUtils.isSameDay(minDate, Calendar.getInstance(Locale.getDefault()).timeInMillis)) {
            // For a single date both title and subtitle become the today string; for a range from
            // today to a later day, the subtitle is that later day's dd.MM.yyyy text.
            titleDate = pickFormattedDate(minDate, maxDate)
            bottomText = if (maxDate == -1L) context.resources.getString(R.string.today) else titleDate
            titleDate = context.resources.getString(R.string.today)
        } else if (DateUtils.isSameDay(
                minDate,
                Calendar.getInstance(Locale.getDefault()).apply { this.add(Calendar.DAY_OF_WEEK, -1) }.timeInMillis
            )
        ) {
            titleDate = pickFormattedDate(minDate, maxDate)
            bottomText = if (maxDate == -1L) context.resources.getString(R.string.yesterday) else titleDate
            titleDate = context.resources.getString(R.string.yesterday)
        } else if (DateUtils.isSameDay(
                minDate,
                Calendar.getInstance(Locale.getDefault()).apply { this.add(Calendar.DAY_OF_WEEK, 1) }.timeInMillis
            )
        ) {
            titleDate = pickFormattedDate(minDate, maxDate)
            bottomText = if (maxDate == -1L) context.resources.getString(R.string.tomorrow) else titleDate
            titleDate = context.resources.getString(R.string.tomorrow)
        } else {
            // Neither date is near today: the title is the start date, and the subtitle is the end
            // date, or the start date again when maxDate is -1L.
            bottomText = pickFormattedDate(minDate, maxDate)
            titleDate = DateUtils.formatDate(minDate)
        }

        return Pair(titleDate, bottomText)
    }

    /**
     * Prefers the end date, and yields null only when both dates are -1L.
     */
    fun pickFormattedDate(minDate: Long, maxDate: Long): String? =
        if (maxDate != -1L) DateUtils.formatDate(maxDate) else
            DateUtils.formatDate(minDate)

    // Для того чтоб задизейблить дни
    fun isInactiveDay(
        dayOfWeek: Int,
        timeInMillis: Long,
        inactiveDays: CalendarSettings,
        availableDays: List<*>
    ): Boolean {
        // Modes are checked in turn and the first one that disables the day returns true; a day
        // that passes every applicable check stays active.
        if (inactiveDays == CalendarSettings.CUSTOM) {
            // Entries must be Numbers of epoch millis, since the cast throws for any other type;
            // with an empty list no day matches, so every day is inactive.
            val matches = availableDays.any { dayMillis ->
                DateUtils.isSameDay((dayMillis as Number).toLong(), timeInMillis)
            }
            if (!matches) {
                return true
            }
        }

        if (inactiveDays == CalendarSettings.WEEKEND) {
            // In the Monday-based index of firstDayOfWeekIndex, 5 and 6 are Saturday and Sunday;
            // otherwise the weekday is recomputed from timeInMillis, where Calendar numbers
            // Saturday 7 and Sunday 1.
            if (dayOfWeek == 5 || dayOfWeek == 6) {
                return true
            } else {
                Calendar.getInstance(Locale.getDefault()).apply {
                    setTimeInMillis(timeInMillis)
                    val day = this.get(Calendar.DAY_OF_WEEK)
                    if (day == 7 || day == 1) {
                        return true
                    }
                }
            }
        }

        if (inactiveDays == CalendarSettings.FUTURE) {
            val todayDate = Calendar.getInstance(Locale.getDefault()).timeInMillis
            // Only later days count as future, because the isSameDay check keeps the remaining
            // hours of today active.
            if (!DateUtils.isSameDay(timeInMillis, todayDate) && timeInMillis > todayDate) {
                return true
            }
        }

        if (inactiveDays == CalendarSettings.PAST) {
            val todayDate = Calendar.getInstance(Locale.getDefault()).timeInMillis
            // Mirror of FUTURE: earlier hours of today stay active, earlier days do not.
            if (!DateUtils.isSameDay(timeInMillis, todayDate) && timeInMillis < todayDate) {
                return true
            }
        }

        return false
    }

    fun isSameDay(minTime: Long, maxTime: Long): Boolean {
        // Times more than 24 h apart cannot share a calendar day, but closer times still may not,
        // so the fields are compared below.
        if (abs(minTime - maxTime) > millisPerDay) {
            return false
        }
        val minDate = Date(minTime)
        val maxDate = Date(maxTime)

        val minCal = Calendar.getInstance()
        minCal.time = minDate
        val maxCal = Calendar.getInstance()
        maxCal.time = maxDate

        val sameYear = minCal.get(Calendar.YEAR) == maxCal.get(Calendar.YEAR)
        val sameMonth = minCal.get(Calendar.MONTH) == maxCal.get(Calendar.MONTH)
        // Example: 23:30 and 00:15 the next day are 45 minutes apart and pass the first check, but
        // their DAY_OF_MONTH differs, so the result is false.
        val sameDay = minCal.get(Calendar.DAY_OF_MONTH) == maxCal.get(Calendar.DAY_OF_MONTH)

        return sameYear && sameMonth && sameDay
    }

    fun createMonthOrToday(timeInMillis: Long): CalendarMonth {
        // -1L builds the month containing the current moment; any other value goes through
        // createMonthFromMillis.
        if (timeInMillis == -1L) {
            val today = Calendar.getInstance(Locale.getDefault())
            val currentYear = today.get(Calendar.YEAR)
            val monthNumber = today.get(Calendar.MONTH)
            val totalDays = today.getActualMaximum(Calendar.DAY_OF_MONTH)
            val firstDayIndex = DateUtils.firstDayOfWeekIndex(today)
            val firstDayOfWeek = DayOfWeek.values()[firstDayIndex]

            return CalendarMonth(currentYear, monthNumber, totalDays, firstDayOfWeek)
        } else {
            return DateUtils.createMonthFromMillis(timeInMillis)
        }
    }

    fun parseDate(dateText: String?): Long {
        // Same pattern as formatDate, so formatDate output parses back to midnight of that day in
        // local time.
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return try {
            // SimpleDateFormat is lenient by default, so a day of 32 rolls into the next month
            // instead of failing; a ParseException yields -1L.
            return format.parse(dateText)?.time ?: -1
        } catch (e: ParseException) {
            -1
        }
    }

    fun formatDate(timeInMillis: Long): String? {
        // -1L maps to null, which is how pickFormattedDate can return null.
        if (timeInMillis == -1L) {
            return null
        }

        val date = Date(timeInMillis)
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return format.format(date)
    }
}
