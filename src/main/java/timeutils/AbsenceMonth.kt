package timeutils

import calendar.AbsenceMonthRequest
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The day of [instant] in the device's time zone, as the absence calendars' month choice. */
@OptIn(ExperimentalTime::class)
fun toAbsenceMonth(instant: Instant): AbsenceMonthRequest =
    AbsenceMonthRequest(instant.toLocalDateTime(TimeZone.currentSystemDefault()).date)
