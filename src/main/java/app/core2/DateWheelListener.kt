/*
 * Applies a date wheel's chosen item to picker.b: kind 0 sets the selected date's day and clamps
 * it, and any other kind passes the number to setYear.
 */
package app.core2

import app.ui.wheel.WheelListener
import ru.telvolin.design.wheel.picker.date.DatePicker
import text.model.TextItem
import text.model.TimePickerListener

class DateWheelListener(
    private val picker: DatePicker,
    private val kind: Int
) : WheelListener {

    override fun onItemChanged(index: Int, item: TimePickerListener?) {
        when (kind) {
            0 -> {
                // A null or non-TextItem item changes nothing, and text that is not an integer
                // makes toInt throw NumberFormatException.
                val text = (item as? TextItem)?.text ?: return
                picker.b.selectedDate.apply {
                    day = text.toInt()
                    clampDay()
                }
                // Throws if the picker's factory is not initialized
                picker.b.picker.b
            }
            else -> {
                val text = (item as? TextItem)?.text ?: return
                picker.b.setYear(text.toInt())
            }
        }
    }
}
