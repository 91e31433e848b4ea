package app.notifications

import app.ui.PushRepository
import notifications2.PushNotificationModel
import unnamed.ServiceLocator

class NotificationRemovalCoroutine(
    private val request: PushNotificationModel,
    private val variant: Int,
) {
    suspend operator fun invoke(locator: ServiceLocator) {
        val notification = locator.notification
        val identifier = request.id

        // Variant 0 deletes the stored notification; every other variant marks it read.
        when (variant) {
            // The cast fails unless the notification service is a PushRepository.
            0 -> (notification as PushRepository).store.getDatabase()
                .runOnIoForResult { it.deleteNotification(identifier) }

            else -> (notification as PushRepository).store.getDatabase()
                .runOnIoForResult { it.markAsRead(identifier) }
        }
    }
}
