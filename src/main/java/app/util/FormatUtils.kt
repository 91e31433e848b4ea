package app.util

import app.compose.ext.dateFormat
import app.compose.ext.timeFormat
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime

/** The texts that the date and time fields show: dd.MM.yyyy and HH:mm. */
object FormatUtils {
    @JvmStatic
    fun formatDate(date: LocalDate): String = date.toJavaLocalDate().format(dateFormat)

    @JvmStatic
    fun formatTime(time: LocalTime): String = time.toJavaLocalTime().format(timeFormat)
}
