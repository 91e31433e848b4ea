/*
 * Turns a push message into a local notification, filling a missing title or body with an empty
 * string and choosing a target and an icon when the payload gives none. A non-critical message is
 * built once; a critical one is first built with the critical flag, and built again without it
 * when that attempt fails.
 */
package app.ui

import analysis.NavigationRoute
import app.push.model.PushNotification
import analysis.ErrorResult
import controls.resolveDrawableId
import ru.telvolin.app.R

suspend fun PushRepository.buildNotification(message: PushNotification) {
    val notifyId = message.payload?.id
    val title = message.payload?.title ?: ""
    val body = message.payload?.body ?: ""
    val iconName = message.payload?.icon
    // Without an action URL the target is the notification list, or, when the payload has an id
    // such as 42, the route for notification 42, as an encoded path.
    val actionUrl = message.payload?.actionUrl
        ?: when (val id = notifyId) {
            null -> NavigationRoute.notificationsRoute.toPath(encodeId = true)
            else -> NavigationRoute.notificationByIdRoute.withId(
                id = id,
            ).toPath(encodeId = true)
        }
    // An icon name that resolves to no drawable falls back to the default push icon.
    val iconId = resolveDrawableId(null, iconName) ?: R.drawable.push_notification_icon
    val color = message.payload?.iconColor?.value?.toInt()
    val bg = message.payload?.backgroundColor?.value?.toInt()

    if (message.payload?.critical != true) {
        runInScope(null) {
            buildNotification(
                notifyId = notifyId,
                title = title,
                text = body,
                actionUrl = actionUrl,
                iconId = iconId,
                iconColor = color,
                backgroundColor = bg,
            )
        }
        return
    }
    (runInScope(null) {
        buildNotification(
            notifyId = notifyId,
            title = title,
            text = body,
            actionUrl = actionUrl,
            iconId = iconId,
            iconColor = color,
            backgroundColor = bg,
            critical = true,
        )
    } as ErrorResult).onFailure {
        buildNotification(
            notifyId = notifyId,
            title = title,
            text = body,
            actionUrl = actionUrl,
            iconId = iconId,
            iconColor = color,
            backgroundColor = bg,
        )
    }
}
