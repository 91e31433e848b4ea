/*
 * Backs the decision sheet: it holds the offered actions, the comment typed into the sheet and the
 * progress of a submit. submitOptions attaches the comment to the chosen items, records them and
 * hands them to send. send posts each decision through the approvals service, with isSubmitting
 * and isDone set around the calls, and afterSubmitAction runs after send returns. The submit
 * coroutine is launched with NonCancellable as its context, so cancelling the view model's scope
 * is not meant to stop the posting or the follow-up.
 */
package viewmodels.approvals

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.approvals.models.ApprovalActionModel
import app.keyed.ApprovalGroupingLambda
import app.keyed.ApprovalSubAction
import kotlinx.coroutines.flow.StateFlow
import scopes.scopeOf
import viewmodels.base.BaseViewModel

class ApprovalsBottomSheetViewModel(
    options: List<ApprovalActionModel>,
    title: String? = null,
    subTitle: String? = null,
    massApprovalsMode: Boolean,
    afterSubmitAction: () -> Unit = {}
) : BaseViewModel() {
    var options: List<ApprovalActionModel> = options
    var title: String? = title
    var subTitle: String? = subTitle
    var massApprovalsMode: Boolean = massApprovalsMode
    val afterSubmitAction: () -> Unit = afterSubmitAction
    val selectedCount = createState(0)
    val isSubmitting = createState(false)
    val isDone = createState(false)
    val selectedItems = createState<List<ApprovalActionModel>>(emptyList())
    val submittingFlow = isSubmitting.asStateFlow()
    val doneFlow = isDone.asStateFlow()
    // Emits the constructor's options once, because the lambda captures the parameter; assigning
    // the options var later does not change this flow.
    val optionsState = flow {
        emit(options)
    }.stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, emptyList())
    val comment = createState("")
    val isVisible = createState(true)
    // The first submitted item, or null before any submit.
    val selectedFlow = selectedItems.map { it.firstOrNull() }
        .stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, null)
    val countFlow = selectedCount.asStateFlow()

    init {
        launchIo { }
    }

    fun submitOptions(items: List<ApprovalActionModel>) {
        // A non-blank comment is attached to every submitted item
        val finalItems = if (comment.value.isNotBlank()) {
            items.map { it.copy(comment = comment.value) }
        } else items
        // Recording, sending and the follow-up run in this order, so afterSubmitAction only runs
        // after every decision has been posted.
        launchOn(NonCancellable) {
            selectedItems.value = finalItems
            send(finalItems)
            afterSubmitAction()
        }
    }

    /** The sheet's rows: the options grouped by name. */
    val actionOptions: StateFlow<List<ApprovalSubAction>> = flow {
        ApprovalGroupingLambda(this@ApprovalsBottomSheetViewModel, 1).groupOptions(this)
    }.stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, emptyList())

    /** The comment field's text: the comment that submitOptions attaches. */
    val searchQuery get() = comment
    val items get() = selectedItems
    val isLoading get() = isSubmitting
    val selected get() = selectedCount
    val massMode = createState(massApprovalsMode)

    /**
     * Sends each decision to its approval. In mass approval a decision goes to every approval
     * that has an option of its name, with the same comment.
     */
    suspend fun send(items: List<ApprovalActionModel>) {
        // The var massApprovalsMode is read here, not the massMode state. Example in mass mode:
        // options [Approve for A, Approve for B, Reject for A] and an item Approve with comment
        // "ok" give two decisions, Approve for A and Approve for B, both with "ok". Outside mass
        // mode the items are sent as given.
        val decisions = if (!massApprovalsMode) items else items.flatMap { item ->
            options.filter { it.name == item.name }.map { it.copy(comment = item.comment) }
        }
        isSubmitting.value = true
        runWithState { locator ->
            decisions.forEach { locator.approvalsService.sendApprovalAction(it, it.approvalId.orEmpty()) }
            isDone.value = true
        }
        isSubmitting.value = false
    }
}
