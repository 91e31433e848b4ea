package app.notifications

import app.tasks.SuspendTask2
import kotlinx.coroutines.CoroutineScope
import notifications2.PushNotificationModel
import viewmodels.pushNotifications.PushNotificationsViewModel

class NotificationsRefreshCoroutine(
    private val viewModel: PushNotificationsViewModel,
    private val request: PushNotificationModel,
    private val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Variant 0 only removes, with removal variant 0; others run SuspendTask2 first, then
        // removal variant 1.
        when (variant) {
            0 -> viewModel.runWithState(
                    null,
                    NotificationRemovalCoroutine(request, 0),
                    3,
                )

            else -> {
                viewModel.runWithState(
                    null,
                    SuspendTask2(request, 28),
                    3,
                )
                // Variant 1 removes i_2(identifier, 25), not 24.
                viewModel.runWithState(
                    null,
                    NotificationRemovalCoroutine(request, 1),
                    3,
                )
            }
        }
    }
}
