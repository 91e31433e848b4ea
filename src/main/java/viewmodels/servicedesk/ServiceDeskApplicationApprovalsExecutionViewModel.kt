/*
 * Shows an application's approval list and its execution tasks as two tabs, keyed "approvement"
 * and "execution". fetchAll puts the assignee id in the subtitle, registers the two tabs and
 * applies an empty filter map. fetchPage gets a ListQuery whose group is one of the tab keys and
 * reloads the whole application on every call. Only the execution tab writes the reply flows
 * inherited from the base class, and it does so only when there is exactly one task. openTask then
 * leaves for a single task's screen.
 */
package viewmodels.servicedesk

import form.FormEmptyScreen
import form.FormTabGroup
import app.forms.FormState
import app.forms.Identifiable
import app.forms.ListQuery
import app.data.response.FilterAction
import app.ui.ServiceDeskRepository
import unnamed.ServiceLocator
import analysis.NavigationRoute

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
    ): FormState {
        // The base's first loads start while this model is still being built: until its id is
        // set there is nothing to load.
        @Suppress("SENSELESS_COMPARISON")
        if (assigneeId == null) return FormState()
        val repository = serviceLocator.serviceDesk as ServiceDeskRepository
        // isServer is true only for the Pull and Return filter types. It is passed as the second
        // argument of loadServiceDeskApplication, and every other filter type passes false.
        val isServer = query.filterType == FilterAction.Pull || query.filterType == FilterAction.Return
        val response = repository.loadServiceDeskApplication(assigneeId, isServer)

        return when (query.group) {
            approvementKey -> {
                FormState().also {
                    // A null approval list reaches setItems as null. Each approval's position in
                    // the list is handed to its toModel.
                    it.setItems(response.approvement?.mapIndexed { index, approvement -> approvement.toModel(index) })
                    it.primary = FormEmptyScreen(
                        title = "Согласование не требуется",
                        image = "placeholder_gavel"
                    )
                }
            }
            executionKey -> {
                // A missing task list becomes an empty one, so it falls to the multi-task branch
                // and shows the "Нет задач" screen.
                val executions = response.executionTasks.orEmpty().map { it.toModel() }
                // A single task shows its worklog instead of the task list
                if (executions.size == 1) {
                    val task = executions[0]
                    // reply() reads this value as the address of the form to open.
                    nameFlow.value = task.replyFormUrl
                    roleFlow.value = task.replyButtonText
                    FormState().also {
                        it.items = task.worklog
                        it.primary = FormEmptyScreen(
                            title = "Нет записей",
                            image = "no_approvals"
                        )
                    }
                } else {
                    FormState().also {
                        it.items = executions
                        it.primary = FormEmptyScreen(
                            title = "Нет задач",
                            image = "no_approvals"
                        )
                    }
                }
            }
            else -> FormState()
        }
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        // The subtitle is the raw assignee id, set before the tabs exist.
        subtitleFlow.value = assigneeId
        setGroups(tabs)
        applyFilters(emptyMap())
    }

    /** Opens a task of the application with its worklog. */
    fun openTask(taskId: String) {
        launchIo {
            // The route id joins the assignee id and the task id with a colon; for example, "A1"
            // and "7" give "A1:7".
            runWithState { locator ->
                locator.navigation.navigate(NavigationRoute.serviceDeskApplicationTaskByIdRoute.withId("$assigneeId:$taskId"))
            }
        }
    }
}
