package viewmodels.pushNotifications

import app.forms.FormState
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
        val index = groupIndexState.value
        val key = groups.getOrNull(index)?.id
        fetchAll(services)
        // keep the previously selected group selected, fall back to the first one
        val newIndex = groupList.value.indexOfFirst { it.id == key }.takeIf { it >= 0 } ?: 0
        if (groupIndexState.value != newIndex) groupIndexState.value = newIndex
        refreshSearch()
    }

    override suspend fun fetchPage(services: ServiceLocator, query: ListQuery): FormState {

        // The "Все" tab means no filter. Any other tab title is passed as the filter to
        // fetchSubscriptionsFor.
        val hasFilter = query.searchText != "Все"

        val data = if (hasFilter && groupList.value.isNotEmpty()) {
            val value =
                (services.notification as PushRepository).fetchSubscriptionsFor(query.searchText)
            value
        } else {
            val value = (services.notification as PushRepository).fetchSubscriptions()
            value
        }
        return FormState(
            emptyScreen = FormEmptyScreen("У вас пока нет уведомлений", null, "notifications_no_notifications"),
            groups = data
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

        setGroups(types.map { FormTabGroup(id = it, title = it) })
    }

}
