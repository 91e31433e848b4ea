package datetime

import java.time.LocalDateTime

/** A moment as the device's local date and time (a chart point's time). */
data class DateTimeValue(val dateTime: LocalDateTime) {
    /** The day it falls on (the chat's date headers group messages by it). */
    fun dayKey(): String = dateTime.toLocalDate().toString()
}
