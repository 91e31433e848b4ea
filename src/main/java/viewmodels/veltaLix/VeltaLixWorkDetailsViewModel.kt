package viewmodels.veltaLix

import app.forms.FormState
import app.forms.ListQuery
import app.ui.LinkHandler
import unnamed.ServiceLocator
import veltalix.SmartItsmRepository
import veltalix.SmartWorkDetailsModel
import viewmodels.forms.FormSearchableViewModel

/**
 * A Smart ITSM entity's works (/smart-itsm/{ID}/works-progress): the works that hold the search (by type, text or
 * group), as the server finds them; a work is added through the form the server names.
 */
class VeltaLixWorkDetailsViewModel(private val id: String) : FormSearchableViewModel<SmartWorkDetailsModel>() {

    private var addFormUrl: String? = null

    override suspend fun fetchAll(locator: ServiceLocator) {
    }

    /** All the works that hold the search come as one page. */
    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        if (query.offset > 0) return FormState(items = emptyList<SmartWorkDetailsModel>())
        val details = (locator.veltaLix as SmartItsmRepository).loadWorkDetails(id, query.search)
        addFormUrl = details.addWorklogFormUrl.takeIf { details.enabled == true }
        return FormState(items = details.workLog.orEmpty().map(::SmartWorkDetailsModel))
    }

    /** Opens the form that adds a work, when the entity takes new works. */
    fun addWorkLogItem() {
        val url = addFormUrl ?: return
        launchIo { runWithState { locator -> (locator.linkHandler as LinkHandler).handleLink(url, null, true) } }
    }
}
