/*
 * Serializable record of four optional strings, each null when absent from decoded input.
 */
package jalnefen

import kotlinx.serialization.Serializable

@Serializable
data class SmartIncidentAssignmentHistoryResponse(
    val groupId: String? = null,
    val name: String? = null,
    val subtitle: String? = null,
    val tapUrl: String? = null
)
