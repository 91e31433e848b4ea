/*
 * Holds a date range whose start and end may each be unset.
 */
package app.forms

import kotlinx.datetime.LocalDate

data class FormDateRangeDraft(
    val start: LocalDate?,
    val end: LocalDate?
)
