/*
 * Shows the user's notification scenario groups as a searchable list and switches single scenarios
 * on or off. fetchPage returns every group from the push repository, with an empty-screen message
 * for when there are none, and fetchAll loads nothing extra. Each toggle runs a
 * PushNotificationSettingsCoroutine under NonCancellable and records its job under the scenario's
 * id.
 */
package viewmodels.pushNotifications

import app.notifications.PushNotificationSettingsCoroutine
import app.forms.FormState
import app.forms.ListQuery
import app.ui.PushRepository
import form.FormEmptyScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import notifications2.NotificationScenarioGroupModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class PushNotificationsSettingsViewModel : FormSearchableViewModel<NotificationScenarioGroupModel>() {

    /**
     * Holds the latest toggle job for each scenario id, and a new toggle of the same id replaces
     * its entry.
     */
    val scenarioJobs = mutableMapOf<String, Job>()

    init {
        launchIo {
            fetchAll(serviceLocator)
            refreshSearch()
        }
    }

    override suspend fun fetchPage(services: ServiceLocator, query: ListQuery): FormState {
        val settings = (services.notification as PushRepository).fetchNotificationScenarios()

        return FormState(
            primary = FormEmptyScreen(
                "У вас пока нет настроек уведомлений",
                null,
                "notifications_no_notifications"
            ),
            items = settings
        )
    }

    override suspend fun fetchAll(services: ServiceLocator) {
        // no supporting data
    }

    fun toggleSetting(groupIndex: Int, scenarioIndex: Int, value: Boolean) {
        val scenario = itemsState.value[groupIndex].scenarios[scenarioIndex]
        // Asking for the state the scenario already has launches nothing.
        if (scenario.isEnabled == value) return
        val id = scenario.id

        // A job still pending for this scenario is cancelled first, so two requests for the same
        // scenario don't run side by side.
        scenarioJobs[id]?.cancel()

        val job = launchOn(
            context = NonCancellable,
            block = PushNotificationSettingsCoroutine(
                viewModel = this,
                groupIndex = groupIndex,
                itemIndex = scenarioIndex,
                enabled = value,
                item = scenario
            )::invoke
        )

        scenarioJobs[id] = job
    }
}
