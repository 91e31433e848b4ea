package viewmodels.pushNotifications

import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class PushNotificationDetailsViewModel(
    val id: String
) : BaseViewModel() {
    /**
     * Stays null until the fetch for id completes, so observers must handle null.
     */
    private val _state = createState<PushNotificationDetailsModel?>(null)
    val state = _state.asStateFlow()

    init {
        launchIo { services ->
            _state.value = services.getNotification().fetchNotification(id)
        }
    }
}
