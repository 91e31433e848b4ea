package model

/** A month laid out as calendar slots, under the name the calendar list's item info reads. */
typealias CalendarMonth = app.calendar2.CalendarMonth
