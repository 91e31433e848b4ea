package models

/** One absence of a user: its days, description and type, in the shape of a calendar item. */
typealias AbsenceComplexModel = HolidayItemModel
