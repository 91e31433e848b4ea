package app.core2

import java.util.Calendar
import ru.telvolin.design.wheel.picker.date.DatePicker

class DatePickerModel(
    val picker: DatePicker,
    val labels: Array<String>
) : Any() {

    var minDate: DateModel
    var maxDate: DateModel
    var dayEnabled: Boolean
    var monthEnabled: Boolean
    var yearEnabled: Boolean
    var selectedDate: DateModel
    var selectionIndex: Int = 0

    fun setMonth(month: Int) {
        selectedDate.month = month
        selectedDate.clampDay()
        picker.c()
        // Throws if the picker's factory is not initialized
        picker.b
    }

    fun setYear(year: Int) {
        selectedDate.year = year
        // Month is raised to minDate.month only when the year equals minDate.year. In the maximum
        // year it is lowered to maxDate.month; in other years the month is kept.
        if (year == minDate.year && selectedDate.month < minDate.month) {
            selectedDate.month = minDate.month
        } else if (year >= maxDate.year && selectedDate.month > maxDate.month) {
            selectedDate.month = maxDate.month
        }
        // Day is clamped last because its range depends on both month and year, for example
        // February 29 in a non-leap year.
        selectedDate.clampDay()
        picker.d()
        picker.c()
        // Throws if the picker's factory is not initialized
        picker.b
    }

    init {
        // Bounds are 1 January 1900 and 31 December 2100, keeping the current time of day, while
        // selectedDate is today at midnight.
        minDate = DateModel(Calendar.getInstance().apply {
            set(Calendar.YEAR, 1900)
            set(Calendar.MONTH, Calendar.JANUARY)
            val maxDay = getActualMaximum(Calendar.DAY_OF_MONTH)
            set(Calendar.DAY_OF_MONTH, if (1 <= maxDay) 1 else maxDay)
        }.timeInMillis)

        maxDate = DateModel(Calendar.getInstance().apply {
            set(Calendar.YEAR, 2100)
            set(Calendar.MONTH, Calendar.DECEMBER)
            val maxDay = getActualMaximum(Calendar.DAY_OF_MONTH)
            set(Calendar.DAY_OF_MONTH, if (31 <= maxDay) 31 else maxDay)
        }.timeInMillis)

        dayEnabled = true
        monthEnabled = true
        yearEnabled = true
        selectedDate = DateModel(Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis)
    }
}
