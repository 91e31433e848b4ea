package app.compose.ext

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import text.TextUtils2
import dates.AbsenceMonthRequest

val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

val AbsenceMonthRequest.yearMonth: YearMonth get() = YearMonth.of(date.year, date.monthValue)

/**
 * Input is trimmed first; any parse failure, such as a wrong pattern or impossible date, gives
 * null.
 */
fun String.parseDate(): AbsenceMonthRequest? = try { AbsenceMonthRequest(LocalDate.parse(TextUtils2.trim(this).toString(), dateFormat)) } catch (e: Exception) { null }
