package app.calendar2

/** A day of the week; its ordinal is the number of blank slots before a month that starts on it (Monday first). */
typealias Weekday = java.time.DayOfWeek
