package absence

/** A team member's row of the team's absence calendar: the name and the absences. */
data class UserAbsence(
    val fullName: String?,
    val entries: List<AbsenceEntry>,
)
