package app.calendar3

import controls.mts.DateSelection

/** The calendar picker's page that hands its choice to [onResult]; a reset hands on null. */
class DatePickerFragment(override val onResult: (DateSelection?) -> Unit) : CalendarFragment() {
    override val onReset: (Any?) -> Unit = { onResult(null) }
}
