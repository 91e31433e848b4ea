package viewmodels.servicedesk

import form.FormEmptyScreen
import app.forms.FormState
import app.forms.ListQuery
import app.data.response.FilterAction
import app.ui.ServiceDeskRepository
import servicedesk2.ServiceDeskApplicationTaskWorklogItemModel
import unnamed.ServiceLocator

class ServiceDeskApplicationTaskViewModel(
    complexId: String,
) : ServiceDeskApplicationTaskWorklogViewModel<ServiceDeskApplicationTaskWorklogItemModel>(complexId) {

    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        query: ListQuery,
    ): FormState {
        // The base's first loads start while this model is still being built: until its id is
        // set there is nothing to load.
        @Suppress("SENSELESS_COMPARISON")
        if (assigneeId == null) return FormState()
        val repository = serviceLocator.serviceDesk as ServiceDeskRepository
        val isServer = query.filterType == FilterAction.Pull || query.filterType == FilterAction.Return
        val response = repository.loadServiceDeskApplication(assigneeId, isServer)
        // Task is null unless exactly one task has an id equal to assigneeName; a null task list
        // skips the lookup and leaves task null.
        val task = response.executionTasks?.singleOrNull { it.id == assigneeName }?.toModel()
        // With no task, the search text and title become empty strings and both reply flows become
        // null.
        subtitleFlow.value = task?.name.orEmpty()
        titleFlow.value = task?.id.orEmpty()
        nameFlow.value = task?.replyFormUrl
        roleFlow.value = task?.replyButtonText
        return FormState().also {
            it.setItems(task?.worklog)
            it.primary = FormEmptyScreen(
                title = "Нет записей",
                image = "no_approvals"
            )
        }
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        setGroups(emptyList())
        applyFilters(emptyMap())
    }
}
