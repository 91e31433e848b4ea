@file:OptIn(kotlin.time.ExperimentalTime::class)

package models

import definitions.api.directory.AbsenceCalendarResponse
import definitions.api.directory.AbsenceItemResponse
import definitions.api.directory.UserAbsenceResponse
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The server's absence calendar as the calendars read it: a missing list is empty. */
fun AbsenceCalendarResponse.toModel(): AbsenceCalendarModel = AbsenceCalendarModel(
    holidays = holidays.orEmpty().flatMap { it.userAbsences.orEmpty() }.map { it.toModel(null) },
    absences = absences.orEmpty().map { it.toModel() },
    subheader = subheader,
)

fun AbsenceItemResponse.toModel(): AbsenceItemModel =
    AbsenceItemModel(id, userAbsences.orEmpty().map { it.toModel(login) }, login)

private fun UserAbsenceResponse.toModel(login: String?): AbsenceComplexModel = HolidayItemModel(
    from = from?.toDay(), to = to?.toDay(), description = description, label = badge ?: description,
    backgroundColor = null, labelColor = null, type = type, showPriority = null, login = login,
    header = null, headerColor = null, borderColor = null,
)

private fun Instant.toDay() = toLocalDateTime(TimeZone.currentSystemDefault()).date
