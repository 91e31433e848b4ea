/*
 * Bundles a calendar's holidays, per-user absences and an optional subheader.
 */
package models

data class AbsenceCalendarModel(
    val holidays: List<HolidayItemModel>,
    val absences: List<AbsenceItemModel>,
    val subheader: String?,
)
