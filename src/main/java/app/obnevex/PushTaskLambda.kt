package app.obnevex

import app.push.model.PushNotification
import app.ui.PushRepository
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope

/**
 * A push repository's task, chosen by [index]: 16 keeps a received notification in the local
 * notification database, unread, where the notification list reads it.
 */
@OptIn(ExperimentalTime::class)
class PushTaskLambda(
    private val repository: PushRepository,
    private val notification: PushNotification,
    continuation: Continuation<Any?>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            16 -> {
                val payload = notification.payload ?: return
                val received = (notification.timeReceived ?: Clock.System.now()).toEpochMilliseconds()
                repository.store.getDatabase().runOnIoForResult {
                    it.insertNotification(
                        payload.id ?: UUID.randomUUID().toString(),
                        payload.title,
                        null,
                        payload.body,
                        null,
                        payload.actionUrl,
                        payload.actionButtonText,
                        payload.topic,
                        payload.expandable ?: false,
                        received,
                        false,
                    )
                }
            }
            else -> throw IllegalArgumentException("No push task $index")
        }
    }
}
