package app.ui

// PushRepository's received-notification list, kept in the local notification database
// (app.repository.getDatabase()).

import app.common.toNotificationModel
import app.db.queries.NotificationDAO
import notifications2.PushNotificationModel

suspend fun PushRepository.fetchSubscriptions(): List<PushNotificationModel> {
    val database = app.repository.getDatabase()
    return database.runOnIoForResult { it.getAllNotifications() }.map { toNotificationModel(it) }
}

suspend fun PushRepository.fetchSubscriptionsFor(topic: String): List<PushNotificationModel> {
    val database = app.repository.getDatabase()
    return database.runOnIoForResult { it.getNotificationsByTopic(topic) }.map { toNotificationModel(it) }
}

suspend fun PushRepository.fetchNotification(id: String): PushNotificationModel? {
    // Reading the app property once keeps the variant lookup in the getter from running on
    // every use below.
    val app = app
    val database = app.repository.getDatabase()
    val existing = database.runOnIoForResult { it.getNotification(id) }
    // Only rows marked expandable are refetched from the API and written back. Other rows are
    // returned as stored. The result is null when no row exists or the update returns null.
    if (existing?.expandable == true) {
        val fresh = app.api.apiClient.getNotification(existing.id)
        val updated = app.repository.getDatabase().runOnIoForResult { it.updateNotification(fresh, existing) }
        return updated?.let { toNotificationModel(it) }
    }
    return existing?.let { toNotificationModel(it) }
}

/**
 * The caller stays suspended while collecting. action runs once for each emitted list, in
 * emission order.
 */
suspend fun PushRepository.collectAndRun(action: suspend (List<NotificationDAO>) -> Unit) {
    val database = app.repository.getDatabase()
    val items = database.runOnIoForResult { it.observeAll() }
    items.collect { action(it) }
}
