package approval

import kotlinx.serialization.Serializable

/**
 * @param name The approval system name
 * @param id The approval system identifier
 */
@Serializable
data class ApprovalSystemResponse(
    val id: String? = null,
    val name: String? = null
)
