package app.data.response

import approval.ApprovalAction

/**
 * subTitle may be null; afterSubmitAction counts in equality by reference.
 */
data class ApprovalsBottomSheet(
    val actions: List<ApprovalAction>,
    val title: String,
    val subTitle: String?,
    val massApprovalsMode: Boolean,
    val afterSubmitAction: () -> Any?
) : SeparatorWidget
