/*
 * Performs an action on one notification through the view model. Variant 0 only runs
 * NotificationRemovalCoroutine with variant 0. Any other variant makes three calls in sequence:
 * navigate by id, remove with variant 1, then refreshSearch.
 */
package app.notifications

import analysis.NavigationRoute
import kotlinx.coroutines.CoroutineScope
import notifications2.PushNotificationModel
import viewmodels.pushNotifications.PushNotificationsViewModel

class NotificationsRefreshCoroutine(
    private val viewModel: PushNotificationsViewModel,
    private val request: PushNotificationModel,
    private val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Variant 0 only deletes, with removal variant 0; others open the notification first,
        // then mark it read (removal variant 1).
        when (variant) {
            0 -> viewModel.runWithState(
                    null,
                    NotificationRemovalCoroutine(request, 0)::invoke,
                )

            else -> {
                // The navigation lambda uses the locator that runWithState supplies, and builds
                // the route from request.id, the same id the removal step uses next.
                viewModel.runWithState(null) { locator ->
                    locator.navigation.navigate(NavigationRoute.notificationByIdRoute.withId(request.id))
                }
                viewModel.runWithState(
                    null,
                    NotificationRemovalCoroutine(request, 1)::invoke,
                )
                // This is reached only after both runWithState calls have returned, so the search
                // refreshes after the read-marking attempt.
                viewModel.refreshSearch()
            }
        }
    }
}
