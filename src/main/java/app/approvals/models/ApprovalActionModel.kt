/*
 * Describes one action offered on an approval; every field except id and sendButtonName has a
 * default, so callers may pass only those two.
 */
package app.approvals.models

import app.forms.Identifiable
import approval.ApprovalActionType
import approval.ApprovalStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(ApprovalActionModel.serialName)
data class ApprovalActionModel(
    override val id: String,
    val sendButtonName: String,
    val name: String? = null,
    val actionType: ApprovalActionType = ApprovalActionType.Simple,
    val defaultComment: String? = null,
    val style: ApprovalStyle = ApprovalStyle.Default,
    val comment: String? = null,
    val approvalId: String? = null,
    val isCommentRequired: Boolean = false
) : Identifiable {
    companion object {
        /**
         * Read by the SerialName annotation, so the serialized name stays fixed if the class
         * moves.
         */
        const val serialName = "definitions.api.approvals.models.ApprovalActionModel"
    }
}
