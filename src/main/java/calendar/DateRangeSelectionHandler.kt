package calendar

/**
 * Decides what a tap on a calendar day does to a from/to range, where -1L marks an unset end. Taps
 * outside the start–end window or on inactive days are ignored. The handler keeps no state and
 * reports only through the two callbacks, so fromDate and toDate must hold the latest selection
 * when it is built.
 */
class DateRangeSelectionHandler(
    private val startDateMillis: Long,
    private val endDateMillis: Long,
    private val calendarBounds: CalendarSettings,
    private val disabledAppUids: List<Long>,
    private val selectionType: PeriodOption,
    private val fromDate: Long,
    private val onFromDateSelected: (Long) -> Unit,
    private val toDate: Long,
    private val onToDateSelected: (Long) -> Unit
) {

    /** A tapped day of the month's grid. */
    fun onDateClick(day: Long) = invoke(day)

    fun invoke(instance: Any?) {
        val itemId = (instance as Long)
        val currentCalendarBounds = calendarBounds
        val currentSelectionType = selectionType
        val fromCallback = onFromDateSelected
        val toCallback = onToDateSelected
        // Same-day matches on start or end also pass, so a tap on a boundary day counts even when
        // its time falls outside the exact millisecond bounds.
        if (((startDateMillis <= itemId && itemId <= endDateMillis) || DateUtils.isSameDay(
                itemId,
                startDateMillis
            ) || DateUtils.isSameDay(
                itemId,
                endDateMillis
            )) && !DateUtils.isInactiveDay(-1, itemId, currentCalendarBounds, disabledAppUids)
        ) {
            if ((fromDate == -1L && toDate == -1L) ||
                currentSelectionType == PeriodOption.DATE
            ) {
                fromCallback.invoke(itemId)
            } else if (fromDate != -1L && toDate != -1L) {
                // A complete range restarts: the tapped day becomes the new start and the end is
                // cleared.
                fromCallback.invoke(itemId)
                toCallback.invoke(-1L)
            } else if (fromDate != -1L && toDate == -1L) {
                if (itemId > fromDate) {
                    toCallback.invoke(itemId)
                } else if (itemId != fromDate && itemId < fromDate) {
                    // A tap before the start swaps roles; for example, from 10 with no end and a
                    // tap on 5 gives from 5, to 10. Tapping the start itself does nothing.
                    toCallback.invoke(fromDate)
                    fromCallback.invoke(itemId)
                }
            }
        }
    }
}
