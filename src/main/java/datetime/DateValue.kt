package datetime

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate

/** A calendar's day (java.time) as the date the schedule's models read. */
fun DateValue(date: java.time.LocalDate): LocalDate = date.toKotlinLocalDate()
