/*
 * Picks one of three tasks by variant, and runs it through runWithState with null and 3.
 */
package app.notifications

import app.aboutapp.ActionsCoroutine
import app.aboutapp.ActionsSuspendLambda
import kotlinx.coroutines.CoroutineScope
import pages.forms.items.ViewModelActionCoroutine
import viewmodels.pushNotifications.PushNotificationsViewModel

class PushNotificationsLoadCoroutine(
    private val viewModel: PushNotificationsViewModel,
    private val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Variant 0 builds a ViewModelActionCoroutine. Variant 1 builds an ActionsSuspendLambda
        // with 2 and 15. Any other value, for example 5, falls to ActionsCoroutine with 2 and 10.
        when (variant) {
            0 -> {
                val task = ViewModelActionCoroutine(viewModel, 25)
                viewModel.runWithState(null, task, 3)
            }

            1 -> {
                val task = ActionsSuspendLambda(2, 15)
                viewModel.runWithState(null, task, 3)
            }

            else -> {
                val task = ActionsCoroutine(2, 10)
                viewModel.runWithState(null, task, 3)
            }
        }
    }
}
