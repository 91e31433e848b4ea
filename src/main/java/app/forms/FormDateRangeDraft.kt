package app.forms

import kotlinx.datetime.LocalDate as AbsenceMonthRequest

/**
 * Either bound may be null, so a range can be partly filled.
 */
data class FormDateRangeDraft(
    val start: AbsenceMonthRequest?,
    val end: AbsenceMonthRequest?
)
