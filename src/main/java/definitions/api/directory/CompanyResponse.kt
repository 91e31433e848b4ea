/*
 * Holds company fields as nullable strings that default to null; the key short_name maps to
 * shortName.
 */
package definitions.api.directory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompanyResponse(
    @SerialName("id")
    val id: String? = null,

    @SerialName("name")
    val name: String? = null,

    @SerialName("short_name")
    val shortName: String? = null,

    @SerialName("tapUrl")
    val tapUrl: String? = null,
)
