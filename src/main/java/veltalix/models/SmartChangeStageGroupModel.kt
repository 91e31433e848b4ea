/*
 * Groups a stage's approvers under an optional title, identified by id.
 */
package veltalix.models

import app.forms.Identifiable

data class SmartChangeStageGroupModel(
    override val id: String,
    val approvers: List<SmartChangeApproverModel>?,
    val title: String?,
    val comments: List<*>?
) : Identifiable
