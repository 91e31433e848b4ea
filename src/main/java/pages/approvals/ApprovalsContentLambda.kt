/*
 * Renders the approval sheet content for an ApprovalsBottomSheet, choosing the layout by kind.
 * With kind 0 it collects the view model's flows and passes them to ApprovalsSheetBody inside
 * AppTheme. Any other kind shows a header, the host's option rows and a bottom spacer. A tapped
 * row calls onActionSelected, which either submits and dismisses or stores sub-actions and
 * prefills the comment state. Content and the handler both read host.viewModel, so they must only
 * run after the host has created its view.
 */
package pages.approvals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import components.ApprovalsSheetBody
import approval.ApprovalActionType
import kotlinx.coroutines.flow.update
import app.approvals.models.ApprovalActionModel
import app.theme3.AppTheme
import utils.dismissSheet

internal class ApprovalsContentLambda(
    private val host: ApprovalsBottomSheet,
    private val kind: Int,
) {

    @Composable
    fun Content() =
        when (kind) {
            0 -> {
                val vm = host.viewModel
                // Each delegated value triggers recomposition when its flow emits.
                val query by vm.searchQuery.collectAsState()
                val items by vm.items.collectAsState()
                val loading by vm.isLoading.collectAsState()
                val selected by vm.selected.collectAsState()
                val massMode by vm.massMode.collectAsState()
                val visible by vm.isVisible.collectAsState()

                // The effect restarts whenever loading changes. It calls hideLoading only when
                // loading is true and the host's activity is a TransparentToolbarSpaceActivity;
                // otherwise it does nothing.
                LaunchedEffect(loading) {
                    if (loading) {
                        (host.activity as? TransparentToolbarSpaceActivity)?.hideLoading()
                    }
                }

                AppTheme {
                    ApprovalsSheetBody(
                        items = items,
                        host = host,
                        massApprovalsMode = massMode,
                        query = query,
                        selected = selected,
                        isVisible = visible,
                    )
                }
            }

            else -> {
                val vm = host.viewModel
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    // onDismiss is remembered per host, so recomposition reuses one callback. Kind
                    // 3 falls into the callback's else branch, which dismisses the sheet.
                    BottomSheetHeader(
                        title = vm.title.orEmpty(),
                        isNeedOffset = false,
                        subtitle = vm.subTitle,
                        onDismiss = remember(host) { ApprovalsSheetCallback(host, 3) },
                    )
                    host.ApprovalActionOptions(::onActionSelected)
                    SheetBottomSpacer()
                }
            }
        }

    private fun onActionSelected(actionList: List<ApprovalActionModel>, action: ApprovalActionModel?) {
        val vm = host.viewModel

        // A row without an action, or an action with a null type, leaves all state untouched.
        when (action?.actionType) {
            ApprovalActionType.STANDALONE -> {
                // Standalone option: submit it and close the sheet
                vm.submitOptions(actionList)
                dismissSheet(host)
            }

            // Example: tapping an option whose action has defaultComment "ok" and
            // isCommentRequired true gives selectedItems [that action], searchQuery "ok",
            // isVisible true and selectedCount 1. Only the first action is read, and the rows
            // always pass at most one.
            ApprovalActionType.WITH_SUB_ACTIONS -> {
                // Option with sub actions: keep them and prefill the comment state from the first one
                vm.selectedItems.update { actionList }
                val firstAction = actionList.firstOrNull()
                vm.searchQuery.value = firstAction?.defaultComment.orEmpty()
                vm.isVisible.value = firstAction?.isCommentRequired ?: false
                vm.selectedCount.value = 1
            }

            null -> Unit
        }
    }
}
