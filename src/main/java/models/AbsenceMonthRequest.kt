package models

/** The absence calendars' month choice under the name the team calendar's month step uses. */
typealias AbsenceMonthRequest = calendar.AbsenceMonthRequest
