/*
 * Acts as a (String) -> Unit link callback: each call launches a PushNotificationDetailsCoroutine
 * through the view model's launchIo with the link, null and 1, whatever value type holds.
 */
package app.ui.composables

import app.notifications.PushNotificationDetailsCoroutine
import viewmodels.pushNotifications.PushNotificationDetailsViewModel

class LinkClickHandler(private val viewModel: PushNotificationDetailsViewModel, private val type: Int) : (String) -> Unit {
    override fun invoke(link: String) {
        when (type) {
            0 -> viewModel.launchIo(PushNotificationDetailsCoroutine(viewModel, link, null, 1))
            else -> viewModel.launchIo(PushNotificationDetailsCoroutine(viewModel, link, null, 1))
        }
    }
}
