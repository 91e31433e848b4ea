/*
 * Runs a LinkSendLambda for one notification id through the details view model, passing null and 3
 * to runWithState.
 */
package app.notifications

import app.chat.LinkSendLambda
import kotlinx.coroutines.CoroutineScope
import viewmodels.pushNotifications.PushNotificationDetailsViewModel

class PushNotificationDetailsCoroutine(
    private val viewModel: PushNotificationDetailsViewModel,
    private val notificationId: String,
    private val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Variant 0 maps to task 8, any other variant to task 9
        val task = LinkSendLambda(notificationId, if (variant == 0) 8 else 9)
        // The scope argument plays no part here.
        viewModel.runWithState(null, task, 3)
    }
}
