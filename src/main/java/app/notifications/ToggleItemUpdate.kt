/*
 * Builds the group at index from the view model's itemsState, with only one scenario's isEnabled
 * set to enabled. The settings coroutine passes it to updateItemAt.
 */
package app.notifications

import notifications2.NotificationScenarioGroupModel
import viewmodels.pushNotifications.PushNotificationsSettingsViewModel

class ToggleItemUpdate(
    val viewModel: PushNotificationsSettingsViewModel,
    val index: Int,
    val targetItem: Int,
    val enabled: Boolean,
) : () -> NotificationScenarioGroupModel {
    /**
     * Returns an updated copy of the group at index; itemsState itself is not changed here.
     */
    override fun invoke(): NotificationScenarioGroupModel {
        val currentGroups = viewModel.itemsState.value
        // index must be a valid position in the current groups.
        val currentGroup = currentGroups[index]

        // Only position targetItem changes: targetItem 2 in a three-item list updates the third
        // scenario. If targetItem is out of range, every scenario is kept as is.
        val scenarios = currentGroup.scenarios.mapIndexed { i, scenario ->
            if (targetItem == i) {
                scenario.copy(isEnabled = enabled)
            } else {
               scenario
            }
        }

        return NotificationScenarioGroupModel(
            title = currentGroup.title,
            id = currentGroup.id,
            scenarios = scenarios,
        )
    }
}
