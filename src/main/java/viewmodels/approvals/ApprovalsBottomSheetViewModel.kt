package viewmodels.approvals

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.approvals.models.ApprovalActionModel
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
    // Emits the constructor's options once; reassigning the options property later does not
    // re-emit. Reads emptyList until that first emit runs.
    val optionsState = flow {
        emit(options)
    }.stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, emptyList())
    val comment = createState("")
    val isVisible = createState(true)
    // Only the first selected item is exposed; null when nothing is selected.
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
        // The NonCancellable context keeps the assignment and callback running together even if
        // the scope is cancelled after submit.
        launchOn(NonCancellable) {
            selectedItems.value = finalItems
            // Called after selectedItems is set, so the callback sees the final list.
            afterSubmitAction()
        }
    }
}
