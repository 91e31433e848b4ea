package definitions.api.personal

import definitions.api.directory.UserResponse
import kotlinx.serialization.Serializable

/** One group of GET /birthdays/complex: a titled list of users. */
@Serializable
data class BirthdayComplexResponse(
    val id: String,
    val title: String? = null,
    val users: List<UserResponse> = emptyList(),
)
