/*
 * Holds one absence lookup result: a required id, plus optional user absences, login and error
 * text that default to null.
 */
package definitions.api.directory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AbsenceItemResponse(
    @SerialName("id")
    val id: String,

    @SerialName("userAbsences")
    val userAbsences: List<UserAbsenceResponse>? = null,

    @SerialName("login")
    val login: String? = null,

    @SerialName("error")
    val error: String? = null,
)
