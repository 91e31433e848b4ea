/*
 * Bundles approval actions, title, optional subtitle, a mass-approvals flag and a submit callback
 * into one SeparatorWidget.
 */
package app.data.response

import app.approvals.models.ApprovalActionModel

data class ApprovalsBottomSheet(
    val actions: List<ApprovalActionModel>,
    val title: String,
    val subTitle: String?,
    val massApprovalsMode: Boolean,
    val afterSubmitAction: () -> Any?
) : SeparatorWidget
