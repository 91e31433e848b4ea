package app.dates

import app.util.FormatUtils
import kotlinx.datetime.LocalDate

/** The day as the date fields show it (dd.MM.yyyy). */
fun LocalDate.format(): String = FormatUtils.formatDate(this)
