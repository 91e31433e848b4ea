package viewmodels.veltaLix

import app.forms.FormState
import app.forms.ListQuery
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import veltalix.SmartItsmRepository
import veltalix.models.SmartChangeApprovalStageModel
import viewmodels.forms.FormSearchableViewModel

/**
 * A Smart ITSM change's approval progress (/smart-itsm/{ID}/approval-progress): its stages in order, each with its
 * groups of approvers. The screen hides the search, so the search query holds the header: the stage in progress (else
 * the last one); the entity's id stands behind it.
 */
class VeltaLixApprovalProgressViewModel(private val id: String) : FormSearchableViewModel<SmartChangeApprovalStageModel>() {

    private val entityTitle = createState<String?>(null)

    val backStackTitle: StateFlow<String?> = entityTitle.asStateFlow()

    override suspend fun fetchAll(locator: ServiceLocator) {
    }

    /** All the stages come as one page. */
    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        if (query.offset > 0) return FormState(items = emptyList<SmartChangeApprovalStageModel>())
        val stages = (locator.veltaLix as SmartItsmRepository).loadApprovalProgress(id)
        entityTitle.value = id
        searchQuery.value = (stages.firstOrNull { !it.isCompleted } ?: stages.lastOrNull())?.title.orEmpty()
        return FormState(items = stages)
    }
}
