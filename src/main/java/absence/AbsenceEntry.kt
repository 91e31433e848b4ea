package absence

import app.files.model.SharedColor
import dates.SimpleDate

/**
 * One marked stretch of days in the team's absence calendar (a user's absence, or a holiday of the
 * calendar's days): its days, the bar's label and tooltip, and its colours.
 */
data class AbsenceEntry(
    val startDate: SimpleDate?,
    val endDate: SimpleDate?,
    val label: String?,
    val tooltip: String?,
    val backgroundColor: SharedColor?,
    val borderColor: SharedColor?,
    val textColor: SharedColor?,
    val dayTextColor: SharedColor?,
)
