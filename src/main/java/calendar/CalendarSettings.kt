package calendar

/**
 * Which days a calendar picker refuses: none, weekends, days after today, days before today, or all
 * but the given available days. The code that the calendar's view and fragment take is the ordinal.
 */
enum class CalendarSettings {
    NO, WEEKEND, FUTURE, PAST, CUSTOM;

    companion object {
        /** An unknown code refuses no day. */
        fun fromDayCode(code: Int): CalendarSettings = entries.getOrElse(code) { NO }
    }
}
