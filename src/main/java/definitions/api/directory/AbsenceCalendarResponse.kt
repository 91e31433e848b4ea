/*
 * Carries holiday and absence item lists and a subheader; every property defaults to null.
 */
package definitions.api.directory

import kotlinx.serialization.Serializable

@Serializable
data class AbsenceCalendarResponse(
    val holidays: List<AbsenceItemResponse>? = null,
    val absences: List<AbsenceItemResponse>? = null,
    val subheader: String? = null,
)
