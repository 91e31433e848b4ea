package app.files.model

import vm.AbsenceMonthRequest

/**
 * Both ends are stored as given; nothing here checks that dateStart precedes dateEnd.
 */
data class DateRange(
    val dateStart: AbsenceMonthRequest,
    val dateEnd: AbsenceMonthRequest,
)
