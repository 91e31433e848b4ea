package utils

import calendar.AbsenceMonthRequest
import java.time.YearMonth

/** The month that the absence calendars' chosen day falls in. */
fun AbsenceMonthRequest.toMonth(): YearMonth = YearMonth.of(value.year, value.month.ordinal + 1)
