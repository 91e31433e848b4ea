package app.notifications

import androidx.navigation.internal.i_2
import app.ui.PushRepository
import notifications2.PushNotificationModel
import unnamed.ServiceLocator

class NotificationRemovalCoroutine(
    private val request: PushNotificationModel,
    private val variant: Int,
) {
    suspend operator fun invoke(locator: ServiceLocator) {
        val notification = locator.getNotification()
        val identifier = request.id

        // Variant 0 removes i_2(identifier, 24); every other variant uses 25.
        when (variant) {
            // The cast fails unless getNotification returns a PushRepository.
            0 -> (notification as PushRepository).app.store()
                .sessions().remove(i_2(identifier, 24))

            else -> (notification as PushRepository).app.store()
                .sessions().remove(i_2(identifier, 25))
        }
    }
}
