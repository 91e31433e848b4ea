package dates

import kotlinx.datetime.LocalDateTime

/**
 * The app's date and time labels: "14:05" and "03.12.2025".
 */
object DateFormatting {
    fun formatTime(dateTime: LocalDateTime): String =
        "%02d:%02d".format(dateTime.hour, dateTime.minute)

    fun formatDate(dateTime: LocalDateTime): String =
        "%02d.%02d.%04d".format(dateTime.day, dateTime.month.ordinal + 1, dateTime.year)
}
