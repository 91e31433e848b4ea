package viewmodels.pushNotifications

import analysis.NavigationRoute
import app.forms.FormState
import app.notifications.NotificationsRefreshCoroutine
import app.forms.ListQuery
import app.ui.PushRepository
import form.FormEmptyScreen
import form.FormTabGroup
import kotlinx.coroutines.flow.asStateFlow
import notifications2.PushNotificationModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class PushNotificationsViewModel : FormSearchableViewModel<PushNotificationModel>() {
    private val _isRefreshing = createState(false)
    val refreshingState = _isRefreshing.asStateFlow()

    init {
        launchIo {
            syncSelectedIndex(serviceLocator)
        }
    }

    suspend fun syncSelectedIndex(services: ServiceLocator) {
        // Remember the selected group's id before fetchAll replaces the group list.
        val groups = groupList.value
        val index = groupIndexFlow.value
        val key = groups.getOrNull(index)?.id
        fetchAll(services)
        // keep the previously selected group selected, fall back to the first one
        val newIndex = groupList.value.indexOfFirst { it.id == key }.takeIf { it >= 0 } ?: 0
        if (groupIndexFlow.value != newIndex) groupIndexFlow.value = newIndex
        refreshSearch()
    }

    override suspend fun fetchPage(services: ServiceLocator, query: ListQuery): FormState {

        // The "Все" tab means no filter. Any other tab title is passed as the filter to
        // fetchNotificationsFor.
        val topic = query.group ?: "Все"
        val hasFilter = topic != "Все"

        val data = if (hasFilter && groupList.value.isNotEmpty()) {
            (services.notification as PushRepository).fetchNotificationsFor(topic)
        } else {
            (services.notification as PushRepository).fetchNotifications()
        }
        return FormState(
            primary = FormEmptyScreen("У вас пока нет уведомлений", null, "notifications_no_notifications"),
            items = data
        )
    }

    override suspend fun fetchAll(services: ServiceLocator) {
        val types = (services.notification as PushRepository).store.getDatabase()
            .runOnIoForResult { it.getAllTopics() }.let {
                // "Все" is added only when there are no urgency types, so the tab list is never
                // empty.
                if (it.isEmpty()) it + listOf("Все")
                else it
            }

        setGroups(types.map { FormTabGroup(id = it, label = it) })
    }

    // Every received notification is marked read, then the list is read again.
    fun readAll() {
        launchIo {
            runWithState { locator ->
                (locator.notification as PushRepository).store.getDatabase().runOnIoForResult { it.markAllAsRead() }
                refreshSearch()
            }
        }
    }

    // The row leaves the list at once; the stored notification is deleted after.
    fun deleteNotification(notification: PushNotificationModel) {
        deleteItem(notification)
        launchIo { NotificationsRefreshCoroutine(this@PushNotificationsViewModel, notification, 0)(this) }
    }

    // A tap opens the notification and marks it read.
    fun openNotification(notification: PushNotificationModel) {
        launchIo { NotificationsRefreshCoroutine(this@PushNotificationsViewModel, notification, 1)(this) }
    }

    fun onOpenNotificationSettings() {
        serviceLocator.navigation.navigate(NavigationRoute.notificationsSettingsRoute)
    }
}
