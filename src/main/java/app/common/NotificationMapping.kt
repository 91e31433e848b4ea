package app.common

import app.db.queries.NotificationDAO
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import notifications2.PushNotificationModel

/** A stored notification row as the screens show it; timeReceived is kept in epoch milliseconds. */
@OptIn(ExperimentalTime::class)
fun toNotificationModel(row: NotificationDAO): PushNotificationModel = PushNotificationModel(
    id = row.id,
    title = row.title,
    body = row.body,
    expandedTitle = row.expandedTitle,
    expandedBody = row.expandedBody,
    expandable = row.expandable,
    actionUrl = row.actionUrl,
    actionButtonText = row.actionButtonText,
    topic = row.topic,
    timeReceived = Instant.fromEpochMilliseconds(row.timeReceived),
    hasBeenRead = row.hasBeenRead,
)
