package definitions.api.directory

import kotlinx.serialization.Serializable as h_2

/**
 * Every field defaults to null, so AbsenceCalendarResponse() needs no arguments.
 */
@h_2
data class AbsenceCalendarResponse(
    val holidays: List<AbsenceItemResponse>? = null,
    val absences: List<AbsenceItemResponse>? = null,
    val subheader: String? = null,
)
