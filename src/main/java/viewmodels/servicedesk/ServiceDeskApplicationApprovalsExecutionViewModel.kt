package viewmodels.servicedesk

import form.FormEmptyScreen
import form.FormTabGroup
import app.forms.FormState
import app.forms.Identifiable
import app.forms.ListQuery
import app.data.response.FilterAction
import unnamed.ServiceLocator

class ServiceDeskApplicationApprovalsExecutionViewModel(
    applicationId: String,
) : ServiceDeskApplicationTaskWorklogViewModel<Identifiable>(applicationId) {

    private val approvementKey = "approvement"
    private val executionKey = "execution"

    private val tabs = listOf(
        FormTabGroup(approvementKey, "Согласование"),
        FormTabGroup(executionKey, "Исполнение"),
    )

    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        query: ListQuery,
    ): FormState<Identifiable> {
        val repository = serviceLocator.serviceDesk
        // Only a Pull or Return filter requests a server load; every other filter type passes
        // false.
        val isServer = query.filterType == FilterAction.Pull || query.filterType == FilterAction.Return
        val response = repository.loadServiceDeskApplication(assigneeId, isServer)

        // The selected tab key arrives as the search text; any other text yields an empty
        // FormState.
        return when (query.searchText) {
            approvementKey -> {
                FormState<Identifiable>().also {
                    it.setItems(response.approvement)
                    it.primary = FormEmptyScreen(
                        message = "Согласование не требуется",
                        icon = "placeholder_gavel"
                    )
                }
            }
            executionKey -> {
                // A null task list counts as empty and falls to the task-list branch with its
                // empty screen.
                val executions = response.executionTasks.orEmpty()
                // A single task shows its worklog instead of the task list
                if (executions.size == 1) {
                    val task = executions[0]
                    // These flows are set only for a single task, so with zero or several tasks
                    // they keep their previous values.
                    nameFlow.value = task.replyFormUrl
                    roleFlow.value = task.replyButtonText
                    FormState<Identifiable>().also {
                        it.items = task.worklog
                        it.primary = FormEmptyScreen(
                            message = "Нет записей",
                            icon = "no_approvals"
                        )
                    }
                } else {
                    FormState<Identifiable>().also {
                        it.items = executions
                        it.primary = FormEmptyScreen(
                            message = "Нет задач",
                            icon = "no_approvals"
                        )
                    }
                }
            }
            else -> FormState()
        }
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        searchQueryFlow.value = assigneeId
        setGroups(tabs)
        applyFilters(emptyMap())
    }
}
