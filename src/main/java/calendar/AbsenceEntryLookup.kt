package calendar

import absence.AbsenceEntry
import dates.SimpleDate

/** The first entry whose days (start to end; a missing end is the start day alone) hold [date]. */
fun findEntry(days: List<AbsenceEntry>, date: SimpleDate): AbsenceEntry? =
    days.firstOrNull { entry ->
        val from = entry.startDate ?: return@firstOrNull false
        date >= from && date <= (entry.endDate ?: from)
    }
