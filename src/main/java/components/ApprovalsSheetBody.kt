package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import app.approvals.models.ApprovalActionModel
import pages.approvals.ApprovalsBottomSheet
import pages.approvals.ApprovalsCommentPage
import pages.approvals.ApprovalsContentLambda
import pages.approvals.SwitchPage
import utils.dismissSheet

/**
 * The decision sheet's two pages: the actions to choose from, and, for an action taken with a
 * comment ([selected] 1), the comment page ([ApprovalsCommentPage]) of the chosen action, the first
 * of [items]. [query] is the comment, required while [isVisible]. The sheet closes once its decision is sent.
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
    val action = rememberUpdatedState(items.firstOrNull())
    val comment = rememberUpdatedState(query)
    val loading = host.viewModel.isLoading.collectAsState()
    val required = rememberUpdatedState(isVisible)
    val done = host.viewModel.doneFlow.collectAsState()
    LaunchedEffect(done.value) { if (done.value) dismissSheet(host) }
    SwitchPage(
        contentPage1 = { ApprovalsContentLambda(host, 1).Content() },
        contentPage2 = { ApprovalsCommentPage(host, action, comment, loading, required)(currentComposer, 0) },
        pageIndex = selected,
    )
}
