/*
 * Toggles one notification scenario in the settings list. The switch is flipped in the list first,
 * then the change is sent through the repository under a Toast alert. If that fails, the switch is
 * flipped back.
 */
package app.notifications

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import app.ui.PushRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import notifications2.NotificationScenarioModel
import viewmodels.pushNotifications.PushNotificationsSettingsViewModel

class PushNotificationSettingsCoroutine(
    private val viewModel: PushNotificationsSettingsViewModel,
    private val groupIndex: Int,
    private val itemIndex: Int,
    private val enabled: Boolean,
    private val item: NotificationScenarioModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val itemId = item.id

        // The list is updated before the settings request, so the switch moves before the result
        // is known.
        viewModel.updateItemAt(
            null,
            ToggleItemUpdate(viewModel, groupIndex, itemIndex, enabled),
        )

        val config = AlertConfig().apply {
            level = AlertLevel.Toast
        }

        // PushRepository.updateSettings is called with item.id and the requested state.
        val result = viewModel.runWithState(config) { locator ->
            (locator.notification as PushRepository).updateSettings(itemId, enabled)
        }

        // On failure the switch goes back to where it was.
        result.onFailure {
            viewModel.updateItemAt(null, ToggleItemUpdate(viewModel, groupIndex, itemIndex, !enabled))
        }

        val removed = viewModel.scenarioJobs[itemId]

        // The entry is removed only if it is this coroutine's own Job, so an entry for the same id
        // held by another job stays.
        if (removed == scope.coroutineContext[Job]) {
            viewModel.scenarioJobs.remove(itemId)
        }
    }
}
