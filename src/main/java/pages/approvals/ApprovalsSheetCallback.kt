/*
 * A callable whose kind picks what it does: 0 resets selectedCount, 2 submits the stored selected
 * items, and 1 or any other value dismisses the host sheet.
 */
package pages.approvals

import utils.dismissSheet

internal class ApprovalsSheetCallback(
    private val host: ApprovalsBottomSheet,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() =
        when (kind) {
            0 -> {
                // Reset the state
                host.viewModel.selectedCount.value = 0
            }

            1 -> {
                dismissSheet(host)
            }

            2 -> {
                host.viewModel.submitOptions(host.viewModel.selectedItems.value)
            }

            else -> {
                dismissSheet(host)
            }
        }
}
