/*
 * Serializable stage group with a required id; its title, approvers and comments are null when
 * absent.
 */
package jalnefen

@kotlinx.serialization.Serializable
data class SmartChangeStageGroupResponse(
    val id: String,
    val approvers: List<SmartChangeApproverResponse>? = null,
    val title: String? = null,
    val comments: List<SmartComment>? = null,
)
