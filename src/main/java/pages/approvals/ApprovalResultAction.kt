package pages.approvals

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update
import app.keyed.SelectionMode
import viewmodels.approvals.ApprovalsViewModel

/**
 * The state value's type must match kind: Boolean for kind 0, SelectionMode for any other kind.
 * Otherwise the unchecked casts in invoke throw ClassCastException.
 */
class ApprovalResultAction(private val viewModel: ApprovalsViewModel, private val state: State<*>, private val kind: Int) : Function0<Unit> {
    public override fun invoke() {
        when (kind) {
            // kind 0: flips isLoading2 and clears the selection while state is on
            0 -> {
                if (state.value as Boolean) {
                    viewModel.isLoading2.update { value -> !value }
                    viewModel.setAllSelected(false)
                }
            }
            // any other kind: applies the pressed selection button
            else -> {
                when (state.value as SelectionMode) {
                    SelectionMode.Select -> viewModel.setAllSelected(true)
                    SelectionMode.Unselect -> viewModel.setAllSelected(false)
                }
            }
        }
    }
}
