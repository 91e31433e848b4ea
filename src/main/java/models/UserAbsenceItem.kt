package models

/** One year ([index]) of a user's absence calendar: the year's holidays and the user's absences. */
data class UserAbsenceItem(
    val holidays: List<HolidayItemModel>,
    val absences: List<AbsenceComplexModel>,
    val index: Int,
) {
    /** The year's marked days, holidays first. */
    val items: List<HolidayItemModel> get() = holidays + absences
}

/** A group of marked days that the calendar draws (a year of the absence calendar). */
typealias HolidayGroupModel = UserAbsenceItem
