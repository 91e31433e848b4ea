/*
 * Date helpers that bridge kotlinx-datetime and java.time: shared day.month.year and 24-hour time
 * formatters, month extraction, and lenient parsing of user text.
 */
package app.compose.ext

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDate

val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Converts to a java date and reads its year and month.
 */
val kotlinx.datetime.LocalDate.yearMonth: YearMonth get() = YearMonth.of(toJavaLocalDate().year, toJavaLocalDate().monthValue)

/**
 * Surrounding whitespace is trimmed first; text in any other layout, or an impossible day, gives
 * null instead of throwing.
 */
fun String.parseDate(): kotlinx.datetime.LocalDate? = try { LocalDate.parse(this.trim(), dateFormat).toKotlinLocalDate() } catch (e: Exception) { null }

/** The month a moment falls in, as the calendar's months are given. */
fun kotlinx.datetime.LocalDateTime.toYearMonth(): YearMonth = YearMonth.from(toJavaLocalDateTime())
