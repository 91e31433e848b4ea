/*
 * Holds an optional url and userName, both nullable and defaulting to null.
 */
package definitions.api.directory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserComplexTelegram(
    @SerialName("url")
    val url: String? = null,

    @SerialName("userName")
    val userName: String? = null,
)
