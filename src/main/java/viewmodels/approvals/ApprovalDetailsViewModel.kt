package viewmodels.approvals

import app.approvals.models.DetailedApprovalModel
import app.data.response.ApprovalsBottomSheet
import defaults.defaultAlertConfig
import mappers.ApprovalMappers
import pages.approvals.ApprovalTabLayout
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class ApprovalDetailsViewModel(id: String) : BaseViewModel() {
    val approvalId = id
    val isLoading = createState(false)
    val details = createState<DetailedApprovalModel?>(null)
    /**
     * Read-only views of the two states, so collectors see updates but cannot assign them.
     */
    val loadingFlow = isLoading.asStateFlow()
    val detailsFlow = details.asStateFlow()
    val counter = createState(0)

    init {
        launchIo { }
    }

    override suspend fun onStart() {
        runLoading(isLoading, defaultAlertConfig()) { details.value = ApprovalMappers.toModel(it.api.apiClient.getApproval(approvalId)) }
    }


    /** The approval's attribute groups as tabs; selecting one shows it (counter is the tab shown). */
    fun getApprovalTabLayouts(approval: DetailedApprovalModel): List<ApprovalTabLayout> =
        approval.attributeGroups.mapIndexed { index, group -> ApprovalTabLayout(group) { counter.value = index } }

    /** The decision sheet for this approval's actions; once a decision is sent, the screen closes. */
    fun showActions() {
        val approval = details.value ?: return
        launchIo {
            runWithState { locator ->
                locator.dialog.showTitledDialog("", null, ApprovalsBottomSheet(approval.actions, "Действия", approval.title, false) {
                    launchIo { runWithState { it.navigation.navigateBack() } }
                })
            }
        }
    }
}
