package vm

/** A calendar day of the absence models (the range ends of a holiday or an absence). */
typealias AbsenceMonthRequest = kotlinx.datetime.LocalDate
