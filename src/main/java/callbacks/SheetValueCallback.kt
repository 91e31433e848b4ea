package callbacks

import pages.approvals.ApprovalsBottomSheet

/** A sheet's value callbacks, by [kind]: 14 takes the approvals sheet's comment as its text area's text. */
class SheetValueCallback(private val sheet: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            14 -> (sheet as ApprovalsBottomSheet).viewModel.searchQuery.value = value as String
        }
        return Unit
    }
}
