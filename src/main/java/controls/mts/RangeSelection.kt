package controls.mts

import app.files.model.DateRange

/**
 * Holds a date range as a DateSelection and prints it as Range(dateRange=…).
 */
data class RangeSelection(val dateRange: DateRange) : DateSelection {
    override fun toString(): String = "Range(dateRange=$dateRange)"
}
