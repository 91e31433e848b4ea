/*
 * Pairs a start date with an end date.
 */
package app.files.model

import kotlinx.datetime.LocalDate

/**
 * Nothing here checks that dateStart comes before dateEnd.
 */
data class DateRange(
    val dateStart: LocalDate,
    val dateEnd: LocalDate,
)
