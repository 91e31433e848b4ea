/*
 * Click handler for one department row in the departments sheet. Invoking it launches a
 * ViewModelSuspendBlock with this department and kind 2 through the view model's launchIo.
 */
package app.coroutines

import definitions.api.directory.DepartmentResponse
import viewmodels.userCard.UserCardViewModel

class DepartmentClickAction(
    private val viewModel: UserCardViewModel,
    private val department: DepartmentResponse,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Both branches launch the same block, so the kind passed in does not change what happens.
        when (kind) {
            0 -> {
                viewModel.launchIo(ViewModelSuspendBlock(viewModel, department, 2))
            }

            else -> {
                viewModel.launchIo(ViewModelSuspendBlock(viewModel, department, 2))
            }
        }
    }
}
