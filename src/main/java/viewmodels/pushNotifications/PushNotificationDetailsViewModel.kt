/*
 * Loads one push notification by its id into an observable state when the model is created, and
 * lets the screen open that notification's action link through the link handler.
 */
package viewmodels.pushNotifications

import app.ui.LinkHandler
import app.ui.PushRepository
import kotlinx.coroutines.flow.asStateFlow
import notifications2.PushNotificationModel
import viewmodels.base.BaseViewModel

class PushNotificationDetailsViewModel(
    val id: String
) : BaseViewModel() {
    private val _notification = createState<PushNotificationModel?>(null)
    val notification = _notification.asStateFlow()

    init {
        launchIo {
            runWithState { services ->
                _notification.value = (services.notification as PushRepository).fetchNotification(id)
            }
        }
    }

    /** Opens the notification's action link: a screen of the app when it maps to one, else outside. */
    fun openAction() {
        // Returns without doing anything until the fetch started in init has stored a
        // notification, or when that notification has no action URL.
        val url = _notification.value?.actionUrl ?: return
        launchIo {
            runWithState { services -> (services.linkHandler as LinkHandler).handleLink(url, null, true) }
        }
    }
}
