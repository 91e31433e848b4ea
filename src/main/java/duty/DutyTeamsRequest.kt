/*
 * Serializable teams request whose four fields all default to null; under kotlinx's default
 * settings, unset fields are left out when encoding.
 */
package duty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.duty.DutyTeamsRequest")
data class DutyTeamsRequest(
    val offset: Int? = null,
    val limit: Int? = null,
    val searchQuery: String? = null,
    val group: String? = null,
)
