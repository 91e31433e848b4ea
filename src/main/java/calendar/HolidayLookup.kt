package calendar

import kotlinx.datetime.LocalDate
import models.HolidayGroupModel
import models.HolidayItemModel

/** The first marked item of the groups whose days (from, to; a missing end is the start day alone) hold [day]. */
fun List<HolidayGroupModel>.findHoliday(day: LocalDate): HolidayItemModel? =
    asSequence().flatMap { it.items }.firstOrNull { item ->
        val from = item.from ?: return@firstOrNull false
        day >= from && day <= (item.to ?: from)
    }
