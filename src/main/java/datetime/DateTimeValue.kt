package datetime

import java.time.LocalDateTime

/** A moment as the device's local date and time (a chart point's time). */
data class DateTimeValue(val dateTime: LocalDateTime)
