package models

/** A calendar day, as the year keys of the calendars read it. */
typealias CalendarDate = kotlinx.datetime.LocalDate
