/*
 * Holds one approver of a change stage; delegates nest further approvers of the same type, and
 * position defaults to null.
 */
package veltalix.models

import app.files.model.BadgeModel
import app.files.model.SharedColor

data class SmartChangeApproverModel (
    val id: String,
    val login: String?,
    val icon: String?,
    val iconColor: SharedColor?,
    val badge: BadgeModel?,
    val comment: String?,
    val approvalDate: String?,
    val delegates: List<SmartChangeApproverModel>?,
    val position: String? = null,
)
