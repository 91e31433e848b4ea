package app.keyed

import app.approvals.models.ApprovalActionModel

/** One row of the decision sheet: the options of one name (in mass approval, one per approval). */
class ApprovalSubAction(val title: String?, val actions: List<ApprovalActionModel>) {
    /** The option that a tap on the row chooses. */
    val action: ApprovalActionModel? get() = actions.firstOrNull()
}
