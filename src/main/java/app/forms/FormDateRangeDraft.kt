package app.forms

import vm.AbsenceMonthRequest

/**
 * Either bound may be null, so a range can be partly filled.
 */
data class FormDateRangeDraft(
    val start: AbsenceMonthRequest?,
    val end: AbsenceMonthRequest?
)
