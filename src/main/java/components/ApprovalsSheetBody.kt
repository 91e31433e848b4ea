package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.approvals.models.ApprovalActionModel
import controls.mts.MTSButton
import controls.screen.Dimens
import pages.approvals.ApprovalsBottomSheet
import pages.approvals.ApprovalsContentLambda
import pages.approvals.ApprovalsSheetCallback
import pages.approvals.BottomSheetHeader
import pages.approvals.SheetBottomSpacer
import pages.approvals.SwitchPage

/**
 * The decision sheet's two pages: the actions to choose from, and, for an action taken with a
 * comment ([selected] 1), the comment and the action's send button. While the comment is required
 * ([isVisible]) and empty, the button takes no taps. [items] are the chosen action's options.
 */
@Composable
fun ApprovalsSheetBody(
    items: List<ApprovalActionModel>,
    host: ApprovalsBottomSheet,
    massApprovalsMode: Boolean,
    query: String,
    selected: Int,
    isVisible: Boolean,
) {
    SwitchPage(
        contentPage1 = { ApprovalsContentLambda(host, 1).Content() },
        contentPage2 = {
            val action = items.firstOrNull()
            Column {
                BottomSheetHeader(
                    title = action?.name ?: host.viewModel.title.orEmpty(),
                    isNeedOffset = true,
                    subtitle = if (massApprovalsMode) host.viewModel.subTitle else null,
                    onBack = ApprovalsSheetCallback(host, 0),
                    onDismiss = ApprovalsSheetCallback(host, 1),
                )
                OutlinedTextField(
                    value = query,
                    onValueChange = { host.viewModel.searchQuery.value = it },
                    label = { Text(if (isVisible) "Комментарий (обязательно)" else "Комментарий") },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
                )
                MTSButton(
                    text = action?.sendButtonName?.takeIf { it.isNotBlank() } ?: "Отправить",
                    onClick = {
                        ApprovalsSheetCallback(host, 2)()
                        ApprovalsSheetCallback(host, 1)()
                    },
                    modifier = Modifier.padding(Dimens.horizontalPadding),
                    isEnabled = !isVisible || query.isNotBlank(),
                )
                SheetBottomSpacer()
            }
        },
        pageIndex = selected,
    )
}
